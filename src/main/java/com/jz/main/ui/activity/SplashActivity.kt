/*
 * Shows a two-second logo fade-in, then gates entry to MainActivity on the user's agreement and on
 * one attempt to fetch the client config. advance is the single step function: the resume loop
 * calls it after the remaining delay, acceptAgreement calls it once acceptance is stored, and the
 * config coroutine calls it when the fetch ends. configReady, showDisagreement and splashDeadline
 * go into the saved instance state, so a recreated activity continues where it stopped instead of
 * restarting the timer.
 */
package com.jz.main.ui.activity

import app.account.PrefsUtils
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.base.BaseActivity
import com.google.android.gms.internal.measurement.u1_2
import com.jz.common.utils.LogUtils
import com.jz.main.data.repository.ConfigRepository
import com.app.main.ui.dialog.DisagreeDialog
import com.app.main.ui.dialog.TermsAndPrivacyDialog
import app.resources.ColorRes
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.res2.LayoutIds
import app.res2.ViewIds
import com.jz.common.base.model.ResponseResult
import session.AppSession

/**
 * 启动页
 *
 * 状态保存/恢复：通过 onSaveInstanceState + splashDeadline 处理旋转或系统终止
 */
class SplashActivity : BaseActivity() {

    // 客户端配置是否已完成拉取（成功、失败、离线均置 true，进入主页不被网络阻塞）
    private var configReady = false
    // 是否已跳转主页（防止重复跳转）
    private var navigated = false
    // 是否显示拒绝协议页
    var showDisagreement = false
    // 状态保存：记录 elapsedRealtime 绝对截止时间，确保 Activity 恢复后仅补剩余时间
    private var splashDeadline = 0L
    // 客户端配置拉取协程，避免重复启动
    private var configJob: Job? = null

