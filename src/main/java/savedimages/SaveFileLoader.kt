/*
 * Refreshes the saved-files screen. With refresh true it reloads the grouped file list from the
 * repository, decides on the native ad, shows either the list or the empty placeholder, reapplies
 * the checked filter and schedules a review request. With refresh false it only shows the
 * placeholder. The ad needs at least three files, an attached fragment, a connection, the native
 * banner enabled in settings, no ad-free status and a MainActivity host, and failing any check
 * hides the ad container. When all checks pass it populates a cached native ad or loads a new one,
 * then observes the ad manager's loading state.
 */
package savedimages

import ads.nativead.AdConfig2
import ads.nativead.AdStyle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.callbacks.RunnableWrapper
import app.video2.DebugUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import config.AdConfig2 as AdSettings
import extensions.hideView
import extensions.showView
import adflags.AdFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialogs.NativeAdCallback
import utils.isAttached
import utils.isConnected
import utils.parseColorOrNull

class SaveFileLoader(
    private val refresh: Boolean,
    private val fragment: SaveFileFragment
) {


    suspend fun load() {

        if (refresh) {
            // The fragment's own list is cleared and refilled in place, so any holder of this list
            // instance sees the new contents.
            val groupList = fragment.groupList
            groupList.clear()
            groupList.addAll(fragment.viewModel.appRepo.listForBase())
            // The count spans all groups: two groups holding 1 and 2 files give 3 and pass the
            // check below.
            val allFiles = groupList.flatMap { group -> group.files }
            // The native ad is only shown once at least three files are saved
            if (allFiles.map { it.file }.size >= 3) {
                // Any other case, whether the ad is already flagged finished or the fragment is
                // detached, ends in the hide branch further down.
                if (!AdFlags.isAdFinishedDelayed2 && fragment.isAttached()) {
                    val context = fragment.binding.root.context
                    // When the device is offline, the container is hidden instead.
                    if (context.isConnected()) {
                        if (!AdFlags.isAdFinishedDelayed2) {
                            val bannerNativeEnabled = AdSettings.nativeBannerEnabled
                            if (bannerNativeEnabled) {
                                // Ad-free users never see the ad container.
                                if (!fragment.sp.isAdFree()) {
                                    val activity = fragment.activity
                                    // With any other host nothing is done here, and the container
                                    // is neither shown nor hidden.
                                    if (activity is MainActivity) {
                                        val placeholder =
                                            fragment.binding.nativeAdContainer.adParentWithPlaceHolder
                                        var rootView =
                                            fragment.binding.nativeAdContainer.adFrame
                                        val adStyle = AdSettings.nativeAdId
                                        val styleB = AdStyle.SEVEN_B
                                        val bgColor =
                                            ContextCompat.getColor(activity, R.color.timewarpscan_ad_bg_color)
                                        val headlineColor = ContextCompat.getColor(activity, R.color.white)
                                        val primaryTextColor = ContextCompat.getColor(activity, R.color.white)
                                        // When the configured color string yields null, the base
                                        // color resource is used instead.
                                        val secondaryTextColor =
                                            AdSettings.nativeAdColor.parseColorOrNull()
                                                ?: ContextCompat.getColor(
                                                    activity,
                                                    R.color.timewarpscan_ad_native_base_color
                                                )
                                        // Falls back to 0.2 when the configured value is outside (0, 1)
                                        val configuredMargin = AdSettings.minTopMarginPercent
                                        // For example, 0.35 is kept, while 0, 1 or 1.5 all become
                                        // 0.2.
                                        val minTopMarginPercent =
                                            if (configuredMargin > 0.0f && configuredMargin < 1.0f) configuredMargin else 0.2f


                                        // Arguments are positional and must match AdConfig2's
                                        // order. bgColor, headlineColor and primaryTextColor are
                                        // all Ints from getColor, so a swap among them would still
                                        // compile.
                                        val adConfig = AdConfig2(
                                            placeholder,
                                            rootView,
                                            styleB,
                                            adStyle,
                                            bgColor,
                                            headlineColor,
                                            primaryTextColor,
                                            minTopMarginPercent,
                                            secondaryTextColor
                                        )


                                        val adManager = activity.adManager

                                        // A native ad held at class level on SaveFileFragment is
                                        // reused through populateAd. A fresh load with a
                                        // NativeAdCallback starts only when none is held.
                                        val nativeAd = SaveFileFragment.nativeAd
                                        if (nativeAd != null) {
                                            adManager.populateAd(
                                                nativeAd,
                                                adConfig,
                                                false
                                            )
                                        } else {
                                            adManager.loadAd2(
                                                adConfig,
                                                false,
                                                NativeAdCallback(
                                                    adManager,
                                                    adConfig,
                                                    2
                                                )
                                            )
                                        }
                                        try {
                                            // viewLifecycleOwner throws when the fragment has no
                                            // view. The catch logs that or any other failure
                                            // instead of letting it escape load.
                                            activity.adManager.loadingState.observe(
                                                fragment.viewLifecycleOwner,
                                                Observer(
                                                    RunnableWrapper(
                                                        activity,
                                                        adConfig,
                                                        fragment
                                                    )
                                                )
                                            )
                                        } catch (e: Throwable) {
                                            DebugUtils.logDebug(e.localizedMessage)
                                        }

                                    }
                                } else {
                                    val banner2 = fragment.binding.nativeAdContainer
                                    banner2.hideView()

                                }
                            } else {
                                val banner2 = fragment.binding.nativeAdContainer
                                banner2.hideView()
                            }
                        } else {
                            val banner2 = fragment.binding.nativeAdContainer
                            banner2.hideView()
                        }
                    } else {
                        val banner2 = fragment.binding.nativeAdContainer
                        banner2.hideView()
                    }
                } else {
                    // This branch covers an ad already flagged finished or a detached fragment.
                    val banner2 = fragment.binding.nativeAdContainer
                    banner2.hideView()
                }
            } else {
                // Fewer than three files means no ad is shown.
                val banner2 = fragment.binding.nativeAdContainer
                banner2.hideView()
            }
            // The choice between list and placeholder depends only on the group count, not on the
            // ad decision above.
            if (groupList.isEmpty()) {
                fragment.binding.recyclerView.hideView()
                fragment.binding.buttonLinearLayout.hideView()
                fragment.binding.placeholder.showView()
            } else {

                fragment.binding.recyclerView.showView()
                fragment.binding.buttonLinearLayout.showView()
                fragment.binding.placeholder.hideView()

                // Reapplies whichever filter is checked so the reloaded list matches the previous
                // view. With nothing checked, RadioGroup reports -1 and that value is passed on.
                fragment.applyFilter(fragment.binding.filterGroup.checkedRadioButtonId)
                // The review runs in its own main-thread scope rather than the fragment's, so
                // leaving the screen does not cancel it. Each non-empty refresh schedules one.
                CoroutineScope(Dispatchers.Main).launch {
                    ReviewDelayAction(fragment).run()
                }
            }


        } else {
            // refresh false comes from a false recording value without granted access. It shows
            // only the placeholder and leaves the ad container as it was.
            fragment.binding.placeholder.showView()
            fragment.binding.recyclerView.hideView()
            fragment.binding.buttonLinearLayout.hideView()
        }
    }
}
