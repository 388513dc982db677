package app.anim

import ads.nativead.AdStyle
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import app.video2.ApplicationScope
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Deferred

/**
 * The view, GL, window and media helpers that callers reach as `AppUtils.x(...)`; they use the
 * top-level functions of AppUtils.kt where those exist.
 */
object AppUtils {

    private const val TAG = "AppUtils"

    /** Makes [view] gone (no-op for null). */
    @JvmStatic
    fun hideView(view: View?) {
        view?.hideView()
    }

    /** Makes [view] visible (no-op for null). */
    @JvmStatic
    fun showView(view: View?) {
        view?.showView()
    }

    @JvmStatic
    fun show(view: View?) = showView(view)

    @JvmStatic
    fun visible(view: View?) = showView(view)

    @JvmStatic
    fun hide(view: View?) = hideView(view)

    @JvmStatic
    fun gone(view: View?) = hideView(view)

    /** The view with [id] among [rootView]'s children; null when there is none. */
    @JvmStatic
    fun findChildView(id: Int, rootView: View?): View? = analytics.Analytics.findChildViewById(id, rootView)

    /** A GL program of the bundled vertex shader and the fragment shader in raw resource [fragmentShaderResId]. */
    @JvmStatic
    fun createShaderProgram(context: Context, fragmentShaderResId: Int): Int =
        app.anim.createShaderProgram(context, fragmentShaderResId)

    /** A new GL texture bound to [target]. */
    @JvmStatic
    fun createTexture(target: Int): Int = app.anim.createTexture(target)

    /** The deferred value as a ListenableFuture. */
    @JvmStatic
    fun toListenableFuture(deferred: Deferred<*>): ListenableFuture<*> = deferred.toListenableFuture()

    @JvmStatic
    fun logEvent(owner: Any?, event: String) = analytics.Analytics.logEvent(owner, event)

    /** Follows [actionId] only while [fromId] is the current destination. */
    @JvmStatic
    @JvmOverloads
    fun navigate(nav: NavController, fromId: Int, actionId: Int, args: Bundle? = null, mask: Int = 0): Boolean =
        analytics.Analytics.navigate(nav, fromId, actionId, args, mask)

    /** Hides the status and navigation bars; they come back on a swipe. */
    @JvmStatic
    fun configureBuffersForward(decor: app.view.WindowDecor) = decor.configureBuffersForward()

    /** Shows the status and navigation bars again. */
    @JvmStatic
    fun configureBuffersReverse(decor: app.view.WindowDecor) = decor.configureBuffersReverse()

    /**
     * Sizes the ad slot [parent] for [adStyle] ([height] for STYLE_CUSTOM), sets its margins and,
     * for a non-zero [backgroundColor], a rounded background of that colour.
     */
    @JvmStatic
    fun applyCornerAndSize(
        parent: ConstraintLayout,
        adStyle: AdStyle?,
        height: Int,
        topMargin: Int,
        bottomMargin: Int,
        startMargin: Int,
        endMargin: Int,
        cornerRadius: Float,
        backgroundColor: Int
    ) {
        parent.applyCornerAndSize(adStyle, cornerRadius, 0, startMargin, topMargin, endMargin, bottomMargin, height)
        if (backgroundColor != 0) {
            parent.background = GradientDrawable().apply {
                setCornerRadius(cornerRadius)
                setColor(backgroundColor)
            }
        }
    }

    /** The folder recorded videos are saved in (Movies/My Warps). */
    @JvmStatic
    fun videoDir(): File = analytics.Analytics.outputDirectory()

    @JvmStatic
    fun setOnClick(view: View?, action: () -> Any?) = analytics.Analytics.setOnClick(view, action)

    /**
     * Puts [file] in the gallery folder (copied there unless it is already in it) and has the
     * media scanner index it. Returns the gallery file, or null when the copy failed.
     */
    @JvmStatic
    fun saveToGallery(context: Context, file: File): File? {
        if (!file.exists()) return null
        val dir = videoDir()
        val target = if (file.parentFile?.absolutePath == dir.absolutePath) file else File(dir, file.name)
        try {
            if (target != file) file.copyTo(target, overwrite = true)
        } catch (e: IOException) {
            Log.w(TAG, "copy to the gallery failed", e)
            return null
        }
        analytics.Analytics.scanFile(context, target)
        return target
    }

    /** Shows the last saved file (or the placeholder) in [imageView]. */
    @JvmStatic
    fun loadImageIntoView(imageView: androidx.constraintlayout.utils.widget.ImageFilterView, scope: ApplicationScope) =
        imageView.loadImageIntoView(scope)

    /** Whether the camera permission is granted to [context]. */
    @JvmStatic
    fun hasCameraPermission(context: Context): Boolean = analytics.Analytics.checkPermission(context)
}
