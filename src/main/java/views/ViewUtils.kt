/*
 * Equivalent visibility helpers for different call styles. The two objects give Java-style static
 * calls that take a nullable view, and the top-level functions give Kotlin extensions plus
 * null-tolerant static forms.
 */
package views

import android.view.View

/** Show/hide helpers and the full-screen switch for callers that name them as ViewUtils. */
object ViewUtils {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        // GONE rather than INVISIBLE, so the view stops taking layout space.
        view?.visibility = View.GONE
    }

    /** Hides the status and navigation bars; a swipe shows them for a moment. */
    @JvmStatic
    fun configureBuffersForward(decor: app.view.WindowDecor) = app.anim.AppUtils.configureBuffersForward(decor)

    /** Shows the status and navigation bars again. */
    @JvmStatic
    fun configureBuffersReverse(decor: app.view.WindowDecor) = app.anim.AppUtils.configureBuffersReverse(decor)
}

/** Show/hide helpers under the name ViewExtensions. */
object ViewExtensions {
    @JvmStatic
    fun show(view: View?) = ViewUtils.show(view)

    @JvmStatic
    fun hide(view: View?) = ViewUtils.hide(view)

    @JvmStatic
    fun showView(view: View?) = ViewUtils.show(view)

    @JvmStatic
    fun hideView(view: View?) = ViewUtils.hide(view)
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

/** Makes [view] visible (no-op for null). */
@JvmName("showViewOf")
fun showView(view: View?) {
    // The JvmName avoids a clash with the showView extension above, which compiles to the same JVM
    // signature.
    view?.visibility = View.VISIBLE
}

/** Makes [view] gone (no-op for null). */
@JvmName("hideViewOf")
fun hideView(view: View?) {
    view?.visibility = View.GONE
}
