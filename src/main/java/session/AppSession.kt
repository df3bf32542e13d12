package session

import android.content.Context
import android.content.SharedPreferences
import com.jz.main.data.model.ParsedConfigData
import com.jz.main.utils.ClientConfigManager

/** The client configuration holder under the name the terms dialogs use; ClientConfigManager keeps it. */
object AppSession {
    fun init(context: Context) = ClientConfigManager.init(context)

    /** The parsed client configuration, null until one is loaded or saved. */
    val settings: ParsedConfigData? get() = ClientConfigManager.getConfigData()

    /** The stored configuration, null before [init]. */
    val preferences: SharedPreferences? get() = ClientConfigManager.preferences

    /** Keeps the configuration the splash screen fetched. */
    fun updateClientConfig(config: ParsedConfigData) = ClientConfigManager.saveConfig(config)
}
