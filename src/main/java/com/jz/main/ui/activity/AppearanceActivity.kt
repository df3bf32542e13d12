/*
 * Settings screen where the user picks system, light or dark appearance. When the status bar is
 * styled, it makes the toolbar's back button finish the screen. It then reads the stored mode key,
 * checks the matching option and installs AppearanceModeListener.
 */
package com.jz.main.ui.activity

import app.ui.base.BaseBindingActivity
import app.binding.AppearanceBinding
import com.jz.common.ui.AppearanceManager
import com.jz.common.viewmodel.DefaultViewModel
import app.res2.ViewIds

class AppearanceActivity : BaseBindingActivity<AppearanceBinding, DefaultViewModel>() {
    override fun createBinding(): AppearanceBinding {
        return AppearanceBinding.inflate(this.layoutInflater)
    }

    override fun getViewModelClass(): Class<DefaultViewModel> {
        return DefaultViewModel::class.java
    }

    override fun applyStatusBarStyle() {
        super.applyStatusBarStyle()
        this.binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Stored mode key; unknown keys fall back to following the system
        val key = this.applicationContext.getSharedPreferences("hyfun_appearance", 0).getString("mode", "system")
        val mode = AppearanceManager.Mode.entries.firstOrNull { it.preference == key } ?: AppearanceManager.Mode.SYSTEM
        // The option is checked before the listener is set, so this first selection does not reach
        // AppearanceModeListener.
        this.binding.group.check(
            when (mode) {
                AppearanceManager.Mode.SYSTEM -> ViewIds.appearance_system
                AppearanceManager.Mode.LIGHT -> ViewIds.appearance_light
                AppearanceManager.Mode.DARK -> ViewIds.appearance_dark
            },
        )
        this.binding.group.setOnCheckedChangeListener(AppearanceModeListener(this))
    }
}
