/*
 * Fits a settings panel, found by id among this layout's descendants, into the space this layout
 * is given. While measuring, it picks a fixed logical size for the panel, which is wider when the
 * panel contains a sidebar. It writes that size into the panel's layout params before the normal
 * FrameLayout pass, then scales the panel down so the logical size fits. After layout it puts the
 * scale pivot at the panel's centre, so the shrunk panel stays centred.
 */
package com.lorranex.cloudgame.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lorranex.cloudgame.AppResourceIds
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 设置页视口容器：
 * 1. 在可用区域内把面板映射成稳定的逻辑尺寸
 * 2. 按面板内是否有侧边栏切换单栏/分栏尺寸
 * 3. 面板只向下缩放，并以中心点为缩放锚点
 */
class GameSettingsViewportLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Rounds to whole pixels and never returns less than 1, so every size bound stays positive.
     */
    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density).roundToInt().coerceAtLeast(1)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val panel = findViewById<View>(AppResourceIds.id.jz_session_panel)
        if (panel != null &&
            MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED &&
            MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
        ) {
            // Padding is taken off the offered size, and each side is clamped to at least 1 so the
            // scale divisions below stay positive.
            var rawViewportWidth =
                MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
            if (rawViewportWidth < 1) {
                rawViewportWidth = 1
            }
            var rawViewportHeight =
                MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
            if (rawViewportHeight < 1) {
                rawViewportHeight = 1
            }
            val hasInlineSidebarHost = panel.findViewById<View>(AppResourceIds.id.settings_sidebar) != null
            var viewportWidth = if (hasInlineSidebarHost) {
                // 分栏设置页取可用宽度的 94%，上限 680dp。
                rawViewportWidth
                    .times(0.94f)
                    .toInt()
                    .coerceAtMost(dp(680))
                    .coerceAtLeast(1)
            } else {
                rawViewportWidth
            }
            // 逻辑宽度不小于可用宽度。
            val logicalWidth = (if (hasInlineSidebarHost) dp(600) else dp(360)).coerceAtLeast(viewportWidth)
            val logicalHeight = if (hasInlineSidebarHost) {
                // Keeps the sidebar height between 296dp and 320dp and uses the viewport height
                // only when it falls in that range; e.g. at density 2 with 500px available, it
                // gives max(min(640, 500), 592) = 592px.
                dp(320).coerceAtMost(rawViewportHeight).coerceAtLeast(dp(296))
            } else {
                dp(600).coerceAtLeast(rawViewportHeight)
            }
            // 缩放只向下收，不向上放大。
            val viewportScale = min(
                1f,
                min(
                    viewportWidth.toFloat() / logicalWidth.toFloat(),
                    rawViewportHeight.toFloat() / logicalHeight.toFloat()
                )
            )
            // Scale does not affect measurement, so the panel is laid out at its logical size and
            // only drawn smaller; e.g. density 2 and a 1000x500px sidebar viewport give 1200x592px
            // and scale min(940/1200, 500/592) ≈ 0.78.
            val lp = panel.layoutParams
            lp.width = logicalWidth
            lp.height = logicalHeight
            panel.scaleX = viewportScale
            panel.scaleY = viewportScale
        }
        // Runs after the params change, so this same pass measures the panel at its new logical
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val panel = findViewById<View>(AppResourceIds.id.jz_session_panel) ?: return
        // 用中心点作为缩放锚点。
        panel.pivotX = panel.width / 2f
        panel.pivotY = panel.height / 2f
    }
}
