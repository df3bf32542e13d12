package app.ui.base

import android.content.res.Configuration
import android.content.res.Resources

class DarkModeDetector(
    val activity: BaseActivity
) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean {
        // Only the night bits of uiMode are compared, so both NIGHT_NO and NIGHT_UNDEFINED count
        // as light.
        return (activity.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
