/*
 * Routes one-argument callbacks by the integer kind. invoke(Any?) casts the argument and either
 * answers directly or hands it to a typed helper: the Throwable overload of invoke,
 * onStringSelected, onVisibilityChanged, handleLoadState, buildDescriptor or describeProjection.
 * The helper then casts target to the type that kind expects. The only state is the immutable pair
 * of target and kind, so an instance always does the same job, and a target of the wrong type
 * fails with ClassCastException when invoked. Most helpers switch on kind again and send any kind
 * they do not name to their final branch, so the kinds routed in invoke and the kinds handled
 * inside each helper must stay in step.
 */
package app.callbacks

import V1.H1_2
import V1.b0_2
import android.content.res.ColorStateList
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import analyzer.CameraRecordController as RecordingController
import analyzer.HideProgressJob as ShowRecordedVideoTask
import com.airbnb.lottie.LottieAnimationView
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.feedback.FeedbackFragment
import com.example.timewarpscan.ui.filters.FilterFragment
import com.example.timewarpscan.ui.language.LanguageFragment
import com.example.timewarpscan.ui.onboarding.OnboardingFragment
import com.example.timewarpscan.ui.premium.PremiumFragment
import com.example.timewarpscan.ui.previewVideo.LocalFragment
import com.example.timewarpscan.ui.trending.TrendingVideoFragment
import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar
import com.google.android.gms.tasks.CancellationTokenSource
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import t9.r0_2
import utils.AppExtensions
import views.ViewExtensions

/**
 * Single-argument callback; [kind] selects which behaviour runs on [target].
 */
