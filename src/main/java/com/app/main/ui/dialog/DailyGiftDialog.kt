/*
 * Shows a daily gift amount in a dimmed, centred card, animates it in when started, and passes the
 * user's choice to one of two callbacks. onCreate inflates the layout, checks that each required
 * child exists and builds the binding. onStart finds the host activity's decor view, watches its
 * size, sizes the window and starts the animations; onStop undoes all three. The window width and
 * the scroll view's maximum height follow the host's visible frame, and lastWidth and lastHeight
 * let repeat layouts of the same size do nothing. Both buttons go through confirmAndDismiss, which
 * acts at most once per instance.
 */
package com.app.main.ui.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.datastore.preferences.protobuf.m0_2

import app.binding.DailyGiftBinding
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds
import com.jz.main.dailygift.DialogDismissAction
import com.jz.main.dailygift.ToastPreferenceHandler
import com.jz.main.dailygift.ToastPreferenceSetter

import java.text.NumberFormat
import kotlin.math.roundToInt

/**
 * onConfirm and onPremium each receive whether the light-only checkbox was checked at the moment
 * of confirmation.
 */
class DailyGiftDialog(
    context: Activity,
    amount: Int,
    nextRefreshText: String,
    countdownText: String,
    @JvmField val onConfirm: ToastPreferenceSetter,
    @JvmField val onPremium: ToastPreferenceHandler
) : AppCompatDialog(context, 0) {

    /**
     * Assigned once in onCreate; resetViews and updateWindowSize check that it is initialized
     * before touching any view.
     */
    internal lateinit var binding: DailyGiftBinding
    /**
     * Negative amounts are shown as 0, so -5 displays as 0 and the count-up never runs downwards.
     */
    private val amount = amount.coerceAtLeast(0)
    /**
     * Formats whole numbers with the grouping rules of the first configured locale, so in an
     * English locale 12000 shows as 12,000.
     */
    internal val decimals = NumberFormat.getIntegerInstance(context.resources.configuration.locales[0])
    /**
     * Kept as one instance so that onStop removes exactly the callback that onStart posted.
     */
    private val refreshRunnable = Runnable { updateWindowSize() }
    /**
     * Compares the decor view's new size with the last applied size; a mismatch only triggers a
     * recomputation, which itself returns early when the visible frame has not changed.
     */
    private val layoutListener = View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
        if (right - left != lastWidth || bottom - top != lastHeight) {
            updateWindowSize()
        }
    }

    /** Commits the shown gift when the dialog is confirmed; set by whoever shows it. */
    internal var giftState: DialogDismissAction? = null
    /**
     * Both animators are held so that resetViews can cancel them mid-run and leave the card in its
     * final state.
     */
    private var entranceAnimator: AnimatorSet? = null
    private var countAnimator: ValueAnimator? = null
    /**
     * Set only between onStart and onStop, and stays null when no Activity is found in the context
     * chain.
     */
    private var decorView: View? = null
    /**
     * Set on the first confirmation and never cleared, so later taps on either button are ignored.
     */
    private var confirming = false
    internal var dismissed = false
    private var lastWidth = 0
    private var lastHeight = 0
    private var nextRefreshText = nextRefreshText
    private var countdownText = countdownText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be requested before setContentView, or the window rejects the feature.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = layoutInflater.inflate(LayoutIds.dialog_daily_gift, null, false)

        // Looks up a child view that the layout must contain, naming its id when it is missing
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requiredChild(id: Int): T {
            val found: View? = m0_2.n(id, view)
            return found as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val amountText: TextView = requiredChild(ViewIds.daily_gift_amount)
        val amountGroup: LinearLayout = requiredChild(ViewIds.daily_gift_amount_group)
        val badge: ImageView = requiredChild(ViewIds.daily_gift_badge)
        val confirmButton: AppCompatButton = requiredChild(ViewIds.daily_gift_confirm)
        requiredChild<LinearLayout>(ViewIds.daily_gift_content)
        val countdownView: TextView = requiredChild(ViewIds.daily_gift_countdown)
        val lightOnlyCheck: AppCompatCheckBox = requiredChild(ViewIds.daily_gift_light_only)
        val nextRefreshView: TextView = requiredChild(ViewIds.daily_gift_next_refresh)
        requiredChild<LinearLayout>(ViewIds.daily_gift_premium)
        val premiumAction: AppCompatTextView = requiredChild(ViewIds.daily_gift_premium_action)
        requiredChild<TextView>(ViewIds.daily_gift_premium_benefits)
        requiredChild<TextView>(ViewIds.daily_gift_rule)
        // The layout root must be a DailyGiftScrollView or this cast throws; it is passed to the
        // binding both as the root and as the scroll view.
        val scrollView = view as DailyGiftScrollView
        val titleView: TextView = requiredChild(ViewIds.daily_gift_title)
        binding = DailyGiftBinding(
            scrollView, amountText, amountGroup, badge, confirmButton, countdownView,
            lightOnlyCheck, nextRefreshView, premiumAction, scrollView, titleView
        )
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // A transparent background leaves only the card visible, the dim darkens the host at 0.58,
        // and window animations are turned off so the card's own entrance animation is the only
        // motion.
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = attributes.apply { dimAmount = 0.58f }
            setWindowAnimations(0)
        }
        ViewCompat.setAccessibilityHeading(binding.titleView, true)
        // The description always states the final amount, even while the visible number is still
        // counting up.
        binding.amountGroup.contentDescription = context.getString(StringResources.daily_gift_amount_accessibility, decimals.format(amount))
        binding.amountText.text = decimals.format(amount)
        bindTexts()
        binding.confirmButton.setOnClickListener { confirmAndDismiss { onConfirm(it) } }
        binding.premiumAction.setOnClickListener { confirmAndDismiss { onPremium(it) } }
    }

    override fun onStart() {
        super.onStart()
        // Unwraps the context chain up to the hosting activity, stopping at a wrapper that wraps itself
        val activity = generateSequence(context) { current ->
            (current as? ContextWrapper)?.baseContext?.takeIf { it !== current }
        }.filterIsInstance<Activity>().firstOrNull()
        // The listener is added here and removed in onStop, so it only fires while the dialog is
        // started.
        decorView = activity?.window?.decorView?.also { it.addOnLayoutChangeListener(layoutListener) }
        // Sizes the window before the first frame; the posted refresh below repeats this once
        // layout has run.
        updateWindowSize()
        resetViews()

        // The animations run only when the system animator scale is above zero and, from Android
        // O, animators are enabled; otherwise the card keeps the final state resetViews just set.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ValueAnimator.areAnimatorsEnabled()) &&
            Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) > 0f
        ) {
            val card = binding.root
            card.alpha = 0f
            // The card starts 12 dp lower; at density 2.0 that is 24 px.
            card.translationY = dpToPx(12).toFloat()
            card.scaleX = 0.97f
            card.scaleY = 0.97f
            // The count-up starts from 0, replacing the final amount that resetViews wrote.
            binding.amountText.text = decimals.format(0L)
            entranceAnimator = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(card, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(card, View.TRANSLATION_Y, dpToPx(12).toFloat(), 0f),
                    ObjectAnimator.ofFloat(card, View.SCALE_X, 0.97f, 1f),
                    ObjectAnimator.ofFloat(card, View.SCALE_Y, 0.97f, 1f),
                    ObjectAnimator.ofFloat(binding.badge, View.ROTATION, -8f, 0f)
                )
                duration = 320L
                interpolator = DecelerateInterpolator()
                start()
            }
            // Counts from 0 to the amount between 100 ms and 660 ms, so it continues after the 320
            // ms card entrance ends.
            countAnimator = ValueAnimator.ofInt(0, amount).apply {
                startDelay = 100L
                duration = 560L
                interpolator = DecelerateInterpolator()
                addUpdateListener { binding.amountText.text = decimals.format((it.animatedValue as Int).toLong()) }
                addListener(object : AnimatorListenerAdapter() {
                    // Clearing the field on end or cancel keeps resetViews from acting on a
                    // finished animator.
                    override fun onAnimationEnd(animation: Animator) { countAnimator = null }
                    override fun onAnimationCancel(animation: Animator) { countAnimator = null }
                })
                start()
            }
        }
        // Posted so it runs after the first layout pass, when the visible display frame reflects
        // the shown window.
        binding.root.post(refreshRunnable)
    }

    override fun onStop() {
        // Puts the card back in its final state so the next onStart begins from known values.
        resetViews()
        binding.root.removeCallbacks(refreshRunnable)
        decorView?.removeOnLayoutChangeListener(layoutListener)
        decorView = null
        super.onStop()
    }

    /**
     * Rounds to the nearest pixel: 16 dp at density 2.625 gives 42 px.
     */
    private fun dpToPx(dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
    private fun bindTexts() {
        binding.nextRefreshView.text = nextRefreshText
        binding.countdownView.text = countdownText
    }

    /**
     * The checkbox is read before dismissing, giftState runs before dismiss, and the action runs
     * after it with the saved value.
     */
    fun confirmAndDismiss(action: (Boolean) -> Unit) {
        if (confirming) return
        confirming = true
        val selected = binding.lightOnlyCheck.isChecked
        binding.confirmButton.isEnabled = false
        binding.premiumAction.isEnabled = false
        giftState?.invoke()
        dismiss()
        action(selected)
    }

    private fun resetViews() {
        entranceAnimator?.cancel()
        entranceAnimator = null
        countAnimator?.cancel()
        countAnimator?.removeAllUpdateListeners()
        countAnimator?.removeAllListeners()
        countAnimator = null
        // The animators are cleared even when no views have been inflated yet.
        if (!::binding.isInitialized) return
        binding.root.run {
            alpha = 1f
            translationY = 0f
            scaleX = 1f
            scaleY = 1f
        }
        binding.badge.rotation = 0f
        binding.amountText.text = decimals.format(amount)
    }

    private fun updateWindowSize() {
        if (!::binding.isInitialized) return
        val visible = Rect().also { decorView?.getWindowVisibleDisplayFrame(it) }
        val display = context.resources.displayMetrics
        // Falls back to the display size when there is no decor view or its visible frame is
        // empty.
        val width = if (visible.width() > 0) visible.width() else display.widthPixels
        val height = if (visible.height() > 0) visible.height() else display.heightPixels
        if (width == lastWidth && height == lastHeight) return

        lastWidth = width
        lastHeight = height

        // Example at density 2.75 on a 1080×2200 frame: the margin is 44 px and the cap is 990 px,
        // so the width is min(990, 992) = 990 and the maximum height is 2112.
        val margin = dpToPx(16)
        val max = dpToPx(360)
        // Both sizes are kept at 1 px or more even when the margins are larger than the screen.
        binding.scrollView.maximumHeight = (height - margin * 2).coerceAtLeast(1)
        window?.setLayout(minOf(max, width - margin * 2).coerceAtLeast(1), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
