/*
 * Declares the three calls through which bitmaps are created and handed back for recycling.
 */
package app.bitmap

import android.graphics.Bitmap

/** Makes and frees bitmaps. */
interface BitmapSource {
    fun createBitmapUnpooled(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun createDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun recycleBitmap(bitmap: Bitmap)
}
