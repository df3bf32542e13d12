/*
 * Reacts to layout changes in two ways chosen by kind. For kind 0 it runs once after the main
 * activity's bottom bar is laid out. It checks whether each of the three tab labels fits beside
 * its icon, and if any does not, it switches every tab to an icon-over-label layout and grows the
 * tab and bar heights to fit. For kind 1 it notifies the owning TabGroupLayout whenever the
 * watched child is laid out while visible.
 */
package com.jz.main.ui.activity

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.res2.ViewIds
import widget.TabGroupLayout

/**
 * view holds the activity for kind 0 or the watched child for kind 1, and each branch casts it
 * back accordingly. tabBar is treated as a TabGroupLayout only in the kind-1 branch.
 */
class BottomTabLayoutListener private constructor(
    val view: KeyEvent.Callback,
    val tabBar: LinearLayout,
    val kind: Int
) : View.OnLayoutChangeListener {
    /** kind=0：MainActivity 底部导航 LinearLayout 重排 */
    constructor(activity: MainActivity, tabBar: LinearLayout) : this(activity, tabBar, 0)

    /** kind=1：子视图可见时通知所属标签组 */
    constructor(tabBar: TabGroupLayout, view: View) : this(view, tabBar, 1)

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) { when (kind) {
            0 -> {
                // The listener detaches itself first, because the height changes below cause
                // another layout pass that would otherwise re-run this check.
                v.removeOnLayoutChangeListener(this)
                val items = listOf(
                    Triple(ViewIds.btn_home, ViewIds.icon_home, ViewIds.text_home),
                    Triple(ViewIds.btn_discover, ViewIds.icon_discover, ViewIds.text_discover),
                    Triple(ViewIds.btn_mine, ViewIds.icon_mine, ViewIds.text_mine)
                )
                val bar = tabBar
                var needLabelBelow = false
                for ((btnId, iconId, textId) in items) {
                    val content = bar.findViewById<LinearLayout>(btnId)
                    val icon = bar.findViewById<View>(iconId)
                    val label = bar.findViewById<TextView>(textId)
                    val lp = label.layoutParams as LinearLayout.LayoutParams
                    // This is the text's drawn width under the label's current paint, independent
                    // of how wide the TextView itself is right now.
                    val labelWidth = label.paint.measureText(label.text.toString())
                    // 文字放在图标右侧时放不下，需改为图标下方
                    if (labelWidth + (lp.marginStart + icon.width) > content.width) {
                        needLabelBelow = true
                        // One overflowing tab is enough to stop checking; all three tabs are then
                        // converted together so they stay uniform.
                        break
                    }
                }
                if (!needLabelBelow) return
                val density = (view as MainActivity).resources.displayMetrics.density
                // This is a 4 dp gap in whole pixels, truncated; at density 2.75 it is 11 px.
                val gapPx = (4 * density).toInt()
                var maxItemHeight = 0
                for ((btnId, iconId, textId) in items) {
                    val content = bar.findViewById<LinearLayout>(btnId)
                    val icon = bar.findViewById<View>(iconId)
                    val label = bar.findViewById<TextView>(textId)
                    content.orientation = LinearLayout.VERTICAL
                    content.contentDescription = label.text
                    label.setSingleLine(true)
                    label.ellipsize = TextUtils.TruncateAt.END
                    label.gravity = android.view.Gravity.CENTER
                    val lp = label.layoutParams as LinearLayout.LayoutParams
                    lp.width = LinearLayout.LayoutParams.MATCH_PARENT
                    lp.marginStart = 0
                    lp.topMargin = gapPx
                    label.layoutParams = lp
                    val fm = label.paint.fontMetricsInt
                    val labelH = fm.bottom - fm.top
                    val itemHeight = icon.height + gapPx + labelH
                    // The minimum adds one gap above and one below the item. Example: a 72 px
                    // icon, an 11 px gap and a 40 px label line give an item of 123 px and a
                    // minimum content height of 145 px.
                    val minContentHeight = itemHeight + (gapPx * 2)
                    val currentContentHeight = content.height
                    // Heights only grow, so a tab already taller than the stacked minimum keeps
                    // its height.
                    val newHeight = maxOf(currentContentHeight, minContentHeight)
                    content.layoutParams = content.layoutParams.apply {
                        height = newHeight
                    }
                    if (newHeight > maxItemHeight) maxItemHeight = newHeight
                }
                bar.layoutParams = bar.layoutParams.apply {
                    // The bar ends up at least as tall as the tallest tab plus its vertical
                    // padding, and never smaller than its current layout height value.
                    height = maxOf(height, maxItemHeight + bar.paddingTop + bar.paddingBottom)
                }
            }
            else -> {
                val indicator = view as View
                // Hidden or gone children are not reported to the tab group.
                if (indicator.visibility == View.VISIBLE) {
                    (tabBar as TabGroupLayout).onChildLaidOut(indicator)
                }
            }
        } }
}
