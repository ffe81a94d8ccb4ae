package helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import kotlin.math.max

object BitmapScaler {
    fun screenWidth(context: Context): Float = context.resources.displayMetrics.widthPixels.toFloat()

    fun screenHeight(context: Context): Float = context.resources.displayMetrics.heightPixels.toFloat()

    /**
     * Scales the bitmap until it covers newWidth x newHeight, keeping its aspect ratio, and keeps
     * the centre; what sticks out on either side is cut off.
     */
    fun scaleCenterCrop(source: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val scale = max(newWidth.toFloat() / source.width, newHeight.toFloat() / source.height)
        val scaledWidth = scale * source.width
        val scaledHeight = scale * source.height
        val left = (newWidth - scaledWidth) / 2
        val top = (newHeight - scaledHeight) / 2
        val target = RectF(left, top, left + scaledWidth, top + scaledHeight)
        val result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(source, null, target, null)
        return result
    }
}
