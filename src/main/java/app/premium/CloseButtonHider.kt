/*
 * Suspends for 1500 ms, then passes the fragment's closeBtn to AppUtils.showView.
 */
package app.premium

import app.anim.AppUtils
import app.coroutines.Coroutines
import com.example.timewarpscan.ui.premium.PremiumFragment

class CloseButtonHider(private val fragment: PremiumFragment) {

    suspend fun hideCloseButtonAfterDelay() {
        Coroutines.delay(1500)
        val closeBtn = fragment.binding.closeBtn
        AppUtils.showView(closeBtn)
    }
}
