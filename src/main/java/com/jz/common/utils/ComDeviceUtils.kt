package com.jz.common.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.google.gson.Gson
import java.util.UUID

/** Device identity for the request headers. */
object ComDeviceUtils {
    private const val PREFS = "device_identity"
    private const val KEY_DEVICE_ID = "device_id"

    /** The Android id, or a random id kept in preferences where the device gives none. */
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrBlank()) return androidId
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().replace("-", "")
            .also { prefs.edit().putString(KEY_DEVICE_ID, it).apply() }
    }

    /** Model, brand, system and screen of this device as one JSON object. */
    @JvmStatic
    fun getDeviceInfoJson(context: Context): String {
        val metrics = context.resources.displayMetrics
        return Gson().toJson(
            linkedMapOf(
                "deviceId" to getDeviceId(context),
                "deviceModel" to Build.MODEL,
                "deviceBrand" to Build.BRAND,
                "deviceManufacturer" to Build.MANUFACTURER,
                "androidVersion" to Build.VERSION.RELEASE,
                "apiLevel" to Build.VERSION.SDK_INT,
                "screenWidth" to metrics.widthPixels,
                "screenHeight" to metrics.heightPixels,
                "screenDensity" to metrics.density,
            )
        )
    }

    @JvmStatic
    fun byteToHexString(value: Byte): String = String.format("%02x", value)
}
