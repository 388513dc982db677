/*
 * Static wrappers, callable from Java, around ContextCompat's colour and drawable lookups; an
 * unknown id makes the underlying call throw Resources.NotFoundException.
 */
package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Colour and drawable lookups of the app's resources. */
object ColorResources {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