    override fun initializeActivity() {
        // 不在任务根且由启动器启动（应用已在运行）时，直接结束，回到已有任务
        if (!isTaskRoot) {
            val intent = this.intent
            if (intent?.action == Intent.ACTION_MAIN && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                finish()
                return
            }
        }

        disableStatusBarSpacing()

        val isDarkMode =
            resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK ==
                    android.content.res.Configuration.UI_MODE_NIGHT_YES
        val isNightMode =
            (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                    android.content.res.Configuration.UI_MODE_NIGHT_YES
        
        // 透明化系统栏
        WindowCompat.setDecorFitsSystemWindows(window, false)
        u1_2.m(this, true)
        u1_2.l(this, isDarkMode)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 仅在 Android 15 (API 35) 以下设置导航栏颜色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            @Suppress("DEPRECATION")
            window.navigationBarColor =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    getColor(ColorRes.color_navigation_bar)
                } else {
                    Color.TRANSPARENT
                }
        }
        // From API 26 the light-navigation-bar flag is cleared in night mode and set otherwise, so
        // the navigation icons contrast with the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isNightMode) {
                // 深色模式：设置导航栏图标为浅色
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } else {
                // 浅色模式：设置导航栏图标为深色
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }

        setContentView(LayoutIds.activity_splash)

        // Logo 淡入动画
        val animation: Animation = AlphaAnimation(0f, 1f).apply {
            duration = 2000
            fillAfter = true
        }
        findViewById<ImageView>(ViewIds.logo).startAnimation(animation)

        AppSession.init(applicationContext)

        // 监听同意协议结果
        supportFragmentManager.setFragmentResultListener("hyfun.terms.action", this, SplashResultListener(this, 0))
        // 监听拒绝协议结果
        supportFragmentManager.setFragmentResultListener("hyfun.disagree.action", this, SplashResultListener(this, 1))

        lifecycleScope.launch {
            // The block restarts each time the activity returns to RESUMED and is cancelled when
            // it drops below, so advance runs again after coming back from the background.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // 补足启动页剩余的展示时长（最多 2s）后推进
                val remainingDelay = (splashDeadline - SystemClock.elapsedRealtime())
                    .coerceIn(0L, 2000L)
                // For example, a deadline of 10000 with the clock at 9400 waits 600 ms; a deadline
                // already passed clamps to 0, and any wait is capped at 2000 ms.
                delay(remainingDelay)
                advance()
            }
        }
    }

    /**
     * 同意协议
     */
    fun acceptAgreement() {
        // advance reads agreement_accepted from this same user_preferences file to choose between
        // showing dialogs and navigating.
        val preferences = PrefsUtils.getPreferences("user_preferences")
        preferences.edit().putBoolean("agreement_accepted", true).apply()
        preferences.edit().putString("agreement_version", "1.0").apply()
        // 同意协议后立即启用日志
        LogUtils.enabled = true
        showDisagreement = false
        // advance then reads agreement_accepted again to pick its next branch.
        advance()
    }

    /**
     * 推进到下一步：未同意协议时显示协议弹窗，已同意时等待配置就绪后跳转主页。
     */
    fun advance() {
        // Returns early unless the activity is resumed, alive and not past onSaveInstanceState,
        // since showing a dialog after state is saved throws; navigated stops a second start of
        // MainActivity.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) ||
            isFinishing || isDestroyed || supportFragmentManager.isStateSaved || navigated
        ) return

        val preferences = PrefsUtils.getPreferences("user_preferences")
        if (!preferences.getBoolean("agreement_accepted", false)) {
            // 根据当前协议状态决定显示哪种弹窗
            val tag = if (showDisagreement) "DisagreeDialog" else "SplashTermsAndPrivacyDialog"
            // A dialog already present under this tag is not added again, so repeated resumes do
            // not stack dialogs.
            if (supportFragmentManager.findFragmentByTag(tag) != null) return
            if (showDisagreement) {
                // 显示拒绝后的提示
                DisagreeDialog()
            } else {
                // 首次显示用户协议和隐私政策
                TermsAndPrivacyDialog()
            }.show(supportFragmentManager, tag)
        } else {
            // 配置拉取结果到达后（成功/失败/离线任一情形）均跳转，避免网络异常时卡在启动页
            if (configReady) {
                // navigated is set before startActivity so any later advance call stops at the
                // guard.
                navigated = true
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else if (configJob?.isActive != true) {
                // 使用 lifecycleScope：Activity 销毁时协程随之取消
                configJob = lifecycleScope.launch {
                    try {
                        val result = ConfigRepository(applicationContext).getClientConfig()
                        if (result is ResponseResult.Success) {
                            AppSession.updateClientConfig(result.data)
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so a cancelled fetch neither marks the config
                        // ready nor calls advance.
                        throw e
                    } catch (e: Exception) {
                        // 拉取失败也继续进入主页
                    }
                    // configReady becomes true after a Success, any other ResponseResult, or an
                    // exception; if the activity is not resumed, advance returns and the resume
                    // loop calls it again later.
                    configReady = true
                    advance()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 在 super.onCreate 之前初始化 PrefsUtils
        val appContext = applicationContext
        // The flag keeps later launches from overwriting the context already stored in PrefsUtils.
        if (!PrefsUtils.isInitialized) {
            PrefsUtils.context = appContext.applicationContext
            PrefsUtils.isInitialized = true
        }

        // Restored before super.onCreate runs; a fresh start gets false for both flags.
        configReady = savedInstanceState?.getBoolean("configReady") ?: false
        showDisagreement = savedInstanceState?.getBoolean("showDisagreement") ?: false
        // A fresh start sets the deadline 2000 ms after now; a restored one keeps the saved
        // absolute time, so a rotation at 1500 ms leaves only 500 ms to wait.
        splashDeadline = savedInstanceState?.getLong("splashDeadline") ?: (SystemClock.elapsedRealtime() + 2000)

        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the same three keys that onCreate reads back.
        outState.putBoolean("configReady", configReady)
        outState.putBoolean("showDisagreement", showDisagreement)
        outState.putLong("splashDeadline", splashDeadline)
        super.onSaveInstanceState(outState)
    }
}