class DispatchCallback(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(1),
    (Any?) -> Any? {
    /**
     * Formats a projection as it would be written in a type argument list: the type's toString
     * text, prefixed by "in " for contravariant and "out " for covariant projections.
     */
    private fun describeProjection(r: kotlin.reflect.KTypeProjection): String {
        // A star projection carries no variance, so it is printed as "*" without reading the type.
        val variance = r.variance ?: return "*"
        val type = r.type
        var str: String? = null
        if (type is kotlin.jvm.internal.TypeReference) {
            str = type.toString()
        }
        if (str == null) {
            str = type.toString()
        }
        // Ordinals follow the declaration order of KVariance: 0 is invariant, 1 is in and 2 is
        // out.
        return when (variance.ordinal) {
            0 -> str
            1 -> "in $str"
            2 -> "out $str"
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Kinds 14 to 16 act only on true, while the final branch (kind 17 via invoke) acts on both
     * true and false.
     */
    fun onVisibilityChanged(value: Boolean) {
        when (kind) {
            // On true, the local preview screen hides the sound list and the loading animation and
            // shows the placeholder; false changes nothing.
            16 -> {
                if (value) {
                    val fragment = target as LocalFragment
                    val binding = fragment.binding!!
                    val list = binding.rvSounds as RecyclerView
                    ViewExtensions.hide(list)
                    val binding2 = fragment.binding!!
                    val progress = binding2.progressBar as LottieAnimationView
                    ViewExtensions.hide(progress)
                    val binding3 = fragment.binding!!
                    val placeholder = binding3.placeholder as ConstraintLayout
                    ViewExtensions.show(placeholder)
                }
            }

            15 -> {
                if (value) {
                    val frag = target as PremiumFragment
                    AppExtensions.navigateSafely(NavHostFragment.findNavController(frag), R.id.premiumFragment, 2131361902, null, 12)
                }
            }

            14 -> {
                if (value) {
                    val fragment = target as OnboardingFragment
                    // Only hides the bottom ad container; nothing here shows it again when the
                    // value is false.
                    val container = fragment.binding.nativeAdContainerBottom
                    ViewExtensions.hide(container)
                }
            }

            else -> {
                if (value) {
                    // target must be a MainActivity or the cast throws; true calls onActive and
                    // false calls onInactive.
                    val activity = target as FragmentActivity
                    (activity as MainActivity).onActive()
                } else {
                    val activity = target as FragmentActivity
                    (activity as MainActivity).onInactive()
                }
            }
        }
    }

    /**
     * Each kind-specific branch returns early, so only kinds without a branch (21 via invoke)
     * reach the final append to the target list.
     */
    fun onStringSelected(selected: String) {
        if (kind == 10) {
            // Kind 10 stores selected as the view model's video path and logs the capture event.
            // It then launches ShowRecordedVideoTask in a Main-dispatcher scope, so the task runs
            // on the UI thread.
            val manager = target as RecordingController
            manager.fragment.viewModel.setVideoPath(selected)
            AppExtensions.logEvent(manager.fragment, "video_cam_capture")
            Log.d("", "showRecordedVideo: showing video  = " + manager.videoPath)
            val ctx = Dispatchers.Default
            val scope = AppExtensions.scopeOf(Dispatchers.Main)
            scope.launch { ShowRecordedVideoTask(manager)(this) }
            return
        }
        val lang: String
        if (kind == 12) {
            val frag = target as FilterFragment
            // Kind 12 ignores the string and only navigates from the filter screen.
            AppExtensions.navigateSafely(NavHostFragment.findNavController(frag), R.id.filterFragment, 2131361886, null, 12)
            return
        }
        if (kind == 13) {
            val fragment = target as LanguageFragment
            // Locale.ROOT keeps the event name independent of the device language; for example,
            // "Brazilian Portuguese" becomes the event "language_selected_brazilian_portuguese".
            lang = selected.lowercase(Locale.ROOT)
            AppExtensions.logEvent(
                fragment,
                "language_selected_" + lang.replace(
                    " ",
                    "_"
                )
            )
            // The icon, background tint and text colour of the action button are reset on every
            // selection, even when the same language is picked again.
            fragment.binding.actionIcon.setImageResource(2131231281)
            fragment.binding.actionButton.setBackgroundTintList(
                ColorStateList.valueOf(
                    0
                )
            )
            fragment.binding.actionText.setTextColor(-1)
            return
        }
        (target as ArrayList<String>).add(selected)
    }

    /**
     * Kind 5 passes a load state on to the target's listeners; any other kind (18 via invoke)
     * updates the list, error and empty views of the trending screen.
     */
    fun handleLoadState(loadState: V1.A_2) {
        when (kind) {
            5 -> {
                val helper = target as V1.k_2

                // When helper.d holds false, listeners run at once on the calling thread; a
                // CopyOnWriteArrayList is iterated over a snapshot, so listeners added or removed
                // during the loop do not break it.
                if (!(helper.d.value as Boolean)) {
                    for (listener in helper.h as CopyOnWriteArrayList<(V1.A_2) -> Unit>) {
                        listener.invoke(loadState)
                    }
                } else {
                    // Otherwise delivery goes through the handler. Any queued post of the runnable
                    // is removed, the newest state is stored in its AtomicReference, and the
                    // runnable is posted again, so a burst of calls here leaves one queued post,
                    // holding the latest state.
                    val handler = helper.j.value as Handler
                    val runnable = helper.k
                    handler.removeCallbacks(runnable)
                    (runnable.c as AtomicReference<Any?>).set(loadState)
                    handler.post(runnable)
                }
            }

            else -> {
                val frag = target as TrendingVideoFragment

                // The error layout replaces the list only when the adapter has no items and
                // shouldShowError agrees; otherwise the list is shown and the error layout hidden.
                if (frag.adapter.getItemCount() < 1 && AppExtensions.shouldShowError(frag)) {
                    val sv = frag.binding.errorLayout.root as ScrollView
                    ViewExtensions.show(sv)
                    val rv = frag.binding.trendingVideosRv
                    ViewExtensions.hide(rv)
                } else {
                    val sv = frag.binding.errorLayout.root as ScrollView
                    ViewExtensions.hide(sv)
                    val rv = frag.binding.trendingVideosRv
                    ViewExtensions.show(rv)
                }
                // This block can override the first one. With zero items, shouldShowError true,
                // loadState.d.d true and an empty adapter.b().d, the error layout is first shown,
                // then hidden again, and the no-data placeholder is shown with the ad container
                // hidden.
                if (loadState.d.d) {
                    if (frag.adapter.b().d.isEmpty()) {
                        val loadingFrame = frag.binding.NoDataplaceholder
                        ViewExtensions.show(loadingFrame)
                        val sv2 = frag.binding.errorLayout.root as ScrollView
                        ViewExtensions.hide(sv2)
                        val adLayout = frag.binding.nativeAdContainer
                        ViewExtensions.hide(adLayout)
                    } else {
                        val loadingFrame2 = frag.binding.NoDataplaceholder
                        ViewExtensions.hide(loadingFrame2)
                    }
                }
            }
        }
    }

    /**
     * Each kind casts p1 to the type it expects; kinds that only cause side effects return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                invoke(p1 as Throwable?)
                return Unit
            }

            1 -> {
                val entry = p1 as Map.Entry<*, *>
                // True when the target collection holds the transition name of the entry's view; a
                // view with no transition name gives null, which matches only if the collection
                // contains null.
                return (target as Iterable<*>).contains(ViewCompat.getTransitionName(entry.value as View))
            }

            2 -> {
                val key = p1 as String
                val owner = target as R1.B_2
                val pathArgs = owner.d
                val argumentValues = (owner.h_3.value as Map<*, *>).values
                val list = ArrayList<Any?>()
                for (argument in argumentValues as Iterable<R1.y_2>) {
                    list.addAll(argument.b)
                }
                val list1 = list + pathArgs
                // Returns true only if key is absent from owner.k, from the b list of every
                // argument and from owner.d; for example, a key listed in owner.d yields false.
                return !((owner.k.value as List<*>) + list1).contains(key)
            }

            3 -> {
                val entry = p1 as androidx.navigation.NavBackStackEntry
                return p0.n_2(1, target as androidx.navigation.fragment.FragmentNavigator, entry)
            }

            4 -> {
                // Identity comparison: true only when the argument's a is the very same object as
                // target, not merely an equal one.
                return (p1 as V1.a_2).a === (target as b0_2)
            }

            5 -> {
                handleLoadState(p1 as V1.A_2)
                return Unit
            }

            6,
            7,
            9,
            -> {
                invoke(p1 as Throwable?)
                return Unit
            }

            10,
            12,
            13,
            21,
            -> {
                onStringSelected(p1 as String)
                return Unit
            }

            11 -> {
                val chars = p1 as List<String>?
                val feedbackFragment = target as FeedbackFragment
                try {
                    // The id of the checked radio button picks which of the two option bindings is
                    // restyled.
                    val binding = if (feedbackFragment.binding.rgFeedbackType.checkedRadioButtonId == 2131362827) {
                        feedbackFragment.issueBinding
                    } else {
                        feedbackFragment.suggestionBinding
                    }
                    // Each child whose text is in the list gets one background and every other
                    // child gets the other; an empty list gives every child the non-matching
                    // background.
                    for (textView in (binding.root as android.view.ViewGroup).children) {
                        // Because each child has its own try, a failure on one child, such as a
                        // child that is not a TextView, is logged and the loop moves on to the
                        // next child.
                        try {
                            val drawable = if (chars!!.isEmpty()) {
                                androidx.core.content.ContextCompat.getDrawable(feedbackFragment.binding.root.getContext(), 2131231222)
                            } else {
                                val text = (textView as TextView).getText()
                                val textStr: String = text.toString()
                                if (chars.contains(textStr)) {
                                    androidx.core.content.ContextCompat.getDrawable(feedbackFragment.binding.root.getContext(), 2131231599)
                                } else {
                                    androidx.core.content.ContextCompat.getDrawable(feedbackFragment.binding.root.getContext(), 2131231222)
                                }
                            }
                            (textView as View).setBackground(drawable)
                        } catch (e: Throwable) {
                            ErrorLogger.log(e.localizedMessage)
                        }
                    }
                    FeedbackFragment.updateSubmitButton(feedbackFragment, chars)
                } catch (e: Throwable) {
                    ErrorLogger.log(e.localizedMessage)
                }
                return Unit
            }

            14,
            15,
            16,
            17,
            -> {
                onVisibilityChanged(p1 as Boolean)
                return Unit
            }

            18 -> {
                handleLoadState(p1 as V1.A_2)
                return Unit
            }

            19 -> {
                val samples = p1 as IntArray
                (target as WaveformSeekBar).setSampleFrom(samples)
                return Unit
            }

            20 -> {
                // Used when printing a collection's elements: an element that is the collection
                // itself is shown as "(this Collection)" instead of calling its toString, which
                // would recurse without end.
                return if (p1 === target) "(this Collection)" else p1.toString()
            }

            22 -> {
                return describeProjection(p1 as kotlin.reflect.KTypeProjection)
            }

            23 -> {
                // IntRange bounds are inclusive: a target of "timewarp" with 4..7 gives "warp".
                return (target as CharSequence).substring(
                    p1 as IntRange
                )
            }

            24 -> {
                val error = p1 as Throwable
                val transform = target as (Throwable) -> Any?
                var result: Any?
                try {
                    val mapped = transform(error) as Throwable
                    result = mapped
                    // The mapped error is kept only if its message equals the original's message
                    // or the original's toString(). For example, original "timeout" and mapped
                    // "timeout" is kept, while mapped "retry" matches neither and gives null.
                    if (error.message != mapped.message && mapped.message != error.toString()) {
                        result = null
                    }
                } catch (e: Throwable) {
                    // A throwing transform, or one returning something other than a Throwable, is
                    // caught here. The failure result then becomes null.
                    result = Result.failure<Throwable>(e)
                }
                // Only a Result holding the caught failure becomes null here; a kept mapped
                // Throwable, or the null set above, is returned as it is.
                return if (result is Result<*> && result.isFailure) null else result as Throwable?
            }

            25,
            26,
            -> {
                invoke(p1 as Throwable?)
                return Unit
            }

            27,
            28,
            -> {
                buildDescriptor(p1 as r9.a_2)
                return Unit
            }

            else -> {
                // Kind 8 and any kind outside 0 to 28 end up here. The index picks the matching
                // entries from f and g, which are joined as f[index] + ": " + g[index].h(); an
                // index out of range throws.
                val index = (p1 as Number).toInt()
                return (
                    target as r9.h_2
                    ).f[index] + ": " + (target as r9.h_2).g[index].h()
            }
        }
    }

    /**
     * Completion handler; the argument is the failure cause, or null on normal completion.
     */
    fun invoke(arg1: Throwable?) {
        when (kind) {
            0 -> {
                // For kind 0, a failure cause is stored in target.g inside a z0.l_2; the removal
                // below runs on both success and failure.
                val error = arg1
                if (error != null) {
                    (target as app.callbacks.O_2).g.value = z0.l_2(error)
                }
                // O_2.j is reached through the class rather than an instance, so the entry keyed
                // by the absolute path from c() is removed under the O_2.k lock.
                synchronized(app.callbacks.O_2.k) { app.callbacks.O_2.j.remove((target as app.callbacks.O_2).c().getAbsolutePath()) }
            }

            // Cancels target.b as a Job with no cause, whatever arg1 holds.
            6 -> {
                ((target as A.i_2).b as kotlinx.coroutines.Job).cancel(null)
            }

            7 -> {
                (target as H1_2).q(null)
            }

            9 -> {
                val error = arg1

                // Kind 9 passes the outcome on to owner.b: normal completion requires b to be done
                // already, cancellation cancels b, and any other error is handed to b.j.
                val owner = target as androidx.work.n_2
                if (error == null) {
                    require(owner.b.isDone()) { "Failed requirement." }
                } else if (error is CancellationException) {
                    owner.b.cancel(true)
                } else {
                    // One level of wrapping is removed: an error with a cause passes that cause,
                    // and one without passes itself; for example, a wrapper around an IOException
                    // passes the IOException.
                    val cause = error.cause
                    owner.b.j(if (cause != null) cause else error)
                }
            }

            // Kind 25 releases one semaphore permit on completion, whether or not arg1 is null.
            25 -> {
                (target as kotlinx.coroutines.sync.Semaphore).release()
            }

            else -> {
                (target as CancellationTokenSource).cancel()
            }
        }
    }

    /**
     * Fills a serial descriptor builder: kind 27 copies annotations from the target's serializer,
     * and kind 28 builds the two-element "type"/"value" layout.
     */
    fun buildDescriptor(builder: r9.a_2) {
        val emptyAnnotations = emptyList<Annotation>()

        when (kind) {
            27 -> {
                val serializer = (target as q9.a_2).b
                // A null serializer, or a null anywhere in the descriptor chain, leaves the
                // builder with an empty annotation list.
                builder.a = serializer?.descriptor?.annotations ?: emptyAnnotations
            }

            else -> { // 28
                r9.a_2.a(builder, "type", r0_2.b)
                // The name of the value element wraps the target class's simple name, so a class
                // named Shape gives "kotlinx.serialization.Polymorphic<Shape>"; the annotations
                // are then reset to empty.
                val simpleName = "kotlinx.serialization.Polymorphic<" +
                    ((target as q9.f_2).a as kotlin.jvm.internal.ClassReference).simpleName + ">"
                r9.a_2.a(
                    builder,
                    "value",
                    m9.a_2.c(simpleName, r9.l_2.a, arrayOf<r9.g_2>(), r9.k_2.d)
                )
                builder.a = emptyAnnotations
            }
        }
    }
}
