/*
 * Drives MainActivity to its resumed state, runs the work that left pending on the main looper,
 * then reads the settled screen twice. texts() walks the view tree for visible non-blank labels,
 * and start() forces the decor view to a fixed 1080 by 1920 layout before drawing it into a bitmap
 * of the same size.
 */
package example

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.timewarpscan.ui.core.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: Robolectric creates the application and the launcher activity through
 * their lifecycle; this prints the destination shown and the texts on screen and writes the window as
 * a PNG (app/target/start.png).
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // setup() runs create, start, resume and visible, but Robolectric's paused main looper
        // keeps what those steps posted. idle() runs those tasks, so the destination and texts
        // read below come from the finished screen and not a half-built one.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // currentDestination is null until the graph has a destination, and label may be null. The
        // ?. then prints "destination: null" instead of throwing.
        println("destination: " + activity.navController.currentDestination?.label)
        texts(root).forEach { println("text: $it") }
        // EXACTLY specs fix the decor view at 1080 by 1920 whatever size the window was given.
        // layout() then places it at that size, and the bitmap below matches it, so the PNG is
        // neither clipped nor padded.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative, so it resolves against the test's working directory.
        // outputStream() creates or truncates the file but not a missing target folder, which
        // makes it throw.
        val file = File("target/start.png")
        // PNG is lossless, so Android ignores the quality of 100. use closes the stream even when
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("window: " + file.absolutePath)
    }

    /**
     * Depth-first in child order. A view that is not VISIBLE drops its whole subtree. A TextView,
     * including subclasses such as Button, gives its text unless that text is blank. Other leaf
     * views give nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
