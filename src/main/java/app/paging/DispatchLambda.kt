/*
 * Routes a two-argument callback to one of several unrelated actions chosen by kind: paging hint
 * delivery, filter selection, sound selection, opening a saved file's preview, starting a
 * recording, opening a trending video, and a coroutine context check. Each kind casts target and
 * both arguments to the types it expects without checking them first. A mismatched cast throws
 * ClassCastException unless a surrounding catch takes it. Every branch returns Unit except the
 * last, which returns an Int as one step of a fold over context elements. Kinds 4, 5 and 7 share
 * startRecording, which picks its fragment type from the same kind.
 */
package app.paging

import android.util.Log
import android.view.View
import ads.interstitial.InterstitialAdManager
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.analytics.Analytics
import config.AdConfig2 as AdConfig
import app.anim.shouldReplace
import app.navigation.MultiActionHandler
import androidx.fragment.app.activityViewModels
import feed.FeedViewModel
import app.preview.PreviewHelper
import app.recorder.CodecHolder
import app.trending.OpenTrendingVideo
import app.video2.DebugUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.filters.FilterFragment
import com.example.timewarpscan.ui.filters.SingleFilter
import com.example.timewarpscan.ui.previewVideo.LocalFragment
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.example.timewarpscan.ui.savedImages.data.BaseData
import com.example.timewarpscan.ui.savedImages.data.FileData
import com.example.timewarpscan.ui.shader.BasicDeformFragment
import com.example.timewarpscan.ui.shader.ShadersFragment
import com.example.timewarpscan.ui.trending.TrendingVideoFragment
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlin.jvm.internal.Lambda
import java.io.File
import java.io.IOException

/**
 * Arity 2 matches invoke's two parameters. kind fixes the branch for the life of the instance, and
 * target is the fragment, event or holder that the branch reads and changes.
 */
