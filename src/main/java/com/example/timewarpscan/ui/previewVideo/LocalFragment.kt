/*
 * Shows a list of sounds in a Hilt-injected fragment. On attach it wraps its context through
 * FragmentComponentManager and fetches a VideoPlayer from the app component. onCreateView then
 * checks each required child view before building VideoViewBinding. onViewCreated connects a
 * SoundListAdapter to the RecyclerView, observes the activity-scoped SoundViewModel's filter
 * LiveData and starts a coroutine in the view's lifecycle scope. The adapter and binding exist
 * only between view creation and onDestroyView, and onPause expects the adapter to be set.
 */
package com.example.timewarpscan.ui.previewVideo

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchCallback
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.example.timewarpscan.R
import dagger.hilt.internal.GeneratedComponentManager
import android.content.ContextWrapper
import androidx.lifecycle.ViewModelProvider
import app.video2.VideoPlayer
import databinding.VideoViewBinding
import app.startup.FragmentComponent
import extensions.findChildViewById
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.preview.PreviewHelper
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.paging.DispatchLambda
import dagger.hilt.android.internal.managers.FragmentComponentManager
import observers.LiveDataObserver
import app.preview.video.RepeatOnStartedBlock
import app.preview.video.SoundListAdapter
import app.preview.video.SoundViewModel
import dagger.hilt.internal.Preconditions

/**
 * Implements GeneratedComponentManager so Hilt can ask this fragment for its component, which
 * generatedComponent creates on first use.
 */
class LocalFragment() : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Hilt context wrapper, built once by injectContext; getContext returns it in place of the raw
     * host context.
     */
    var componentContext: ContextWrapper? = null
    /**
     * Holds the result of c_2.z on the host context, set together with componentContext;
     * getContext reads it when the raw context is null.
     */
    var contextReady: Boolean = false
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock = Any()
    /**
     * Both onAttach overloads try to inject, so this flag makes the VideoPlayer fetch happen once
     * per instance.
     */
    var injected = false

    val viewModel: SoundViewModel by activityViewModels()
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    var binding: VideoViewBinding? = null
    var adapter: SoundListAdapter? = null
    var previewHelper: PreviewHelper? = null
    var appComponent: VideoPlayer? = null
    /**
     * Main-dispatcher scope not tied to any lifecycle; the scope property lets helpers read or
     * replace it.
     */
    var mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    // Names the list's helpers (app/preview/video, app/callbacks) use for the same state.
    val _binding: VideoViewBinding? get() = binding
    var scope: CoroutineScope
        get() = mainScope
        set(value) {
            mainScope = value
        }
    /**
     * Throws if read before onAttach has fetched the player.
     */
    val mediaPlayerHelper: VideoPlayer get() = appComponent!!
    val currentPlayer: MediaPlayer? get() = appComponent?.player

    constructor(videoPath: String) : this()

    companion object {
        const val defaultFlag = 0
    }

    // ── DI Resolvers ─────────────────────────────────────────────────────────

    override fun generatedComponent(): Any {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (componentManager == null) synchronized(componentLock) {
            if (componentManager == null)
                componentManager = FragmentComponentManager(this)
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Requires an attached fragment, because super.getContext() is force-unwrapped; once the
     * wrapper exists, later calls do nothing.
     */
    fun injectContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext()!!, this)
            contextReady = c_2.z(super.getContext())
        }
    }

    // ── Overrides ────────────────────────────────────────────────────────────

    override fun getContext(): Context? =
        if (super.getContext() == null && !contextReady) null
        else injectContext().let { componentContext }

    /**
     * Wraps the default factory with Hilt's fragment factory so view models owned by this fragment
     * can be injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectContext()
        if (!injected) {
            injected = true
            // Takes the player from the app component's VideoPlayer provider, reached through the
            // fragment component.
            appComponent = (generatedComponent() as FragmentComponent)
                .appComponent.videoPlayerProvider.get() as VideoPlayer
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the container only supplies layout params.
        val viewLayout = inflater.inflate(R.layout.fragment_local, group, false)
        // Id reported when a required child view is missing
        var missingId = R.id.imageTitleIcon
        // Each lookup first sets missingId, so the exception names the first absent view. For
        // example, if imageTitleIcon and placeholder exist but progressBar does not, the chain
        // falls through with missingId equal to R.id.progressBar.
        val imageView = findChildViewById(R.id.imageTitleIcon, viewLayout) as ImageView?
        if (imageView != null) {
            missingId = R.id.placeholder
            val controlsRoot = findChildViewById(R.id.placeholder, viewLayout) as ConstraintLayout?
            if (controlsRoot != null) {
                missingId = R.id.progressBar
                val animationView = findChildViewById(R.id.progressBar, viewLayout) as LottieAnimationView?
                if (animationView != null) {
                    missingId = R.id.rvSounds
                    val recyclerView = findChildViewById(R.id.rvSounds, viewLayout) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.textView
                        val textView = findChildViewById(R.id.textView, viewLayout) as TextView?
                        if (textView != null) {
                            // The layout root is cast to ConstraintLayout, so a different root
                            // type throws ClassCastException here.
                            val newBinding = VideoViewBinding(
                                viewLayout as ConstraintLayout, imageView, controlsRoot,
                                animationView, recyclerView, textView, 4
                            )
                            binding = newBinding
                            return newBinding.root
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = viewLayout.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Drops the view-bound references; after this, binding!! or adapter!! throw until the view is
     * recreated.
     */
    override fun onDestroyView() {
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater with the Hilt context wrapper, so views inflated for this fragment
        // see the component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onPause() {
        // Only while recordingState holds null: redraws the selected row, then sets
        // selectedPosition to -1 so no sound stays marked after pause.
        if (viewModel.recordingState.value == null) {
            adapter!!.notifyItemChanged(adapter!!.selectedPosition)
            adapter!!.selectedPosition = -1
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Animations are switched off so that notifyItemChanged refreshes redraw rows without
        // animating.
        adapter = SoundListAdapter(DispatchLambda(this, 2))
        (binding!!.recyclerView as RecyclerView).adapter = adapter!!
        (binding!!.recyclerView as RecyclerView).itemAnimator = null
        (binding!!.recyclerView as RecyclerView).clearAnimation()
        (binding!!.recyclerView as RecyclerView).layoutAnimation = null

        // Tied to viewLifecycleOwner so updates stop once the view is destroyed and binding is
        // null.
        viewModel.filterLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserver(11, DispatchCallback(this, 16))
        )

        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            context = EmptyCoroutineContext,
            start = CoroutineStart.DEFAULT,
            block = RepeatOnStartedBlock(this, null)
        )
    }

    /**
     * Activity overload: the precondition throws if the fragment is reattached to an activity
     * other than the one its wrapped context came from, then it injects like the Context overload.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val current = componentContext
        Preconditions.checkState(
            current == null || FragmentComponentManager.findActivity(current) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments " +
                    "should not be retained."
        )
        injectContext()
        if (!injected) {
            injected = true
            appComponent = (generatedComponent() as FragmentComponent)
                .appComponent.videoPlayerProvider.get() as VideoPlayer
        }
    }
}
