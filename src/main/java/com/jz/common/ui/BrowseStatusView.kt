/*
 * Shows a browse list's status in one of two layouts, an inline row or a centered block, both
 * inflated from one layout. Every show method funnels into applyState, which sets the icon, copy,
 * hint and progress visibility, puts the message into the matching title and wires the matching
 * button. reset hides everything and drops the listeners. onMeasure then uses the state applyState
 * left behind to decide whether the inline row fits side by side or must stack. The view starts
 * hidden and becomes visible only through applyState.
 */
package com.jz.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.browse.RetryClickListener
import kotlin.math.max
import com.jz.common.R

class BrowseStatusView : FrameLayout {
    // Inflate before the views below are looked up
    init {
        LayoutInflater.from(context).inflate(R.layout.view_browse_status, this)
        isVisible = false
    }

    private val inlineContainer = findViewById<LinearLayout>(R.id.browse_status_inline)
    private val messageView = findViewById<View>(R.id.browse_status_message)
    private val centerContainer = findViewById<View>(R.id.browse_status_center)
    private val iconView = findViewById<View>(R.id.browse_status_icon)
    private val copyView = findViewById<View>(R.id.browse_status_copy)
    private val titleView = findViewById<TextView>(R.id.browse_status_title)
    private val hintView = findViewById<View>(R.id.browse_status_hint)
    private val actionButton = findViewById<Button>(R.id.browse_status_action)
    private val centerIconView = findViewById<View>(R.id.browse_status_center_icon)
    private val centerProgressView = findViewById<View>(R.id.browse_status_center_progress)
    private val centerTitleView = findViewById<TextView>(R.id.browse_status_center_title)
    private val centerHintView = findViewById<View>(R.id.browse_status_center_hint)
    private val centerActionButton = findViewById<Button>(R.id.browse_status_center_action)
    /**
     * Public flag: while it is true, the two showLoadingMore methods do nothing, and applyState
     * clears it on every call.
     */
    @JvmField var loadingMore = false
    /**
     * Set only by applyState; onMeasure reads it to reserve width for the retrying label.
     */
    var showsFailure = false
        private set

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Returns to the hidden, idle state, removing both listeners so a stale retry or load-more
     * callback cannot fire from a hidden button.
     */
    fun reset() {
        loadingMore = false
        showsFailure = false
        isVisible = false
        actionButton.setOnClickListener(null)
        centerActionButton.setOnClickListener(null)
    }

    fun showEmpty(retry: () -> Unit) {
        applyState(
            message = context.getString(R.string.status_empty),
            center = true,
            failure = false,
            actionText = R.string.btn_retry,
            retry = retry
        )
    }

    /**
     * Failure state with hint, retry label and reload icon, in whichever layout center selects.
     */
    fun showMessage(
        messageRes: Int,
        center: Boolean,
        retry: () -> Unit
    ) {
        applyState(
            message = context.getString(messageRes),
            center = center,
            failure = true,
            hint = true,
            actionText = R.string.btn_retry,
            retry = retry
        )
    }

    fun showLoadingMoreCenter() {
        if (!loadingMore) applyState(context.getString(R.string.status_loading_more), true, showProgress = true)
    }

    fun showLoadingMoreInline() {
        if (!loadingMore) applyState(context.getString(R.string.status_loading_more), false)
    }

    /** The inline load-more action that appends the next page. */
    fun showLoadMore(loadMore: () -> Unit) {
        // An empty message hides both the copy and the message views, so only the button shows
        // inline and onMeasure never stacks.
        applyState(message = "", center = false, actionText = R.string.action_load_more, retry = loadMore)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (inlineContainer.isVisible) {
            val available = MeasureSpec.getSize(widthMeasureSpec) - inlineContainer.paddingLeft - inlineContainer.paddingRight
            val metrics = resources.displayMetrics
            val messageWidth = 112f * metrics.density + if (iconView.isVisible) 30f * metrics.density else 0f
            val buttonText = actionButton.paint.measureText(actionButton.text.toString())
            // The width is the wider of the current label and the retrying string, so for a
            // failure the stacking decision is the same under either label.
            val buttonTextWidth = max(
                buttonText,
                if (showsFailure) actionButton.paint.measureText(context.getString(R.string.browse_retrying)) else 0f
            )
            val buttonWidth = buttonTextWidth + actionButton.compoundPaddingLeft + actionButton.compoundPaddingRight
            // Stacks only when both parts are shown and their estimated widths exceed the room. At
            // density 2 with the icon shown, the message needs 224 + 60 = 284 px; a 100 px label
            // plus 48 px padding needs 148, so 400 px available is under 432 and the row turns
            // vertical.
            val stack = messageView.isVisible && actionButton.isVisible && available < messageWidth + buttonWidth
            val orientation = if (stack) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            // Params are rewritten only on a real flip; stacked, the message spans the full width,
            // and side by side it takes what weight 1 leaves beside the button.
            if (inlineContainer.orientation != orientation) {
                inlineContainer.orientation = orientation
                (messageView.layoutParams as LinearLayout.LayoutParams).apply {
                    width = if (stack) ViewGroup.LayoutParams.MATCH_PARENT else 0
                    weight = if (stack) 0f else 1f
                }
            }
        }
        // The orientation must be settled before the children are measured here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun applyState(
        message: String,
        center: Boolean,
        failure: Boolean = false,
        hint: Boolean = false,
        actionText: Int = 0,
        retry: (() -> Unit)? = null,
        showProgress: Boolean = false
    ) {
        loadingMore = false
        showsFailure = failure
        inlineContainer.isVisible = !center
        centerContainer.isVisible = center
        iconView.isVisible = failure
        hintView.isVisible = hint
        copyView.isVisible = message.isNotEmpty()
        // The copy shows only with text, but the message area also stays for a failure so the icon
        // appears even with an empty message.
        messageView.isVisible = message.isNotEmpty() || failure
        centerIconView.isVisible = failure
        centerProgressView.isVisible = showProgress
        centerHintView.isVisible = hint
        (if (center) centerTitleView else titleView).text = message
        // Only the button of the chosen layout is updated; the other keeps its old text and
        // listener but is hidden with its container.
        val button = if (center) centerActionButton else actionButton
        button.isVisible = retry != null
        button.isEnabled = true
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(if (failure) R.drawable.ui_browse_reload else 0, 0, 0, 0)
        // A value of 0 keeps the button's current text, as in the loading states, which also pass
        // no retry and so hide the button.
        if (actionText != DEFAULT_MODE) button.setText(actionText)
        button.setOnClickListener(retry?.let { RetryClickListener(actionText, this, button, it) })
        isVisible = true
    }

    companion object {
        private const val DEFAULT_MODE = 0

        /**
         * Same as showMessage, but takes a ready string and shows no hint.
         */
        @JvmStatic
        fun showErrorWithRetry(
            statusView: BrowseStatusView,
            message: String,
            center: Boolean,
            retry: () -> Unit
        ) {
            statusView.applyState(
                message = message,
                center = center,
                failure = true,
                actionText = R.string.btn_retry,
                retry = retry
            )
        }
    }
}
