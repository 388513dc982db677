/*
 * Shows a bottom sheet when a back press on the home destination would leave the app. The sheet
 * hides or fills a native ad slot, and its exit button finishes the host activity. The companion's
 * back callback sends each press through showOnHome. That method opens a sheet only if none is
 * showing, judged by the shared isShowing flag and a lookup by TAG. An ad is shown only when the
 * ads check passes, the premium value is exactly false and both native flags are on; an already
 * pending ad is reused before a new load starts.
 */
package com.example.timewarpscan.ui.dialogs

import ads.nativead.AdConfig2 as NativeAdConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import bottomsheet.BottomSheetFragment
import ui.dialogs.NativeAdCallback
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import config.AdConfig2
import databinding.ExitDialogBinding
import extensions.hideView
import logging.log
import adflags.AdFlags as SessionUpdate
import util.Analytics

class ExitDialogBottomSheet : BottomSheetFragment() {
    private val binding by lazy { ExitDialogBinding.inflate(layoutInflater) }
    
    companion object {
        /**
         * Kept in the companion, so it is shared by every instance. It is true only between
         * onViewCreated and onDestroyView, so it stays false between show() and view creation;
         * showOnHome also checks the fragment tag to cover that window.
         */
        var isShowing = false

        /**
         * Shows the sheet where a back press would leave the app: back on the home destination opens it (once);
         * back anywhere else goes on to the activity's other handlers. Call once from the host's onCreate.
         */
        fun attachTo(activity: FragmentActivity, homeId: Int = R.id.homeFragment) {
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabling the callback before re-dispatching makes the dispatcher skip it
                    // and pass the press to the next enabled handler; left enabled, onBackPressed
                    // would call this same callback again without end. It is re-enabled so the
                    // next press comes back here.
                    if (!showOnHome(activity, homeId)) {
                        isEnabled = false
                        activity.onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
            // Tied to the activity's lifecycle, so the dispatcher drops the callback when the
            // activity is destroyed.
            activity.onBackPressedDispatcher.addCallback(activity, callback)
        }

        /**
         * Opens the sheet (once) when [homeId] is the current destination and the root of the back stack, so
         * that a page's own back handling on home hands on to it; false elsewhere.
         */
        fun showOnHome(activity: FragmentActivity?, homeId: Int = R.id.homeFragment): Boolean {
            val nav = (activity as? MainActivity)?.navController ?: return false
            // A non-null previous entry means home is not the stack root (for example, home was
            // opened on top of another screen), so back should navigate rather than offer to exit.
            if (nav.currentDestination?.id != homeId || nav.previousBackStackEntry != null) return false
            if (!isShowing && activity.supportFragmentManager.findFragmentByTag(TAG) == null) {
                ExitDialogBottomSheet().show(activity.supportFragmentManager, TAG)
            }
            // Returns true even when a sheet is already open, so a repeated back press is consumed
            // and does not fall through and close the app.
            return true
        }

        const val TAG = "exit_dialog"
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root
    
    override fun onDestroyView() {
        isShowing = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isShowing = true
        // The comparison with false hides the ad both when premium is true and when its value is
        // still null.
        if ((!Analytics.canShowAds(view.context)) || SessionUpdate.premiumLiveData.value != false) {
            binding.nativeAdContainer.hideView()
        } else {
            if (AdConfig2.nativeEnabled && AdConfig2.exitNativeEnabled) {
                activity?.let {
                    if (it is MainActivity) {
                        // An alpha outside the open range (0, 1), such as 0 or 1.5, falls back to
                        // 0.2. An unparsable button colour falls back to bg_free_pass.
                        val config = NativeAdConfig(
                            binding.nativeAdContainer.adParentWithPlaceHolder,
                            binding.nativeAdContainer.adFrame,
                            Analytics.nativeLayoutOf(AdConfig2.exitNativeLayout),
                            AdConfig2.exitNativeId,
                            ContextCompat.getColor(it, R.color.timer_preview_start_color),
                            ContextCompat.getColor(it, R.color.theme_background),
                            ContextCompat.getColor(it, R.color.theme_background),
                            AdConfig2.nativeAlpha.let { alpha -> if (alpha > 0.0f && alpha < 1.0f) alpha else 0.2f },
                            Analytics.parseColorOrNull(AdConfig2.nativeButtonColor) ?: ContextCompat.getColor(it, R.color.bg_free_pass))
                        // A pending ad is populated directly; otherwise a fresh load starts with a
                        // NativeAdCallback created with index 0.
                        it.adManager.apply {
                            if(pendingAd != null)
                                populateAd(pendingAd!!, config, true)
                            else
                                loadAd2(config, true, NativeAdCallback(this, config, 0))
                        }
                    }
                }
            } else {
                log("native ad on exit disabled")
            }
        }
        // Targets the host activity's window, not a window owned by the sheet.
        activity?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.btnExit.setOnClickListener { activity?.finish()  }
    }

}
