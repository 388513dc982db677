package analyzer

import android.view.GestureDetector
import android.view.MotionEvent
import mivaza.FilterTouchListener
import kotlin.math.abs

/**
 * Detects and processes horizontal swipe gestures on the preview view.
 *
 * This listener detects leftward and rightward swipes and notifies the
 * swipe callback. It overrides [onDown] and [onFling] methods of
 * [GestureDetector.SimpleOnGestureListener] to handle touch events.
 *
 *
 * **Note:** Vertical swipes are ignored.
 */
class SwipeGestureListener(val swipeCallback: FilterTouchListener) :
    GestureDetector.SimpleOnGestureListener() {
    /**
     * Returning true here is what lets GestureDetector go on to deliver onFling.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(
        e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
    ): Boolean {
        try {
            // Initialize variables for swipe distance and velocity
            val distY //To check swipe upward and downward
 = e2.y - (e1?.y ?: 0f)
            val distX //To check swipe left and right
 = e2.x - (e1?.x ?: 0f)

            // onFling returns false in every path, including after a swipe callback fires.
            var result = false

            // Check if the swipe distance and velocity meet the threshold
            if (abs(distX) > abs(distY) && abs(distX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                // The horizontal distance must exceed the vertical one, 100 px, and a speed of 100
                // px/s. For example, dx 150, dy 80 and vx 300 gives a right swipe, while dx 150
                // with dy 160 is ignored.
                if (distX > 0) {
                    // Right swipe detected
                    swipeCallback.onSwipeRight()
                } else {
                    // Left swipe detected
                    swipeCallback.onSwipeLeft()
                }
            }
            return result
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return false
    }

    /**
     * Single taps are not consumed.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return false
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100f
        private const val SWIPE_VELOCITY_THRESHOLD = 100f
    }
}
