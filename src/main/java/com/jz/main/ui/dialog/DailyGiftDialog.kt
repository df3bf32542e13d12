/*
 * Dialog that shows a daily reward in minutes and runs one of two callbacks with the light-only
 * checkbox state. onCreate binds the views. onStart tracks layout changes on the host activity's
 * decor view to resize the window, plays the entrance animation and posts the presented callback.
 * onStop undoes all three. Both buttons go through dispatch, which lets only the first tap
 * through.
 */
package com.jz.main.ui.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.ViewCompat
import com.jz.main.R
import com.jz.main.databinding.DialogDailyGiftBinding
import java.text.NumberFormat
import kotlin.math.roundToInt

internal class DailyGiftDialog(
    context: Context,
    amountMinutes: Int,
    private var nextRefreshText: String,
    private var countdownText: String,
    private val onConfirm: (Boolean) -> Unit,
    private val onPremium: (Boolean) -> Unit
) : AppCompatDialog(context) {

    /**
     * A negative amount shows as 0, so the count-up animator and the text never go below zero.
     */
    private val minutes = amountMinutes.coerceAtLeast(0)
    private val numberFormat = NumberFormat.getIntegerInstance(context.resources.configuration.locales[0])
    private lateinit var binding: DialogDailyGiftBinding
    private var actionSent = false
    /**
     * onStart posts presentationRunnable again on every start, and this flag makes onPresented
     * fire at most once per dialog.
     */
    private var presentationSent = false
    private var animations: AnimatorSet? = null
    private var amountAnimator: ValueAnimator? = null
    private var hostDecor: View? = null
    /**
     * Start at 0 so the first updateBounds call always applies a size, since any real size differs
     * from 0.
     */
    private var lastAvailableWidth = 0
    private var lastAvailableHeight = 0
    private val boundsListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateBounds() }
    val presentationRunnable = Runnable {
        // The post may run after the dialog was dismissed or detached. In that case it does
        // nothing and leaves the flag unset.
        if (!isShowing || !binding.root.isAttachedToWindow || presentationSent) return@Runnable
        presentationSent = true
        onPresented?.invoke()
    }

    /** Invoked once when the dialog is showing and its content is attached to a window. */
    var onPresented: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogDailyGiftBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = attributes.apply { dimAmount = 0.58f }
            // Window animations are turned off, so the only visible motion comes from
            // startEntrance.
            setWindowAnimations(0)
        }
        ViewCompat.setAccessibilityHeading(binding.dailyGiftTitle, true)
        binding.dailyGiftAmountGroup.contentDescription = context.getString(
            R.string.daily_gift_amount_accessibility,
            numberFormat.format(minutes)
        )
        // The final amount is set here so it is correct when motion is disabled. When motion is
        // enabled, startEntrance resets it to 0 and counts up.
        binding.dailyGiftAmount.text = numberFormat.format(minutes)
        renderRefreshText()
        binding.dailyGiftConfirm.setOnClickListener { dispatch(onConfirm) }
        binding.dailyGiftPremiumAction.setOnClickListener { dispatch(onPremium) }
    }

    override fun onStart() {
        super.onStart()
        // The dialog context may wrap the activity. The host decor view supplies the visible
        // display frame, which shrinks with system bars or a keyboard.
        hostDecor = context.findActivity()?.window?.decorView
        hostDecor?.addOnLayoutChangeListener(boundsListener)
        // The size is applied once now, because the layout listener only fires on later layout
        // changes.
        updateBounds()
        startEntrance()
        binding.root.post(presentationRunnable)
    }

    override fun onStop() {
        // Animations are cancelled first, so the dialog is left at its final alpha, scale and
        // amount if it is shown again.
        stopAnimations()
        binding.root.removeCallbacks(presentationRunnable)
        hostDecor?.removeOnLayoutChangeListener(boundsListener)
        hostDecor = null
        super.onStop()
    }

    fun updateRefreshText(nextRefreshText: String, countdownText: String) {
        this.nextRefreshText = nextRefreshText
        this.countdownText = countdownText
        // Can be called before onCreate. The values are then stored and drawn when onCreate calls
        // renderRefreshText.
        if (::binding.isInitialized) renderRefreshText()
    }

    private fun dispatch(action: (Boolean) -> Unit) {
        if (actionSent) return
        actionSent = true
        // The checkbox is read before dismissing, and the buttons are disabled so a second tap
        // during the dismissal does nothing.
        val lightOnly = binding.dailyGiftLightOnly.isChecked
        binding.dailyGiftConfirm.isEnabled = false
        binding.dailyGiftPremiumAction.isEnabled = false
        dismiss()
        action(lightOnly)
    }

    /**
     * Rounds dp to pixels, so 16 at density 2.75 gives 44.
     */
    private fun Int.dp(): Int = (this * context.resources.displayMetrics.density).roundToInt()

    /**
     * Walks down the baseContext chain until it finds an Activity, and returns null if the chain
     * ends without one.
     */
    private fun Context.findActivity(): Activity? {
        var current: Context? = this
        while (current is ContextWrapper) {
            if (current is Activity) return current
            val base = current.baseContext
            // A wrapper that returns itself as its base would loop forever.
            if (base === current) break
            current = base
        }
        return current as? Activity
    }

    private fun motionEnabled(): Boolean {
        // Motion is off when the system has disabled animators, or when the global animator
        // duration scale is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !ValueAnimator.areAnimatorsEnabled()) {
            return false
        }
        return Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) > 0f
    }

    private fun renderRefreshText() {
        binding.dailyGiftNextRefresh.text = nextRefreshText
        binding.dailyGiftCountdown.text = countdownText
    }

    private fun startEntrance() {
        stopAnimations()
        if (!motionEnabled()) return
        val root = binding.root
        // The start values are set before the animators start, so the first frame does not show
        // the dialog at its final state.
        root.alpha = 0f
        root.translationY = 12.dp().toFloat()
        root.scaleX = 0.97f
        root.scaleY = 0.97f
        binding.dailyGiftAmount.text = numberFormat.format(0L)
        animations = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(root, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(root, View.TRANSLATION_Y, 12.dp().toFloat(), 0f),
                ObjectAnimator.ofFloat(root, View.SCALE_X, 0.97f, 1f),
                ObjectAnimator.ofFloat(root, View.SCALE_Y, 0.97f, 1f),
                ObjectAnimator.ofFloat(binding.dailyGiftBadge, View.ROTATION, -8f, 0f)
            )
            duration = 320L
            interpolator = DecelerateInterpolator()
            start()
        }
        // The count-up starts 100 ms in and lasts 560 ms, so it finishes well after the 320 ms
        // entrance. The end listener writes the exact final amount in case the last frame stopped
        // short of it.
        amountAnimator = ValueAnimator.ofInt(0, minutes).apply {
            startDelay = 100L
            duration = 560L
            interpolator = DecelerateInterpolator()
            addUpdateListener { binding.dailyGiftAmount.text = numberFormat.format(it.animatedValue as Int) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.dailyGiftAmount.text = numberFormat.format(minutes)
                }
            })
            start()
        }
    }

    /**
     * Cancels both animators and snaps the views back to their resting state, so a cancelled
     * entrance never leaves the dialog faded, shifted or showing a partial count.
     */
    private fun stopAnimations() {
        animations?.cancel()
        animations = null
        amountAnimator?.cancel()
        // Listeners are removed after the cancel, so the detached animator can no longer write to
        // the binding.
        amountAnimator?.removeAllUpdateListeners()
        amountAnimator?.removeAllListeners()
        amountAnimator = null
        if (::binding.isInitialized) {
            binding.root.apply {
                alpha = 1f
                translationY = 0f
                scaleX = 1f
                scaleY = 1f
            }
            binding.dailyGiftBadge.rotation = 0f
            binding.dailyGiftAmount.text = numberFormat.format(minutes)
        }
    }

    private fun updateBounds() {
        if (!::binding.isInitialized) return
        val decor = hostDecor
        // With no host decor the rect stays empty, and the display metrics below are used instead.
        val visible = Rect().also { decor?.getWindowVisibleDisplayFrame(it) }
        val metrics = context.resources.displayMetrics
        val availableWidth = visible.width().takeIf { it > 0 } ?: metrics.widthPixels
        val availableHeight = visible.height().takeIf { it > 0 } ?: metrics.heightPixels
        // The host's layout listener fires on every layout pass, so a size that has not changed is
        // skipped to avoid needless relayouts.
        if (lastAvailableWidth == availableWidth && lastAvailableHeight == availableHeight) return
        lastAvailableWidth = availableWidth
        lastAvailableHeight = availableHeight
        val margin = 16.dp()
        // Example at density 3 with 1080 px available: margin is 48, and 360 dp is 1080 px, which
        // is capped to 1080 minus 96, giving 984. Tiny screens are clamped to at least 1.
        val maximumWidth = 360.dp().coerceAtMost(availableWidth - margin * 2).coerceAtLeast(1)
        binding.dailyGiftScroll.maximumHeight = (availableHeight - margin * 2).coerceAtLeast(1)
        // The height stays WRAP_CONTENT, and the scroll view's maximumHeight is what keeps tall
        // content on screen.
        window?.setLayout(maximumWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
