/*
 * Rebuilds groupList from the repository, prunes the shared selection, redraws the adapter and
 * leaves the screen out of selection mode. Visibility follows the same rules as after a delete: an
 * empty list shows the placeholder, a filtered count of zero hides the list, one or two files hide
 * the ad, and more show it unless the user is premium.
 */
package savedimages

import app.anim.invisible
import app.anim.visible
import app.gallery.FileAdapter
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import app.files.isFav
import app.files.isTwinsOutput
import adflags.AdFlags

internal fun SaveFileFragment.reloadFiles() {
    groupList.clear()
    // Clearing first replaces the list wholesale rather than merging it with older entries.
    groupList.addAll(viewModel.repository.listForBase())
    // Drop selected items whose files are no longer loaded
    FileAdapter.selectedItems.removeAll { SaveFileSelectionHandler(0, this).invoke(it) as Boolean }
    adapter.notifyDataSetChanged()
    if (groupList.isEmpty()) {
        binding.recyclerView.invisible()
        binding.buttonLinearLayout.invisible()
        binding.placeholder.visible()
        binding.nativeAdContainer.invisible()
    } else {
        val fileCount = when (binding.buttonLinearLayout.checkedRadioButtonId) {
            R.id.radioButtonTwins -> groupList.flatMap { it.files }.map {
                it.file
            }.count { it.isTwinsOutput() }
            R.id.radioButtonOther -> groupList.flatMap { it.files }.map {
                it.file
            }.count { it.isFav() }

            else -> groupList.flatMap { it.files }.map { it.file }.size
        }
        when {
            fileCount == 0 -> {
                binding.recyclerView.invisible()
                binding.placeholder.visible()
                binding.nativeAdContainer.invisible()
            }

            fileCount in 1..2 -> {
                binding.nativeAdContainer.invisible()
            }

            else -> {
                if (AdFlags.isPremium.not()) {
                    binding.nativeAdContainer.visible()
                } else {
                    binding.nativeAdContainer.invisible()
                }
            }
        }
    }
    // Whatever the list state, this ends in non-selection mode. Non-premium users see the premium
    // icon, and delete, share and select-all are hidden.
    if (AdFlags.isPremium.not()) {
        binding.premiumIcon.visible()
    }
    binding.ivDelete.invisible()
    binding.ivShare.invisible()
    binding.selectAllButton.invisible()
}
