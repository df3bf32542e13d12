/*
 * Draws a three-tab strip between two dividers, where each tab is a label above a 3dp indicator
 * bar. Tab position n maps to DetailSection.entries[n], so the label order must match the enum's
 * declaration order. A tap only reports its section through onSection and does not move the
 * highlight; the owner calls select to do that. The labels and indicators lists are parallel and
 * are filled together in init, and select depends on that pairing.
 */
package com.jz.main.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.jz.common.R
import com.jz.main.viewmodel.DetailSection

class GameDetailTabsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Receives the tapped section; while it is null, taps do nothing.
     */
    var onSection: ((DetailSection) -> Unit)? = null
    /**
     * Indexed by tab position, with the same index addressing the matching bar in indicators.
     */
    private val labels = mutableListOf<TextView>()
    private val indicators = mutableListOf<View>()

    init {
        orientation = VERTICAL
        setBackgroundColor(CommunityViews.color(context, R.color.color_background_primary))
        CommunityViews.divider(this)
        val row = CommunityViews.row(context).apply {
            setPadding(CommunityViews.gutter(context), 0, CommunityViews.gutter(context), 0)
        }
        // The position of each string here decides which DetailSection a tap reports and which
        // ordinal select highlights.
        listOf(
            com.jz.main.R.string.community_overview,
            com.jz.main.R.string.community_reviews,
            com.jz.main.R.string.community_cloud_saves,
        )
            .forEachIndexed { position, label ->
                val cell = CommunityViews.column(context)
                val text = CommunityViews.label(
                    context,
                    context.getString(label),
                    if (CommunityViews.narrow(context)) 12f else 13f,
                ).apply {
                    gravity = Gravity.CENTER
                    minHeight = CommunityViews.dp(context, 50)
                    isClickable = true
                    isFocusable = true
                    CommunityViews.feedback(this)
                    // position is captured per tab, so each listener reports its own entry.
                    setOnClickListener { onSection?.invoke(DetailSection.entries[position]) }
                }
                val indicator = View(context)
                cell.addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                // The bar matches the width of its cell, and the cell wraps the label, so the bar
                // spans exactly the label's width.
                cell.addView(indicator, LayoutParams(LayoutParams.MATCH_PARENT, CommunityViews.dp(context, 3)))
                row.addView(cell, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    // Only tabs after the first get the 19dp gap, so the first tab lines up with
                    // the row's gutter padding.
                    if (position > 0) marginStart = CommunityViews.dp(context, 19)
                })
                labels += text
                indicators += indicator
            }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        CommunityViews.divider(this)
        // This must run after the loop so that the lists are filled; it starts with OVERVIEW
        // highlighted.
        select(DetailSection.OVERVIEW)
    }

    /**
     * Compares each tab position with section.ordinal, so exactly one tab turns active; for
     * example, a section with ordinal 1 bolds and colours the second label and fills its bar.
     */
    fun select(section: DetailSection) {
        labels.forEachIndexed { position, label ->
            val active = position == section.ordinal
            label.isSelected = active
            label.setTextColor(CommunityViews.color(context, if (active) R.color.color_text_primary else R.color.color_text_secondary))
            label.typeface = ResourcesCompat.getFont(context, if (active) R.font.ui_inter_bold else R.font.ui_inter_regular)
            // Inactive bars go transparent but keep their 3dp height, so switching tabs never
            // shifts the layout.
            indicators[position].setBackgroundColor(if (active) CommunityViews.color(context, R.color.color_primary) else Color.TRANSPARENT)
        }
    }
}
