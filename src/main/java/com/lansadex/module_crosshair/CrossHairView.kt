/*
 * Draws a plus-shaped crosshair spanning the whole view, with two wide bars in borderColor and
 * then two narrower bars in color on top of them, so an outline of borderWidth shows around the
 * cross. Each property setter redraws or relayouts the view, so changes show at once. One Paint is
 * shared by both passes, and its color is switched between them.
 */
package com.lansadex.module_crosshair

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lansadex.lib_base.recycler.getDp

class CrossHairView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // --- 配置属性 ---
    var color: Int = Color.WHITE
        set(value) { field = value; invalidate() }

    /**
     * This is the full width of each colored bar in pixels, and onDraw spends half of it on each
     * side of the view's center line.
     */
    var thickness: Float = 4f.getDp()
        set(value) { field = value; invalidate() }

    var borderColor: Int = Color.BLACK
        set(value) { field = value; invalidate() }

    /**
     * This outline is added on each side of the colored bars. The colored bars are also inset by
     * this amount from the view edges, so the outline shows at the bar ends too.
     */
    var borderWidth: Float = 2f.getDp()
        set(value) { field = value; invalidate() }

    var crossHairSize: Int = 90.getDp()
        set(value) { field = value; requestLayout() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        val centerY = height / 2f
        // For example, with thickness 8 and borderWidth 4 in a view 100 tall, the border bar
        // covers y 42 to 58 and the colored bar covers y 46 to 54.
        val halfThick = thickness / 2f

        // 绘制边框 (确保绘制的矩形覆盖更大一点以形成描边效果)
        paint.color = borderColor

        // 绘制外框 (上下左右各延伸 borderWidth)
        // 水平线框
        canvas.drawRect(
            0f,
            centerY - halfThick - borderWidth,
            width.toFloat(),
            centerY + halfThick + borderWidth,
            paint
        )
        // 垂直线框
        canvas.drawRect(
            centerX - halfThick - borderWidth,
            0f,
            centerX + halfThick + borderWidth,
            height.toFloat(),
            paint
        )

        // 绘制准星本体 (覆盖在外边框之上)
        paint.color = color

        // 水平线 (实际上是横穿的长条)
        canvas.drawRect(
            borderWidth,
            centerY - halfThick,
            width - borderWidth,
            centerY + halfThick,
            paint
        )

        // 垂直线
        canvas.drawRect(
            centerX - halfThick,
            borderWidth,
            centerX + halfThick,
            height - borderWidth,
            paint
        )
    }
}
