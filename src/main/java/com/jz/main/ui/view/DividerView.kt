/*
 * Draws one dashed horizontal line across the view's full width at half its height, using a paint
 * built once in init.
 */
package com.jz.main.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.view.View
import app.resources.ColorRes
import app.res2.ViewIds

 // 虚线分隔线
internal class DividerView(context: Context) : View(context) {

    val dividerPaint: Paint

    init {
        // Sizes are truncated to whole pixels: at density 2.625, 1dp becomes 2px and the 4dp
        // dashes and gaps become 10px.
        dividerPaint = Paint().apply {
            color = context.getColor(ColorRes.color_divider)
            // 1dp
            strokeWidth = (1 * context.resources.displayMetrics.density).toInt().toFloat()
            style = Paint.Style.STROKE
            // 虚线效果：4dp
            pathEffect = DashPathEffect(
                floatArrayOf(
                    (4 * context.resources.displayMetrics.density).toInt().toFloat(),
                    (4 * context.resources.displayMetrics.density).toInt().toFloat()
                ),
                0f
            )
        }
        this.id = ViewIds.community_menu_divider
        // A software layer makes the dash effect render through the software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 在垂直居中位置绘制水平线
        canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, dividerPaint)
    }
}
