// Stand-in for a CameraX future (androidx.camera is not served), named only by app.color.DelegatingCallback kind 7.
package app.concurrent

open class FutureResult {
    @JvmField var value: Any? = null
    @JvmField var done: Boolean = false
}