class DispatchLambda(
    val target: Any,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // Hooks the prepared recorder to the fragment's recorder view and starts it.
    fun startRecording(recorder: CodecHolder, file: File) {
        // From invoke, kind 4 maps to BasicDeformFragment, 5 to ShadersFragment, and 7 falls to
        // the WaterfallFragment default.
        when (kind) {
            4 -> {
                // The recorder is attached to the view and stored on the fragment before prepare
                // and start, so the fragment holds it even if prepare throws; the output file is
                // stored only after start returns.
                try {
                    val frag = target as BasicDeformFragment
                    // Only this branch sets isRecording, and it does so before any step that can
                    // throw.
                    frag.isRecording = true
                    val glThread = frag.binding.recorderView
                    recorder.targetView = glThread
                    frag.mediaRecorder = recorder
                    recorder.prepare()
                    recorder.start()
                    frag.videoFile = file
                } catch (e: Exception) {
                    // This branch catches any Exception, including a failed target cast, and only
                    // logs it.
                    DebugUtils.logDebug("Recording Fail " + e.message)
                }
            }
            5 -> {
                try {
                    val frag = target as ShadersFragment
                    val glThread = frag.binding.recorderView
                    recorder.targetView = glThread
                    frag.mediaRecorder = recorder
                    recorder.prepare()
                    recorder.start()
                    frag.videoFile = file
                } catch (e: IOException) {
                    // Here and in the default branch only IOException is caught; any other
                    // exception from the cast, prepare or start reaches the caller.
                    DebugUtils.logDebug("Recording Fail " + e.message)
                }
            }
            else -> {
                try {
                    val frag = target as WaterfallFragment
                    val glThread = frag.binding.recorderView
                    recorder.targetView = glThread
                    frag.recorder = recorder
                    recorder.prepare()
                    recorder.start()
                    frag.videoFile = file
                } catch (e: IOException) {
                    DebugUtils.logDebug("Recording Fail " + e.message)
                }
            }
        }
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                // Hand the hint to each holder whose current hint it takes priority over.
                val holder = first as HintHolder
                // The first holder is checked against PREPEND and the second against APPEND,
                // independently, so one event can replace either hint, both or neither.
                val appendHolder = second as HintHolder
                val event = target as PageEvent
                if (shouldReplace(event, holder.hint, LoadType.PREPEND)) {
                    holder.hint = event
                    // The hint is stored before the event goes to the sink's c, so the holder
                    // already reflects the event when c runs.
                    holder.sink.c(event)
                }
                if (shouldReplace(event, appendHolder.hint, LoadType.APPEND)) {
                    appendHolder.hint = event
                    appendHolder.sink.c(event)
                }
                return Unit
            }
            1 -> {
                val filter = first as SingleFilter
                val filterName = second as String
                val frag = target as FilterFragment
                val viewModel = frag.filterViewModel
                // The filter is applied and the feed selection cleared before the ad is attempted,
                // so both take effect even if no ad is shown or the ad call throws.
                viewModel.setFilter(filter)
                val feedViewModel = frag.feedViewModel
                feedViewModel.selected = null
                try {
                    val activity = frag.activity
                    // A fragment with no activity requests no ad, and the MultiActionHandler is
                    // then never created or run.
                    if (activity != null) {
                        InterstitialAdManager.showAndLoadInterstitial(
                            activity,
                            AdConfig.interstitialId,
                            true,
                            MultiActionHandler(10, filterName, frag) as (String) -> Unit
                        )
                    }
                } catch (e: Throwable) {
                    // Any Throwable from the ad call is logged and swallowed, so the callback
                    // still returns Unit.
                    DebugUtils.logDebug(e.localizedMessage)
                }
                return Unit
            }
            2 -> {
                // Both arguments may be null. A null sound goes straight to selectSound, and a
                // null helper sets previewHelper to null.
                val sound = first as SoundModel?
                val helper = second as PreviewHelper?
                val frag = target as LocalFragment
                val viewModel = frag.viewModel
                viewModel.selectSound(sound)
                frag.previewHelper = helper
                return Unit
            }
            3 -> {
                val fileData = first as FileData
                val imageView = second as View
                val frag = target as SaveFileFragment
                val binding = frag.binding
                // The checked radio button id is stored in a companion field, so it outlives this
                // fragment instance; it is also sent as checkType in the navigation arguments.
                SaveFileFragment.selectedFilter = binding.radioGroup.checkedRadioButtonId
                Analytics.logEvent(frag, "one_item_clk_in_library")
                SaveFileFragment.nativeAd = null
                val navController = NavHostFragment.findNavController(frag)
                val baseDataList = frag.adapter.currentList
                val allFiles = ArrayList<FileData>()
                // The files from every group are flattened in adapter order to find the tapped
                // file's position in the combined list; for example, groups [a, b] and [c] with c
                // tapped give index 2.
                for (base in baseDataList as Iterable<BaseData>) {
                    allFiles.addAll(base.files)
                }
                // Files are matched by their File value. A tapped file that is missing from the
                // list gives -1 as the index argument.
                val index = allFiles.map { it.file }.indexOf(fileData.file)
                val navArgs = bundleOf(
                    Pair("index", index),
                    Pair("checkType", binding.radioGroup.checkedRadioButtonId),
                )
                // The tapped view is the shared element, keyed by its transitionName. A view whose
                // transitionName is null fails the String cast below.
                val sharedPairs = arrayOf(Pair(imageView, imageView.transitionName))
                val extrasBuilder = N2.c_2(19)
                val sharedPair = sharedPairs[0]
                val sharedElement = sharedPair.first
                val sharedName = sharedPair.second as String
                (extrasBuilder.c as LinkedHashMap<View, String>).put(sharedElement, sharedName)
                Analytics.navigate(
                    navController,
                    R.id.singlePhotoFragment,
                    R.id.action_saveFileFragment_to_photoPreviewFragment,
                    navArgs,
                    T1.i_2(extrasBuilder.c as LinkedHashMap<View, String>)
                )
                return Unit
            }
            4 -> {
                // Kinds 4, 5 and 7 differ only in the fragment type startRecording casts target
                // to. The recorder and file casts happen here, outside its try blocks.
                startRecording(first as CodecHolder, second as File)
                return Unit
            }
            5 -> {
                startRecording(first as CodecHolder, second as File)
                return Unit
            }
            6 -> {
                val item = first as String
                val position = (second as Number).toInt()
                val frag = target as TrendingVideoFragment
                // The FeedViewModel is shared at activity scope, and value resolves the lazy
                // delegate to that instance.
                val feedViewModelLiveData = frag.activityViewModels<FeedViewModel>()
                val myVideoViewModel = feedViewModelLiveData.value
                val data = frag.adapter.b().d
                // The shared items list is replaced, not appended to, so it holds exactly the
                // adapter's current data before the ad is attempted.
                myVideoViewModel.items.clear()
                myVideoViewModel.items.addAll(data)
                val activity = frag.activity
                var activity2: MainActivity? = null
                // Only a MainActivity host gets the ad and the OpenTrendingVideo callback. For any
                // other host, or a detached fragment, the branch stops after the list copy and
                // never uses item and position.
                if (activity is MainActivity) {
                    activity2 = activity
                }
                if (activity2 != null) {
                    Log.i("stop_player", "called: ")
                    InterstitialAdManager.showAndLoadInterstitial(
                        activity2,
                        AdConfig.interstitialId,
                        true,
                        OpenTrendingVideo(frag, item, position)
                    )
                }
                return Unit
            }
            7 -> {
                startRecording(first as CodecHolder, second as File)
                return Unit
            }
            else -> {
                // Counts context elements; a Job element must descend from the collector's Job.
                val count = (first as Number).toInt()
                val event = second as kotlin.coroutines.CoroutineContext.Element
                val key = event.key
                // originalValue is what target's c returns for the same key as the incoming
                // element.
                val originalValue = (target as l9.A_2).c.get(key)
                if (key === kotlinx.coroutines.Job) {
                    val originalAccumulator = originalValue as kotlinx.coroutines.Job?
                    var emissionParent: kotlinx.coroutines.Job? = null
                    var job: kotlinx.coroutines.Job? = event as kotlinx.coroutines.Job
                    // The walk climbs from the emitting Job past m9.y_2 ancestors. It stops at the
                    // expected Job or at the first Job that is not an m9.y_2; running off the top
                    // leaves emissionParent null.
                    while (job != null) {
                        if (job === originalAccumulator || job !is m9.y_2) {
                            emissionParent = job
                            break
                        }
                        job = job.parent
                    }
                    // Example: with expected Job J, an emitting m9.y_2 whose parent is J stops at
                    // J and passes, while an emitting plain Job K stops at K and throws. With no
                    // expected Job, the check passes only if the chain is all m9.y_2 up to null.
                    if (emissionParent !== originalAccumulator) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + originalAccumulator +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // The Job element adds to the count only when an expected Job exists;
                    // otherwise the count passes through unchanged.
                    return if (originalAccumulator != null) count + 1 else count
                }
                // Any other element must be the very same instance stored for its key. For
                // example, count 2 becomes 3 on a match, and a mismatch returns Int.MIN_VALUE.
                return if (event !== originalValue) Int.MIN_VALUE else count + 1
            }
        }
    }
}
