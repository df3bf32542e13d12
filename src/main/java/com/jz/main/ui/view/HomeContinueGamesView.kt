/*
 * Shows one row of up to six clickable game icons, each with a thumbnail, and fits as many as the
 * width allows. setGames replaces all children and requests layout. onMeasure then stores how many
 * icons fit in visibleCount and hides the rest, and onLayout uses that count to place the shown
 * icons, with gaps capped at maxGap.
 */
package com.jz.main.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.internal.location.c_2
import com.app.main.data.model.GameHistoryItem
import app.identity.AppConfig
import app.res2.UiDrawables

internal class HomeContinueGamesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs, 0) {

    /**
     * Icons are square, 52dp in pixels; this and maxGap are read from the current density on every
     * access.
     */
    private val iconSize: Int
        get() = (52f * resources.displayMetrics.density).toInt()

    private val maxGap: Float
        get() = 14f * resources.displayMetrics.density

    private var visibleCount = 0

    fun setGames(games: List<GameHistoryItem>, onClick: (GameHistoryItem) -> Unit) {
        removeAllViews()
        // Games past the sixth are dropped, and an empty list leaves no children, so nothing is
        // laid out.
        games.take(6).forEach { game ->
            addView(
                ImageView(context).apply {
                    layoutParams = LayoutParams(iconSize, iconSize)
                    background = context.getDrawable(UiDrawables.home_continue_icon_surface)
                    clipToOutline = true
                    isClickable = true
                    isFocusable = true
                    contentDescription = game.name
                    setOnClickListener { onClick(game) }
                },
            )
            // Takes the first picture whose positionType is 2; with none, both the URL and the
            // media key passed on are null.
            val pic = game.pics
                ?.firstOrNull { it.positionType == 2 }
            // Media key is only built when both the game id and the picture id are positive
            val mediaKey = pic?.id?.takeIf { game.id > 0 && it > 0 }?.let { picId ->
                check(AppConfig.initialized) {
                    "AppConfig \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5728 Application.onCreate() \u4e2d\u8c03\u7528 AppConfig.init()"
                }
                // Reached only when the check above passes, so an uninitialized AppConfig throws
                // IllegalStateException before this call.
                c_2.k(game.id, AppConfig.keyPrefix, picId, ":game:", ":picture:")
            }
            ThumbnailLoader.show(
                context,
                getChildAt(childCount - 1) as ImageView,
                pic?.url,
                mediaKey,
            )
        }
        requestLayout()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        val size = iconSize
        val width = (
            MeasureSpec.getSize(widthMeasureSpec) -
                paddingLeft -
                paddingRight
            ).coerceAtLeast(0)
        // Counts whole icons that fit in the padded width, at least one even when none fit and
        // never more than there are children; 300px of content with 104px icons gives 2.
        visibleCount = minOf(childCount, (width / size).coerceAtLeast(1))
        for (index in 0 until childCount) {
            getChildAt(index).apply {
                visibility = if (index < visibleCount) VISIBLE else GONE
                measure(
                    MeasureSpec.makeMeasureSpec(
                        size,
                        MeasureSpec.EXACTLY,
                    ),
                    MeasureSpec.makeMeasureSpec(
                        size,
                        MeasureSpec.EXACTLY,
                    ),
                )
            }
        }
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(paddingTop + size + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        if (visibleCount == 0) return
        val contentWidth = width - paddingLeft - paddingRight
        // The gap shares the spare width between icons but never exceeds maxGap: 300px of content,
        // two 104px icons and a 28px maxGap give min(28, 92) = 28, so the icons start at offsets 0
        // and 132.
        val step = if (visibleCount == 1) {
            0f
        } else {
            minOf(
                maxGap,
                (
                    contentWidth -
                        visibleCount * iconSize
                    ).toFloat() /
                    (visibleCount - 1),
            )
        }
        val reverse = layoutDirection == View.LAYOUT_DIRECTION_RTL
        repeat(visibleCount) { index ->
            val offset = ((iconSize + step) * index).toInt()
            // In RTL the first icon sits at the right padding edge and later ones move leftward by
            // the same offsets.
            val itemLeft = if (reverse) {
                width - paddingRight - iconSize - offset
            } else {
                paddingLeft + offset
            }
            getChildAt(index).layout(
                itemLeft,
                paddingTop,
                itemLeft + iconSize,
                paddingTop + iconSize,
            )
        }
    }
}
