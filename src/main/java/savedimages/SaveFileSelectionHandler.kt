/*
 * One function object dispatches on kind and casts its untyped argument to match: FileData for
 * kind 0, a nullable Int for kind 1 and a Boolean otherwise. An argument of the wrong type throws
 * ClassCastException. Each kind works through the fragment's groupList, binding, adapter or
 * isInitialized, so the handler must be built with the fragment whose state it should read and
 * change.
 */
package savedimages

import com.example.timewarpscan.R
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.example.timewarpscan.ui.savedImages.data.FileData
import app.anim.invisible
import app.anim.visible
import app.files.isFav
import app.files.isTwinsOutput
import adflags.AdFlags

/**
 * kind 0: true for a selected item that is no longer among the loaded files;
 * kind 1: reacts to the number of selected items;
 * any other kind: reacts to the premium state.
 */
internal class SaveFileSelectionHandler(
    private val kind: Int,
    private val fragment: SaveFileFragment
) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Membership uses FileData equality against the files of every group. The
                // flattened list is rebuilt on each call, so pruning costs grow with the number of
                // selected items times the number of loaded files.
                return (p1 as FileData) !in (fragment.groupList.flatMap {
                    it.files
                })
            }
            1 -> {
                val p = p1 as Int?
                if (p == null || p != 0) {
                    val fileCount = if (fragment.binding.radioButtonAll.isChecked) {
                        fragment.groupList.flatMap { it.files }.map { it.file }.size
                    } else if (fragment.binding.radioButtonOther.isChecked) {
                        fragment.groupList.flatMap { it.files }.map { it.file }
                            .count { it.isFav() }
                    } else {
                        fragment.groupList.flatMap { it.files }.map { it.file }
                            .count { it.isTwinsOutput() }
                    }
                    // Select-all shows as checked only when the count equals the filtered total,
                    // for example 4 selected out of 4 Twins files. A null count never matches.
                    if (p != null && p == fileCount) {
                        fragment.refreshActionIcons()
                        fragment.binding.selectAllButton.setImageResource(R.drawable.ic_checked)
                        fragment.isInitialized = true
                    } else {
                        fragment.refreshActionIcons()
                        fragment.binding.selectAllButton.setImageResource(R.drawable.ic_uncheck)
                        fragment.isInitialized = false
                    }
                } else {
                    if (AdFlags.isPremium.not()) {
                        fragment.binding.premiumIcon.visible()
                    }
                    fragment.binding.selectAllButton.invisible()
                    fragment.isInitialized = false
                    fragment.binding.ivDelete.invisible()
                    fragment.binding.ivShare.invisible()
                    fragment.adapter.notifyDataSetChanged()
                }
                return Unit
            }
            else -> {
                // A false flag changes nothing. True hides both the ad container and the premium
                // icon.
                if (p1 as Boolean) {
                    fragment.binding.nativeAdContainer.invisible()
                    fragment.binding.premiumIcon.invisible()
                }
                return Unit
            }
        }
    }
}
