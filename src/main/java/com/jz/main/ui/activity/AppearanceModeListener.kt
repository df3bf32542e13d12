/*
 * Stores the appearance mode picked in a radio group and applies it at once through
 * AppearanceManager.
 */
package com.jz.main.ui.activity

import android.content.Context
import android.widget.RadioGroup
import com.jz.common.ui.AppearanceManager
import app.res2.ViewIds

class AppearanceModeListener(
    private val activity: AppearanceActivity
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        group: RadioGroup,
        checkedId: Int
    ) {
        // Any other checked id, including the -1 that a cleared RadioGroup reports, returns
        // without saving or applying anything.
        val mode = when (checkedId) {
            ViewIds.appearance_system -> AppearanceManager.Mode.SYSTEM
            ViewIds.appearance_light -> AppearanceManager.Mode.LIGHT
            ViewIds.appearance_dark -> AppearanceManager.Mode.DARK
            else -> return
        }
        // 保存所选外观模式后立即应用
        activity.applicationContext
            .getSharedPreferences("hyfun_appearance", Context.MODE_PRIVATE)
            .edit()
            .putString("mode", mode.preference)
            .apply()
        AppearanceManager.apply(mode)
    }
}
