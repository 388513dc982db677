package graphics

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmapOrNull

/** Drawable helpers of the camera pages. */
object LogUtils {
    /** The drawable as a bitmap; null for no drawable or one without a size. */
    fun toBitmap(drawable: Drawable?): Bitmap? = drawable?.toBitmapOrNull()
}
