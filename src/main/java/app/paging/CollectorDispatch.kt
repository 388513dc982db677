/*
 * Adapts one FlowCollector to several unrelated consumers. The integer kind fixed at construction
 * decides, on every emit, how the untyped target and value are cast and what is done with the
 * value. Kinds 0 and 1 forward into a channel, 2 reacts to video export states on a preview
 * screen, 3 toggles a text field, 4 sets up a filter pager and may show a home dialog, and 5
 * stores into c of the target. Any other kind keeps at most one value in a Ref.ObjectRef. If kind
 * does not match the real types of target or value, the failure appears only as a
 * ClassCastException inside emit, never at construction.
 */
package app.paging

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import adflags.AdFlags
import app.analytics.Analytics
import config.AdConfig2 as ConfigLoader
import app.pager.DepthPageTransformer
import app.video2.DebugUtils
import com.bumptech.glide.f0
import com.bumptech.glide.s0
import androidx.navigation.fragment.findNavController
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.filters.SingleFilter
import com.example.timewarpscan.ui.previewVideo.PreviewVideoBeforeSave
import com.example.timewarpscan.ui.previewVideo.SoundFragment
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters
import com.example.timewarpscan.utils.FFMpegMode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import mivaza.FilterClickListener
import mivaza.FilterPagerAdapter
import mivaza.FilterTouchListener
import mivaza.HomeDialogShowListener

/**
 * target is untyped and is cast only when a value arrives, so each instance must be paired with a
 * kind whose branch expects that target's class.
 */
