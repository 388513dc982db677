package app.camera.lambdas

/**
 * Progress of a countdown loop: running while seconds are left, count = seconds shown so far.
 */
class CountdownState(var running: Boolean = false, var count: Int = 0)
