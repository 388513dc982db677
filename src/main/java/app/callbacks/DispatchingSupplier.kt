/*
 * Implements one no-argument function whose behavior is fixed by caseIndex at construction. Each
 * case casts receiver to the type that case expects, then builds and returns an object, runs a
 * side effect and returns Unit, or returns a derived value. A receiver of the wrong type for its
 * case throws ClassCastException when invoked, and any caseIndex not matched falls into the
 * certificate-list branch at the end. Cases 10 and 27 hand their receiver on to a DispatchCallback
 * with an index of its own. Case 0 reads and updates DataStoreHolder's static lock and active-file
 * set, which every invocation shares.
 */
package app.callbacks

import android.app.AlertDialog
import android.media.MediaMuxer
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.camera.PlaybackSpeedHolder
import components.ComponentHolder
import app.component.ComponentProvider
import databinding.BlankFragmentBinding
import databinding.ExitDialogBinding
import app.databinding.FeedbackBinding2
import app.databinding.SingleVideoPlayerBinding
import app.gallery.DateGroupAdapter
import app.media.CodecFactory
import app.recorder.CodecHolder
import app.media.MediaSourceFactory
import app.media.MediaSourceHolder
import app.preview.video.SoundPresenter
import app.preview.video.VideoPreviewFragment
import app.recording.VideoRecorder
import app.serialization.SerializerAdapter
import app.video2.ApplicationScope
import analyzer.CameraRecordController
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.BlankFragment
import com.example.timewarpscan.ui.dialogs.ExitDialogBottomSheet
import com.example.timewarpscan.ui.feedback.FeedbackFragment
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import com.example.timewarpscan.ui.previewVideo.SoundFragment
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import z.V_2
import androidx.lifecycle.C0_2
import androidx.lifecycle.p0_2
import V1.b0_2
import V1.d0_2
import V1.h0_2
import V1.j0_2
import V1.o1_2

