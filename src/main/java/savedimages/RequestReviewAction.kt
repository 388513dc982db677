/*
 * Asks Play's in-app review API for a review flow and, once that request succeeds, launches the
 * review dialog over the fragment's activity. run only starts the request and returns. The result
 * arrives later through the completion listener, which keeps the manager and activity it needs. A
 * failed request is dropped without any further action.
 */
package savedimages

import android.app.Activity
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class RequestReviewAction(private val fragment: SaveFileFragment) {

    suspend fun run() {
        val activity = fragment.activity
        // A detached fragment has no activity to show the dialog over, so no review is requested.
        if (activity != null) {
            val reviewManager = reviewManagerFactory(activity)
            val requestReviewFlow = reviewManager.requestReviewFlow()
            requestReviewFlow.addOnCompleteListener(YourCompleteListener(reviewManager, activity))
        }
    }

    companion object {
        /** Makes the review manager; tests put Play's FakeReviewManager here. */
        @JvmStatic
        var reviewManagerFactory: (Activity) -> ReviewManager = { ReviewManagerFactory.create(it) }
    }

    private class YourCompleteListener(
        private val reviewManager: ReviewManager,
        private val activity: Activity
    ) : OnCompleteListener<ReviewInfo> {
        override fun onComplete(task: Task<ReviewInfo>) {
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo = task.result as ReviewInfo
                val flow1: Task<Void> = reviewManager.launchReviewFlow(activity, reviewInfo)
                flow1.addOnCompleteListener { }
            }
        }
    }
}