class CollectorDispatch(
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?> {

    // Forwards every collected value into the given channel
    constructor(channel: SendChannel<Any?>) : this(channel, 0)

    /**
     * Casts to generic types such as SendChannel<Any?>, List<CharSequence?> and
     * Ref.ObjectRef<Any?> are unchecked because of erasure, so wrong element types are not caught
     * at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // send suspends until the channel accepts the value, so a full channel slows the
            // upstream flow instead of losing values.
            0 -> (target as SendChannel<Any?>).send(value)
            // trySend never suspends and its result is not checked, so a value that a full or
            // closed channel refuses is dropped silently; a value that is not Unit fails the cast
            // first.
            1 -> (target as SendChannel<Unit>).trySend(value as Unit)
            2 -> {
                val mode = value as FFMpegMode
                when (mode) {
                    FFMpegMode.LOADING -> {
                        val preview = target as PreviewVideoBeforeSave
                        // The player is paused and the exporting message shown only while the
                        // fragment is still attached to an activity.
                        if (preview.activity != null) {
                            preview.player?.playWhenReady = false
                            preview.activity?.s0(preview.getString(R.string.exporting_video))
                        }
                    }
                    FFMpegMode.SUCCESS -> {
                        val preview = target as PreviewVideoBeforeSave
                        if (preview.activity != null) {
                            Analytics.logEvent(preview, "save_video")
                            // cacheDir is read before launching, so the coroutine body does not
                            // touch the binding later.
                            val cacheDir = preview.binding.root.context.cacheDir
                            preview.previewViewModel.value.viewModelScope.launch {
                                cacheDir.mkdirs()
                            }
                            preview.activity!!.f0()

                            // This coroutine is a separate job from the mkdirs launch above;
                            // nothing here makes one wait for the other.
                            preview.previewViewModel.value.viewModelScope.launch {
                                preview.previewViewModel.value.cacheMultipleFiles()
                            }
                            preview.nativeAdViewModel.nonMLNativeVideoData = null
                            val navController = preview.findNavController()
                            Analytics.navigateSafely(navController, R.id.previewVideoBeforeSave, R.id.action_previewVideoBeforeSave_exportSuccess)
                        }
                    }
                    FFMpegMode.CANCEL -> {
                        val preview = target as PreviewVideoBeforeSave
                        preview.activity?.f0()
                    }
                    FFMpegMode.ERROR -> {
                        // Unlike the other states, the toast is not guarded by an activity check;
                        // only the f0 call below is skipped when the activity is null.
                        val preview = target as PreviewVideoBeforeSave
                        Toast.makeText(
                            preview.binding.root.context,
                            preview.getString(R.string.error_in_exporting_video),
                            Toast.LENGTH_SHORT
                        ).show()
                        preview.activity?.f0()
                    }
                    else -> {}
                }
            }
            3 -> {
                val charSequence = value as List<CharSequence?>
                val soundFragment = target as SoundFragment
                // An empty list disables the field and any non-empty list enables it, even a list
                // that holds only nulls.
                soundFragment.binding.editText.isEnabled = charSequence.isNotEmpty()
            }
            4 -> {
                // A false value does nothing; all pager and dialog setup below happens only on
                // true.
                if (value as Boolean) {
                    val swipeCameraFilters = target as SwipeCameraFilters

                    val pageChanger = swipeCameraFilters.binding.viewPager
                    try {
                        // The adapter is rebuilt only while attached. Otherwise the pager gets
                        // whatever filterAdapter already holds. Any exception here is logged and
                        // setup continues with the touch listener.
                        if (swipeCameraFilters.activity != null) swipeCameraFilters.filterAdapter =
                            FilterPagerAdapter(
                                swipeCameraFilters.childFragmentManager,
                                swipeCameraFilters.viewLifecycleOwner.lifecycle
                            )
                        pageChanger.adapter = swipeCameraFilters.filterAdapter
                        pageChanger.isUserInputEnabled = false
                        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves offscreen
                        // page retention at the default.
                        pageChanger.offscreenPageLimit = -1
                        pageChanger.isSaveEnabled = false
                        pageChanger.setPageTransformer(DepthPageTransformer(0, 0))
                    } catch (e: Throwable) {
                        DebugUtils.logDebug(e.localizedMessage)
                    }

                    val view = swipeCameraFilters.binding.touchView
                    view.setOnTouchListener(
                        FilterTouchListener(swipeCameraFilters, swipeCameraFilters.binding.root.context)
                    )

                    // Without a current filter, the resource id falls back to R.string.vertical,
                    // which leads to page 0 below.
                    val correctEffect = swipeCameraFilters.filterViewModel.filterLiveData.value?.name ?: R.string.vertical
                    val correctEffectName = swipeCameraFilters.getString(correctEffect)
                    // Matching uses the resolved resource text, so a group is chosen only when
                    // that text equals one of these literals exactly. For example, "Swirl" selects
                    // page 2 with auto-rotate on, while an unlisted name selects page 1.
                    when (correctEffectName) {
                        in arrayOf("Horizontal", "Vertical") -> {
                            SwipeCameraFilters.autoRotateEnabled = false
                            pageChanger.setCurrentItem(0, false)
                        }
                        in arrayOf("Deform", "X-Ray", "Split Reflection", "Swirl", "Crack", "Buzz", "Mirror", "Wavy") -> {
                            SwipeCameraFilters.autoRotateEnabled = true
                            pageChanger.setCurrentItem(2, false)
                        }
                        in arrayOf("Sphere", "Blur", "Sketch", "Toon", "Smooth Toon", "Bulge", "Sphere Refraction") -> {
                            SwipeCameraFilters.autoRotateEnabled = false
                            pageChanger.setCurrentItem(3, false)
                        }
                        else -> {
                            SwipeCameraFilters.autoRotateEnabled = false
                            pageChanger.setCurrentItem(1, false)
                            // Only the fallback page records the name as currentEffect; the named
                            // groups leave it unchanged.
                            swipeCameraFilters.filterViewModel.currentEffect = correctEffectName!!
                        }
                    }
                    // The first entry whose resolved name matches wins. If none matches, the first
                    // list entry is applied, so setFilter always receives a filter.
                    swipeCameraFilters.filterViewModel.setFilter(
                        filter = SingleFilter.FILTERS_LIST.find { item:
                            SingleFilter -> swipeCameraFilters.getString(item.name) == correctEffectName }
                            ?: SingleFilter.FILTERS_LIST[0]
                    )

                    // Each path after this point returns, so emit ends here for kind 4 whatever
                    // the remote setting is.
                    if (AdFlags.skipHomeDialog) return
                    when (ConfigLoader.showHomePremiumDialog) {
                        0 -> { //off
                            Log.d(
                                "Camera Filter",
                                "showHomeScreenPremiumDialog: home dialog is off from remote config"
                            )
                            return
                        }
                        2 -> {
                            // isAdShown is set before the dialog is built. If anything below
                            // throws, the flag stays true and later emissions do not retry the
                            // dialog.
                            if (MainActivity.isAdShown) return
                            try {
                                MainActivity.isAdShown = true
                                swipeCameraFilters.auxBinding.option0.setOnClickListener(
                                    FilterClickListener(swipeCameraFilters, 0)
                                )
                                swipeCameraFilters.auxBinding.option1.setOnClickListener(
                                    FilterClickListener(swipeCameraFilters, 1)
                                )
                                swipeCameraFilters.auxBinding.option2.setOnClickListener(
                                    FilterClickListener(swipeCameraFilters, 2)
                                )
                                swipeCameraFilters.auxBinding.option3.setOnClickListener(
                                    FilterClickListener(swipeCameraFilters, 3)
                                )
                                swipeCameraFilters.auxBinding.option4.setOnClickListener(
                                    FilterClickListener(swipeCameraFilters, 4)
                                )
                                swipeCameraFilters.auxBinding.option5.setOnClickListener(
                                    FilterClickListener(swipeCameraFilters, 5)
                                )

                                // This step has its own try block, so a failure to set the
                                // transparent background still lets the dialog be shown.
                                try {
                                    swipeCameraFilters.dialog.window?.setBackgroundDrawableResource(
                                        android.R.color.transparent
                                    )
                                } catch (e: Throwable) {
                                    DebugUtils.logDebug(e.localizedMessage)
                                }

                                // The dialog cannot be dismissed by back or outside touch, so it
                                // closes only through its own click handlers.
                                swipeCameraFilters.dialog.setCancelable(false)
                                swipeCameraFilters.dialog.setOnShowListener(HomeDialogShowListener(swipeCameraFilters))
                                swipeCameraFilters.auxBinding.option6.setOnClickListener(
                                    FilterClickListener(swipeCameraFilters, 6)
                                )
                                swipeCameraFilters.dialog.show()
                            } catch (e: Throwable) {
                                DebugUtils.logDebug(e.localizedMessage)
                            }
                            return
                        }
                        // Settings 1, 0 and any unlisted value only log and return; 2 is the only
                        // setting that shows the dialog.
                        1 -> {
                            Log.d(
                                "Camera Filter",
                                "showHomeScreenPremiumDialog: show_home_premium_dialog = 1 but not user first start false"
                            )
                            return
                        }
                        else -> {
                            Log.d(
                                "Camera Filter",
                                "showHomeScreenPremiumDialog: show_home_premium_dialog != 1"
                            )
                            return
                        }
                    }
                }
            }
            // The value is stored through c.set on the target; no other state is touched.
            5 -> (target as t7.E_2).c.set(value as t7.p_2)
            else -> {
                val ref = target as Ref.ObjectRef<Any?>
                val result = value
                // While the ref still holds l9.c_2.b, the first value replaces it. Any later
                // emission finds a different element and throws, so at most one value is accepted.
                if (ref.element === l9.c_2.b) {
                    ref.element = result
                } else {
                    throw IllegalArgumentException("Flow has more than one element")
                }
            }
        }
    }
}
