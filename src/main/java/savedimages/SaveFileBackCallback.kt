package savedimages

import androidx.activity.OnBackPressedCallback
import app.ads.AdFlags
import app.anim.hide
import app.anim.show
import app.gallery.FileAdapter
import app.utils.navigateTo
import com.bumptech.glide.c_2
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.savedImages.SaveFileFragment

/**
 * Enabled from creation, so it handles every back press while it is registered.
 */
class SaveFileBackCallback(private val fragment: SaveFileFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // With nothing selected, back leaves the screen after resetting the filter, radio group
        // and cached native ad. Otherwise it only exits selection mode.
        if (FileAdapter.selectedItems.isEmpty()) {
            SaveFileFragment.selectedFilter = 0
            fragment.binding.radioGroup.clearCheck()
            SaveFileFragment.nativeAd = null
            c_2.u(fragment).navigateTo(2131362858, R.id.mainFragment)
        } else {
            FileAdapter.selectedItems.clear()
            FileAdapter.selectedCount.value = 0
            val filter = SaveFileFragment.selectedFilter
            if (!AdFlags.isPremium) {
                // The premium icon is shown again only to non-premium users.
                fragment.binding.premiumIcon.show()
            }
            fragment.binding.ivDelete.hide()
            fragment.binding.ivShare.hide()
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
