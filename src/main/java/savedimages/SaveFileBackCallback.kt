/*
 * Back handler for the saved-files screen, enabled as soon as it is created. With nothing
 * selected, it resets the filter and radio group, drops the cached native ad and navigates to the
 * main screen. With a selection, it leaves selection mode instead. It shows the premium icon for
 * non-premium users, hides delete and share, and refreshes the adapter. So the first back press
 * clears a selection and the second leaves the screen.
 */
package savedimages

import androidx.activity.OnBackPressedCallback
import adflags.AdFlags
import app.anim.hide
import app.anim.show
import app.gallery.FileAdapter
import app.utils.navigateTo
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.savedImages.SaveFileFragment

/**
 * Passing true to OnBackPressedCallback means back presses are intercepted as soon as the callback
 * is registered.
 */
class SaveFileBackCallback(private val fragment: SaveFileFragment) : OnBackPressedCallback(true) {

    /** The screen's form; back navigates with the fragment's own NavController. */
    constructor(viewModel: SaveFileViewModel, fragment: SaveFileFragment, navController: NavController) : this(fragment)

    override fun handleOnBackPressed() {
        if (FileAdapter.selectedItems.isEmpty()) {
            SaveFileFragment.selectedFilter = 0
            fragment.binding.radioGroup.clearCheck()
            SaveFileFragment.nativeAd = null
            NavHostFragment.findNavController(fragment).navigateTo(R.id.saveFileFragment, R.id.mainFragment)
        } else {
            FileAdapter.selectedItems.clear()
            // selectedCount is reset together with the list so that anything reading the count
            // also sees no selection.
            FileAdapter.selectedCount.value = 0
            val filter = SaveFileFragment.selectedFilter
            if (!AdFlags.isPremium) {
                fragment.binding.premiumIcon.show()
            }
            fragment.binding.ivDelete.hide()
            fragment.binding.ivShare.hide()
            // notifyDataSetChanged redraws every item so that the selection marks disappear.
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
