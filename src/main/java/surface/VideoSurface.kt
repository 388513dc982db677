/*
 * A mutable holder of a surface, its texture, and one listener record per player; nothing here
 * attaches or releases anything.
 */
package surface

import android.graphics.SurfaceTexture
import android.view.Surface
import com.google.android.exoplayer2.Player

/**
 * The surface a video view renders into, with the players drawing into it (TaskRunnable kind 23
 * detaches them and releases the surface).
 */
class VideoSurface {
    var surface: Surface? = null
    var surfaceTexture: SurfaceTexture? = null
    val listeners: MutableList<Listener> = ArrayList()

    class Listener(val player: Player)
}
