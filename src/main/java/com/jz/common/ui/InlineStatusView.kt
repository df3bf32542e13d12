/*
 * A vertical panel with a message line and an optional action button that starts hidden. show
 * fills in the panel and reveals it, and hide collapses it.
 */
package com.jz.common.ui

import android.view.View
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.jz.common.R

class InlineStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val message = TextView(context)
    private val action = Button(context)

    init {
        orientation = VERTICAL
        // Horizontal padding is 20dp and vertical padding is half that. At density 2.0, for
        // example, this gives 40px on the sides and 20px top and bottom.
        val padding = (20 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        message.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
        message.textSize = 14f
        // Screen readers announce each message change without interrupting current speech.
        message.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        action.isAllCaps = false
        addView(action, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        visibility = GONE
    }

    fun show(text: String, label: String = context.getString(R.string.btn_retry), retry: (() -> Unit)? = null) {
        message.text = text
        action.text = label
        // Without a callback the button is hidden, so passing only a label shows nothing
        // clickable.
        action.isVisible = retry != null
        action.setOnClickListener { retry?.invoke() }
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
        // Clearing the listener drops the view's reference to the last retry lambda.
        action.setOnClickListener(null)
    }
}
