package app.carddrawable

import kotlin.math.cos

/**
 * The padding a card's shadow needs: the shadow size on the sides and one and a half times it at
 * top and bottom, plus what the rounded corner leaves uncovered when corners are padded too.
 */
object ShadowPadding {
    private val cornerFactor = 1 - cos(Math.toRadians(45.0)).toFloat()

    fun calculateHorizontalPadding(shadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) shadowSize + cornerFactor * cornerRadius else shadowSize

    fun calculateVerticalPadding(shadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) shadowSize * 1.5f + cornerFactor * cornerRadius else shadowSize * 1.5f
}
