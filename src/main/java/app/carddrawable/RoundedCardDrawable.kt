package app.carddrawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A card's background: a rounded rectangle of one colour. padding is the card's elevation; with
 * insetForPadding the rectangle is inset by the shadow padding, which also covers the corners
 * when insetForRadius is set.
 */
class RoundedCardDrawable(color: Int, var radius: Float) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    val boundsF = RectF()
    var padding = 0f
    var insetForPadding = false
    var insetForRadius = true

    fun updateBounds(bounds: Rect?) {
        boundsF.set(bounds ?: getBounds())
        if (insetForPadding) {
            boundsF.inset(
                ShadowPadding.calculateHorizontalPadding(padding, radius, insetForRadius),
                ShadowPadding.calculateVerticalPadding(padding, radius, insetForRadius)
            )
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds(bounds)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
