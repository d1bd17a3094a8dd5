package app.cardhost

import android.graphics.drawable.Drawable
import android.view.View

/**
 * The card that card code works on, handed in by its caller: its background, its view, whether
 * corners are kept from overlapping the content, and where its shadow padding goes.
 */
interface CardDelegate {
    val background: Drawable
    val cardView: View

    fun getPreventCornerOverlap(): Boolean

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
