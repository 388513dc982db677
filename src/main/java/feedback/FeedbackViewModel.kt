/*
 * Starts with an empty list, so observers never receive null from issues.
 */
package feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Feedback screen state: the option texts the user marked.
 */
class FeedbackViewModel : ViewModel() {
    val issues = MutableLiveData<MutableList<String>>(mutableListOf())

    /**
     * Assigns a new empty list instead of clearing the old one, so observers are notified. It uses
     * setValue, so it belongs on the main thread.
     */
    fun clearIssues() {
        issues.value = mutableListOf()
    }
}
