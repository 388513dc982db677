/*
 * Waits three seconds, then requests a review on the main thread. NonCancellable keeps that
 * request going even if the caller is cancelled after the delay.
 */
package savedimages

import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ReviewDelayAction(
    private val fragment: SaveFileFragment
) {


    suspend fun run() {


        delay(3000L)

        withContext(NonCancellable + Dispatchers.Main) {
            RequestReviewAction(fragment).run()
        }



    }
}