// One function object for many call sites; caseIndex selects which body runs on the receiver.
class DispatchingSupplier(
    val receiver: Any,
    val caseIndex: Int
) : Function0<Any?> {
    /**
     * caseIndex is fixed at construction, so every call on one instance runs the same branch, and
     * each branch returns directly. Branches that only have side effects return Unit so the call
     * still fits Function0<Any?>.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // Registers the file's path in a set shared by all holders before handing back the
                // file, so a second DataStore opened on the same path is rejected when it is
                // created rather than both stores writing to one file.
                val dataStore = receiver as DataStoreHolder
                val file = dataStore.fileProvider.invoke()
                val canonicalPath = file.absolutePath
                // The lock makes check-and-add atomic, so two threads creating stores for the same
                // path cannot both see it as absent. Set.add returns false for a duplicate path,
                // which makes check throw IllegalStateException with the message below, and the
                // file is not returned.
                synchronized(DataStoreHolder.lock) {
                    check(DataStoreHolder.activeFiles.add(canonicalPath)) {
                        "There are multiple DataStores active for the same file: $file. You should" +
                            " either maintain your DataStore as a singleton or confirm that there is no" +
                            " two DataStore's active on the same file (by confirming that the scope is" +
                            " cancelled)."
                    }
                }
                // Nothing in this branch removes the path, so invoking case 0 twice for the same
                // path throws on the second call unless the path is taken out of activeFiles in
                // between.
                return file
            }
            1 -> {
                val scope = receiver as androidx.lifecycle.j_2
                scope.m = null
                return Unit
            }
            2 -> {
                val scope = receiver as C0_2
                return p0_2.e(scope)
            }
            3 -> {
                val controller = receiver as androidx.navigation.NavController
                // Builds a fresh inflater on each call from the controller's context and navigator
                // provider, so graphs it inflates resolve their destinations through the
                // navigators already registered on that controller.
                return androidx.navigation.NavInflater(controller.context, controller.navigatorProvider)
            }
            4 -> {
                val fragment = receiver as NavHostFragment
                val context = fragment.context
                // The context is null until the fragment is attached, and the navigators below
                // need it, so creating the controller any earlier fails fast with
                // IllegalStateException.
                if (context == null) {
                    throw IllegalStateException("NavController cannot be created before the fragment " + "is attached")
                }
                // The library's own navHostController lazy, written with navigation-runtime's public
                // API (the fields the decompiled copy wrote are private to NavController/NavHostFragment).
                val navController = androidx.navigation.NavHostController(context)
                val hostFragment = fragment
                // Tying the controller to the fragment's lifecycle and to the activity's back
                // dispatcher lets system back presses pop this controller's back stack while the
                // fragment is started.
                navController.setLifecycleOwner(hostFragment)
                navController.setOnBackPressedDispatcher(fragment.requireActivity().onBackPressedDispatcher)
                val viewModelStore = fragment.viewModelStore
                // The controller's back-stack ViewModel lives in the fragment's store; swapping the
                // store after a graph is set would split back stack state, so the controller checks that.
                navController.setViewModelStore(viewModelStore)
                // Navigators are added before any state is restored or any graph is set, because
                // restoring and inflating destinations look up navigators by name in this
                // provider.
                val requireContext = fragment.requireContext()
                val supportFragmentManager = fragment.childFragmentManager
                // Dialog destinations go through the child fragment manager, so they belong to
                // this host rather than to the activity's fragment manager.
                val fragmentNavigator = androidx.navigation.fragment.DialogFragmentNavigator(requireContext, supportFragmentManager)
                val navigatorProvider = navController.navigatorProvider
                navigatorProvider.addNavigator(fragmentNavigator)
                val requireContext2 = fragment.requireContext()
                val supportFragmentManager2 = fragment.childFragmentManager
                // FragmentNavigator places fragments in the container with this id. An id of 0 or
                // -1 is replaced by the fixed resource id, e.g. a host with id 0 places its
                // fragments in that fixed container instead.
                var id = fragment.id
                id = if (id == 0 || id == -1) 2131362723 else id
                val hostNavigator = androidx.navigation.fragment.FragmentNavigator(requireContext2, supportFragmentManager2, id)
                navigatorProvider.addNavigator(hostNavigator)
                // A restored bundle for a key can be consumed only once, so each key is read
                // exactly once here, just before its provider is registered under the same key.
                val registry = fragment.savedStateRegistry
                val navState: Bundle? = registry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (navState != null) {
                    // Setting the app's class loader before restoring lets parcelables inside the
                    // bundle, such as destination arguments, be rebuilt with app classes.
                    navState.setClassLoader(context.classLoader)
                    navController.restoreState(navState)
                }
                // The provider runs at each save, so it records the controller's back stack as it
                // is then; a null result from saveState is replaced by an empty bundle.
                registry.registerSavedStateProvider("android-support-nav:fragment:navControllerState") {
                    navController.saveState() ?: Bundle.EMPTY
                }
                val savedState: Bundle? = registry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                // 0 stands for no graph id having been saved.
                var graphId = 0
                if (savedState != null) {
                    graphId = savedState.getInt("android-support-nav:fragment:graphId")
                }
                val savedGraphId = graphId
                // When the captured id is 0 the saved bundle is left empty, so the next restore
                // reads 0 again and falls back to the fragment arguments below.
                registry.registerSavedStateProvider("android-support-nav:fragment:graphId") {
                    Bundle().apply { if (savedGraphId != 0) putInt("android-support-nav:fragment:graphId", savedGraphId) }
                }
                // A restored graph id wins over the arguments, e.g. restored 5 and argument 7 set
                // graph 5. With neither present, no graph is set and the controller is returned
                // without one.
                if (graphId != 0) {
                    navController.setGraph(graphId)
                } else {
                    val args = fragment.arguments
                    var graphIdArg = 0
                    if (args != null) {
                        graphIdArg = args.getInt("android-support-nav:fragment:graphId")
                    }
                    // Start-destination arguments are used only together with the argument graph
                    // id and may be null.
                    val startDestinationArgs = args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (graphIdArg != 0) {
                        navController.setGraph(graphIdArg, startDestinationArgs)
                    }
                }
                return navController
            }
            5 -> {
                val differ = receiver as d0_2
                // Takes the last element of the list, or null when it is empty, and returns it
                // only when it is an h0_2 whose a equals b0_2.REFRESH; an empty list, another
                // element type or another value all give null.
                val pageEvent = (differ.b.a as V1.F_2).a.b().lastOrNull() as j0_2?
                return if (pageEvent != null && pageEvent is h0_2) {
                    val refreshState = pageEvent as h0_2
                    if (refreshState.a == b0_2.REFRESH) {
                        pageEvent
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            6 -> {
                // Cancels the deferred with no cause, which makes any caller awaiting it receive
                // CancellationException; cancelling a deferred that has already completed has no
                // effect.
                val job = receiver as kotlinx.coroutines.CompletableDeferred<*>
                (job as kotlinx.coroutines.Job).cancel(null)
                return Unit
            }
            7 -> {
                val paging = receiver as o1_2
                paging.j.c(Unit)
                return Unit
            }
            8 -> {
                val componentHolder = receiver as ComponentHolder
                // Each call builds a new provider around the holder's current component; nothing
                // is cached between calls.
                return ComponentProvider(componentHolder.component)
            }
            9 -> {
                val app = receiver as MyApplication
                return ApplicationScope(app)
            }
            10 -> {
                val controller = receiver as CameraRecordController
                // Wraps the controller in a DispatchCallback with index 10 and gives it to a new
                // VideoRecorder; this supplier keeps no reference to the recorder it returns.
                return VideoRecorder(DispatchCallback(controller, 10))
            }
            11 -> {
                val fragment = receiver as BlankFragment
                // Inflating with a null parent and attachToRoot false returns the layout's own
                // root unattached, which the binding then wraps.
                val inflated = fragment.layoutInflater.inflate(R.layout.blank_fragment, null as ViewGroup?, false)
                if (inflated == null) {
                    throw NullPointerException("rootView")
                }
                // The layout root must be a FrameLayout, or this cast throws ClassCastException.
                return BlankFragmentBinding(inflated as FrameLayout)
            }
            12 -> {
                val dialog = receiver as ExitDialogBottomSheet
                // Each required id goes through d0 with the inflated root, and a null result
                // throws NullPointerException naming that resource, so a layout edit that drops or
                // renames a required view fails at inflation instead of later.
                val inflated = dialog.layoutInflater.inflate(R.layout.exit_dialog, null as ViewGroup?, false)
                var textView: TextView? = null
                var nativeAdViewContainer: NativeAdView? = null
                textView = o6.c_2.d0(R.id.txt1, inflated) as TextView?
                if (textView != null) {
                    // This ImageView must be present but is not kept in the binding.
                    if ((o6.c_2.d0(R.id.dialog_messgae_text, inflated) as ImageView?) == null) {
                        throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.dialog_messgae_text)).let {
                            NullPointerException(it)
                        }
                    } else {
                        nativeAdViewContainer = o6.c_2.d0(R.id.nativeAdViewContainer, inflated) as NativeAdView?
                        if (nativeAdViewContainer != null) {
                            // Binding arguments follow constructor order: root, text view, ad
                            // container; the root must be a ConstraintLayout or the cast throws.
                            return ExitDialogBinding(inflated as ConstraintLayout, textView, nativeAdViewContainer)
                        } else {
                            throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.nativeAdViewContainer)).let {
                                NullPointerException(it)
                            }
                        }
                    }
                } else {
                    throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.txt1)).let {
                        NullPointerException(it)
                    }
                }
            }
            13 -> {
                val feedbackFragment = receiver as FeedbackFragment
                // Same check pattern across thirteen required ids, run in the fixed order below,
                // so when several are missing only the earliest is reported, e.g. back_img before
                // divider.
                val inflated = feedbackFragment.layoutInflater.inflate(R.layout.feedback, null as ViewGroup?, false)
                var appCompatRadioButton: AppCompatRadioButton? = null
                var appCompatRadioButton2: AppCompatRadioButton? = null
                var viewStub: ViewStub? = null
                var nativeAdViewContainer: NativeAdView? = null
                var cancelBtn: ImageView? = null
                var radioGroup: RadioGroup? = null
                var nativeAdStub: ViewStub? = null
                var commonQueEdt: EditText? = null
                var submitLinear: LinearLayout? = null
                var divider: View? = null
                var imageView: ImageView? = null
                var previewText: TextView? = null
                imageView = o6.c_2.d0(R.id.back_img, inflated) as ImageView?
                if (imageView != null) {
                    previewText = o6.c_2.d0(R.id.dialog_title, inflated) as TextView?
                    if (previewText != null) {
                        commonQueEdt = o6.c_2.d0(R.id.common_que_edt, inflated) as EditText?
                        if (commonQueEdt != null) {
                            cancelBtn = o6.c_2.d0(R.id.cancel_btn, inflated) as ImageView?
                            if (cancelBtn != null) {
                                viewStub = o6.c_2.d0(R.id.grid_view_stub, inflated) as ViewStub?
                                if (viewStub != null) {
                                    nativeAdViewContainer = o6.c_2.d0(R.id.nativeAdViewContainer, inflated) as NativeAdView?
                                    if (nativeAdViewContainer != null) {
                                        radioGroup = o6.c_2.d0(R.id.radio_grp_private, inflated) as RadioGroup?
                                        if (radioGroup != null) {
                                            appCompatRadioButton = o6.c_2.d0(R.id.private_yes, inflated) as AppCompatRadioButton?
                                            if (appCompatRadioButton != null) {
                                                appCompatRadioButton2 = o6.c_2.d0(R.id.private_no, inflated) as AppCompatRadioButton?
                                                if (appCompatRadioButton2 != null) {
                                                    nativeAdStub = o6.c_2.d0(R.id.showAllAdsStub, inflated) as ViewStub?
                                                    if (nativeAdStub != null) {
                                                        // txt3 must be present but is not kept in the
                                                        // binding.
                                                        if ((o6.c_2.d0(R.id.txt3, inflated) as TextView?) != null) {
                                                            submitLinear = o6.c_2.d0(R.id.submitLinear, inflated) as LinearLayout?
                                                            if (submitLinear != null) {
                                                                // divider is kept as a plain View, so any view type
                                                                // satisfies this check.
                                                                divider = o6.c_2.d0(R.id.divider, inflated)
                                                                if (divider != null) {
                                                                    // Both radio buttons are required to exist, but only
                                                                    // their group is passed into the binding.
                                                                    return FeedbackBinding2(inflated as ConstraintLayout, imageView, previewText, commonQueEdt, cancelBtn, viewStub, nativeAdViewContainer, radioGroup, nativeAdStub, submitLinear, divider)
                                                                } else {
                                                                    throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.divider)).let {
                                                                        NullPointerException(it)
                                                                    }
                                                                }
                                                            } else {
                                                                throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.submitLinear)).let {
                                                                    NullPointerException(it)
                                                                }
                                                            }
                                                        } else {
                                                            throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.txt3)).let {
                                                                NullPointerException(it)
                                                            }
                                                        }
                                                    } else {
                                                        throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.showAllAdsStub)).let {
                                                            NullPointerException(it)
                                                        }
                                                    }
                                                } else {
                                                    throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.private_no)).let {
                                                        NullPointerException(it)
                                                    }
                                                }
                                            } else {
                                                throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.private_yes)).let {
                                                    NullPointerException(it)
                                                }
                                            }
                                        } else {
                                            throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.radio_grp_private)).let {
                                                NullPointerException(it)
                                            }
                                        }
                                    } else {
                                        throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.nativeAdViewContainer)).let {
                                            NullPointerException(it)
                                        }
                                    }
                                } else {
                                    throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.grid_view_stub)).let {
                                        NullPointerException(it)
                                    }
                                }
                            } else {
                                throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.cancel_btn)).let {
                                    NullPointerException(it)
                                }
                            }
                        } else {
                            throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.common_que_edt)).let {
                                NullPointerException(it)
                            }
                        }
                    } else {
                        throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.dialog_title)).let {
                            NullPointerException(it)
                        }
                    }
                } else {
                    throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.back_img)).let {
                        NullPointerException(it)
                    }
                }
            }
            14 -> {
                val fragment = receiver as SingleVideoPlayerFragment
                // Same pattern for the single-video layout, with three required children checked
                // in the order image, ad container, list.
                val inflated = fragment.layoutInflater.inflate(R.layout.single_video_player, null as ViewGroup?, false)
                var recyclerView: RecyclerView? = null
                var networkLinkImg: ImageFilterView? = null
                var nativeAdViewContainer: NativeAdView? = null
                networkLinkImg = o6.c_2.d0(R.id.networkLinkImg, inflated) as ImageFilterView?
                if (networkLinkImg != null) {
                    nativeAdViewContainer = o6.c_2.d0(R.id.nativeAdViewContainer, inflated) as NativeAdView?
                    if (nativeAdViewContainer != null) {
                        recyclerView = o6.c_2.d0(R.id.recyclerview, inflated) as RecyclerView?
                        if (recyclerView != null) {
                            // The root must be a ConstraintLayout, or the cast throws
                            // ClassCastException.
                            return SingleVideoPlayerBinding(inflated as ConstraintLayout, networkLinkImg, nativeAdViewContainer, recyclerView)
                        } else {
                            throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.recyclerview)).let {
                                NullPointerException(it)
                            }
                        }
                    } else {
                        throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.nativeAdViewContainer)).let {
                            NullPointerException(it)
                        }
                    }
                } else {
                    throw "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.networkLinkImg)).let {
                        NullPointerException(it)
                    }
                }
            }
            15 -> {
                val fragment = receiver as SoundFragment
                // A new presenter is built on every call, bound to the given fragment.
                return SoundPresenter(fragment)
            }
            16 -> {
                val dialog = receiver as AlertDialog
                dialog.dismiss()
                return Unit
            }
            17 -> {
                val fragment = receiver as VideoPreviewFragment
                // Starts from zeroed metrics, so when the fragment has no activity, or the window
                // manager or display is null, the result is 0f instead of an exception.
                val displayMetrics = DisplayMetrics()
                val activity = fragment.activity
                if (activity != null) {
                    val windowManager = activity.windowManager
                    if (windowManager != null) {
                        // The width reflects the display's current rotation, e.g. a display 1080
                        // pixels wide in that rotation gives 1080f.
                        val display = windowManager.defaultDisplay
                        if (display != null) {
                            display.getMetrics(displayMetrics)
                        }
                    }
                }
                return displayMetrics.widthPixels.toFloat()
            }
            18 -> {
                val adapter = receiver as DateGroupAdapter
                // Rebinds all rows first and only then invokes the selection listener, so the
                // listener runs after the adapter has been told its data changed.
                adapter.notifyDataSetChanged()
                adapter.onSelectionChanged.invoke()
                return Unit
            }
            19 -> {
                val closeable = receiver as V_2
                closeable.close()
                return Unit
            }
            20 -> {
                val speedHolder = receiver as PlaybackSpeedHolder
                // One second is 1,000,000 microseconds, divided by the holder's speed, e.g. speed
                // 2 gives 500,000; higher speeds give shorter spans.
                val microSeconds = TimeUnit.SECONDS.toMicros(1L)
                return (microSeconds / speedHolder.speed).toLong()
            }
            21 -> {
                val path = receiver as String
                // Opens a muxer writing to the receiver path; format 0 is
                // MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4. The constructor throws IOException
                // when the file cannot be opened.
                return MediaMuxer(path, 0)
            }
            22 -> {
                val holder = receiver as MediaSourceHolder
                return MediaSourceFactory(holder)
            }
            23 -> {
                val holder = receiver as CodecHolder
                return CodecFactory(holder)
            }
            24 -> {
                val holder = receiver as SerializerConfig
                return SerializerAdapter(holder)
            }
            25 -> {
                // Any object array passes this cast, whatever its element type; a primitive array
                // throws ClassCastException.
                val elements = receiver as Array<Any?>
                return S2.a_2.y(elements)
            }
            26 -> {
                // Returns the receiver unchanged, so this case behaves as a constant supplier.
                return receiver
            }
            27 -> {
                // Builds a descriptor named kotlinx.serialization.Polymorphic with no type
                // parameters, passing a DispatchCallback with index 28 on the same builder object
                // as its last argument.
                val kind = r9.c_2.a
                val typeParameters = emptyArray<r9.g_2>()
                val builder = receiver as q9.f_2
                val descriptor = m9.a_2.c(
                    "kotlinx.serialization.Polymorphic",
                    kind,
                    typeParameters,
                    DispatchCallback(builder, 28)
                )
                return r9.b_2(descriptor, builder.a)
            }
            28 -> {
                val descriptor = receiver as r9.h_2
                return S2.a_2.t(descriptor, descriptor.k)
            }
            else -> {
                // Any index not matched above, negative ones included, lands here and expects a
                // B9.l_2 receiver.
                val response = receiver as B9.l_2
                // The !! throws NullPointerException when e is null.
                val certificates = response.e!!.a()
                // A Collection sizes the list exactly, e.g. 3 certificates give capacity 3; other
                // iterables start at capacity 10 and grow as needed.
                val mapped = if (certificates is Collection<*>) certificates.size else 10
                val result = ArrayList<X509Certificate>(mapped)
                for (cert in certificates) {
                    // Each element is cast, so a certificate of another type throws
                    // ClassCastException and no partial list is returned.
                    result.add(cert as X509Certificate)
                }
                return result
            }
        }
    }
}
