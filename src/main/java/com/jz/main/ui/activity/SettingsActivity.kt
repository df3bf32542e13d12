/*
 * Builds the settings screen. Every click handler and the login observer are attached in
 * applyStatusBarStyle, and onResume refreshes the appearance, language, login-dependent and
 * daily-gift labels each time the screen returns. While clearCache's coroutine runs, the
 * clearingCache flag is set and the language card is disabled, so the language dialog cannot open
 * mid-clear. Cache size is read on the IO dispatcher and shown in whole B, KB or MB. The
 * daily-gift switch is bound to the current account's user id and stores the inverse of its
 * checked state as a toast-only flag.
 */
package com.jz.main.ui.activity

import app.account.UserSession
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseBindingActivity
import com.bumptech.glide.Glide
import com.jz.common.cache.ImageCachePolicy
import com.jz.common.ui.AppearanceManager.Mode
import com.jz.common.viewmodel.DefaultViewModel
import com.jz.main.dailygift.DailyGiftPreferences
import com.jz.main.game.GameSessionHandler
import com.app.main.ui.dialog.LanguageDialog
import com.jz.common.ui.LanguageManager
import app.binding.SettingsPageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.browse.AppLanguage
import app.res2.StringResources
import java.util.concurrent.CancellationException

class SettingsActivity : BaseBindingActivity<SettingsPageBinding, DefaultViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createBinding(): SettingsPageBinding {
        return SettingsPageBinding.inflate(layoutInflater)
    }

    /**
     * Created lazily on first use from the application context, so one instance serves every
     * onResume refresh and switch toggle.
     */
    private val reminderPrefs by lazy { DailyGiftPreferences(applicationContext) }
    /**
     * True only between the start of clearCache and its finally block. It stops a second clear
     * from starting and makes the language-card click return early.
     */
    private var clearingCache = false

    override fun getViewModelClass(): Class<DefaultViewModel> = DefaultViewModel::class.java

    override fun applyStatusBarStyle() {
        super.applyStatusBarStyle()

        // 返回按钮
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // 更新缓存大小显示
        updateCacheSize()

        // 版本名称（版本号）
        binding.tvVersion.text = getString(StringResources.version_format, "1.3.28", "261121")

        // 清除缓存按钮点击事件
        binding.clearCacheCard.setOnClickListener {
            clearCache()
        }

        // 外观模式点击事件
        binding.appearanceCard.setOnClickListener {
            startActivity(Intent(this, AppearanceActivity::class.java))
        }

        // 每日免费玩法提醒
        binding.dailyGiftReminderCard.setOnClickListener {
            // The switch is enabled only when updateDailyGiftReminder found a claimable account.
            // toggle() then fires the checked listener installed there, which writes the
            // preference.
            if (binding.dailyGiftReminderSwitch.isEnabled) binding.dailyGiftReminderSwitch.toggle()
        }

        // 退出登录按钮点击事件
        binding.logoutCard.setOnClickListener {
            // Signs the cloud-game SDK out with the app (its queue, token and heartbeat socket).
            GameSessionHandler.signOut(this, true)

            // CLEAR_TASK with NEW_TASK drops this screen and the rest of the back stack, so
            // MainActivity starts fresh in a new task.
            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
        }

        // 用户协议点击事件
        binding.userAgreementCard.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java).apply {
                putExtra("url", "https://service.example/#/pages/index/index")
                putExtra("title", "User Agreement")
            }
            startActivity(intent)
        }
        // 语言切换点击事件
        binding.languageCard.setOnClickListener {
            if (clearingCache) return@setOnClickListener
            val bottomSheet = LanguageDialog()
            // The dialog reports its choice through the "language_selection" fragment result
            // below. That listener is tied to this activity's lifecycle, so the restart happens
            // only while the screen is started.
            bottomSheet.show(supportFragmentManager, "language")
        }

        // 监听语言选择结果
        supportFragmentManager.setFragmentResultListener(
            "language_selection",
            this,
        ) { _, _ ->
            // 重新打开 MainActivity 以刷新 UI
            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
        }

        // 删除账号点击事件
        binding.deleteAccountCard.setOnClickListener {
            // The delete-account flow signs out and restarts the app itself once the server
            // confirms.
            startActivity(Intent(this, DeleteAccountActivity::class.java))
        }

        // The emitted value is ignored and login state is re-read from UserSession. onResume
        // applies the same visibility rule, so both cards agree whichever path runs last.
        UserSession.getUserInfoState().observe(
            this,
            Observer {
                val isLoggedIn = UserSession.isLoggedIn()
                if (!isLoggedIn) {
                    binding.userAgreementCard.visibility = View.GONE
                    binding.deleteAccountCard.visibility = View.GONE
                } else {
                    binding.userAgreementCard.visibility = View.VISIBLE
                    binding.deleteAccountCard.visibility = View.VISIBLE
                }
            },
        )
    }

    override fun onResume() {
        super.onResume()
        updateLanguageText()
        // 读取已保存的外观模式，未知值按跟随系统处理
        val savedMode = applicationContext
            .getSharedPreferences("hyfun_appearance", Context.MODE_PRIVATE)
            .getString("mode", "system")
        // Matching is by each Mode's preference string. A missing key yields "system", and any
        // unmatched value also ends as SYSTEM.
        val appearanceMode = Mode.entries.firstOrNull { it.preference == savedMode } ?: Mode.SYSTEM
        val appearanceText = getString(
            when (appearanceMode) {
                Mode.SYSTEM -> StringResources.appearance_system
                Mode.LIGHT -> StringResources.appearance_light
                Mode.DARK -> StringResources.appearance_dark
            },
        )
        binding.tvAppearance.text = appearanceText
        val isLoggedIn = UserSession.isLoggedIn()
        if (isLoggedIn) {
            binding.userAgreementCard.visibility = View.VISIBLE
            binding.deleteAccountCard.visibility = View.VISIBLE
        } else {
            binding.userAgreementCard.visibility = View.GONE
            binding.deleteAccountCard.visibility = View.GONE
        }
        updateDailyGiftReminder()
    }

    private fun updateDailyGiftReminder() {
        // The old listener is detached first so that setting isChecked below does not write a
        // preference back for the previous state.
        binding.dailyGiftReminderSwitch.setOnCheckedChangeListener(null)
        // 仅当当前账号有效且可领取时才显示提醒开关
        val currentUser = UserSession.accountSession
        // An account counts only if it exists, has a positive userId and a non-blank token. For
        // example, userId 0 or an empty token hides the card.
        val currentClaimable =
            if (currentUser != null &&
                currentUser.userId > 0L &&
                !currentUser.token.isBlank()
            ) {
                currentUser
            } else {
                null
            }
        binding.dailyGiftReminderCard.visibility =
            if (currentClaimable == null) View.GONE else View.VISIBLE
        binding.dailyGiftReminderSwitch.isEnabled = currentClaimable != null
        // Checked means the reminder is on, so it is the negation of the stored toast-only flag.
        // For example, user 42 with toast-only true shows the switch unchecked. With no account
        // the switch is checked but disabled, and its card is hidden.
        binding.dailyGiftReminderSwitch.isChecked =
            currentClaimable == null ||
                !(
                    currentClaimable.userId > 0L &&
                        reminderPrefs.isToastOnly(currentClaimable.userId)
                    )

        // With no account, no listener is attached, so the disabled switch never writes a
        // preference.
        if (currentClaimable == null) return
        // The stored flag is the inverse of the switch: unchecking saves toast-only = true for
        // this user id.
        binding.dailyGiftReminderSwitch.setOnCheckedChangeListener { _, checked ->
            reminderPrefs.setToastOnly(currentClaimable.userId, !checked)
        }
    }

    private fun clearCache() {
        // Repeated taps while a clear is running are ignored.
        if (clearingCache) return
        clearingCache = true
        binding.languageCard.isEnabled = false

        // Launched in lifecycleScope, so the work is cancelled if the activity is destroyed. The
        // finally block still resets the flag and re-enables the language card.
        lifecycleScope.launch {
            try {
                // 清除 Glide 缓存
                Glide.get(applicationContext).clearMemory()

                // 在 IO 线程清除各类磁盘缓存
                val result = withContext(Dispatchers.IO) {
                    // Returns whether the disk clear succeeded. It runs off the main thread, while
                    // Glide's clearMemory above stays on the main thread, as Glide requires.
                    ImageCachePolicy.clearAll(applicationContext)
                }

                val toastText = getString(
                    if (result) {
                        StringResources.clear_cache_success
                    } else {
                        StringResources.clear_cache_failed
                    },
                )
                // 取消上一个 Toast 后再显示新的
                m0_2.b_2?.cancel()
                val toast = Toast.makeText(applicationContext, toastText, Toast.LENGTH_SHORT)
                m0_2.b_2 = toast
                toast?.show()

                // 更新缓存大小显示
                updateCacheSize()
            } catch (error: CancellationException) {
                // Cancellation is rethrown so that leaving the screen cancels the coroutine
                // instead of showing the failure toast.
                throw error
            } catch (_: Exception) {
                // Any other exception shows the same failure text as a false result from clearAll.
                val failedText = getString(StringResources.clear_cache_failed)
                m0_2.b_2?.cancel()
                val toast = Toast.makeText(applicationContext, failedText, Toast.LENGTH_SHORT)
                m0_2.b_2 = toast
                toast?.show()
            } finally {
                clearingCache = false
                binding.languageCard.isEnabled = true
            }
        }
    }

    private fun updateLanguageText() {
        val languageText = getString(
            when (AppLanguage.getAppLanguage()) {
                LanguageManager.Mode.SYSTEM -> StringResources.language_system
                LanguageManager.Mode.SIMPLIFIED_CHINESE -> StringResources.language_simplified_chinese
                LanguageManager.Mode.ENGLISH -> StringResources.language_english
            },
        )
        binding.tvLanguage.text = languageText
    }

    private fun updateCacheSize() {
        lifecycleScope.launch {
            val size = withContext(Dispatchers.IO) {
                ImageCachePolicy.sizeBytes(applicationContext)
            }

            // Integer division truncates. For example, 1023 shows "1023 B", 1536 shows "1 KB", and
            // 1,572,864 bytes shows "1 MB".
            val sizeText = when {
                size < 1024 -> "$size B"
                size < 1024 * 1024 -> "${size / 1024} KB"
                else -> "${size / (1024 * 1024)} MB"
            }
            binding.tvCacheSize.text = sizeText
        }
    }
}
