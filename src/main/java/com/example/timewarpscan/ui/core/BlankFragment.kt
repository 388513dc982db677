/*
 * Shows the binding's root view as its layout and works as a Hilt-aware fragment. It builds its
 * component lazily under a lock and creates a wrapping context once in inject(), which both
 * onAttach overloads and getContext() call. It hands out layout inflaters cloned onto a
 * component-aware wrapper and resolves the generated injector on the first attach. Once the view
 * exists, it runs LaunchOnCreatedCoroutine on the view lifecycle scope. Its CameraViewModel is
 * scoped to the host activity.
 */
package com.example.timewarpscan.ui.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import databinding.BlankFragmentBinding
import kotlinx.coroutines.launch
import ui.BlankFragmentGeneratedInjector
import app.main.CameraViewModel
import app.main.LaunchOnCreatedCoroutine

class BlankFragment : Fragment(),GeneratedComponentManager<Any> {
    /**
     * Created by the first inject() and then reused, so it stays tied to the context of the first
     * attach.
     */
    private var componentContext: ContextWrapper? = null
    /**
     * Holds the get-context-fix flag check; getContext() uses it to decide whether to return null
     * while super.getContext() is null.
     */
    private var injected = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    /**
     * Makes both onAttach overloads resolve the injector only once per instance, even when both
     * run.
     */
    private var hiltInjected = false

    /**
     * Lazy, so inflation happens on first access from onCreateView, and the same root view is
     * returned if onCreateView runs again.
     */
    val binding by lazy { BlankFragmentBinding.inflate(layoutInflater)}
    val viewModel: CameraViewModel by activityViewModels()

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops two threads that both saw null from creating two managers.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
    private fun inject() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }
    /**
     * Null is returned only when there is no host context and the stored flag is false. Otherwise
     * inject() runs and the wrapper is returned, not the raw host context.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !injected) {
            null
        } else {
            inject()
            componentContext
        }
    }
    /**
     * Routes default ViewModel creation through Hilt's fragment factory, with the framework
     * default passed in as its delegate.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
        if (!hiltInjected) {
            hiltInjected = true
            // resolves the generated injector for this fragment
            generatedComponent() as BlankFragmentGeneratedInjector
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = binding.root
        return v
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Throws IllegalStateException when the fragment is attached again to a different activity
        // than the one its wrapper was built from.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        inject()
        if (!hiltInjected) {
            hiltInjected = true
            // resolves the generated injector for this fragment
            generatedComponent() as BlankFragmentGeneratedInjector
        }
    }
    /**
     * Views inflated for this fragment get the component-aware wrapper as their context instead of
     * the plain base context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        return baseInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                baseInflater,
                this,
            ),
        )
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so the coroutine is cancelled when the view is destroyed,
        // even if the fragment itself lives on.
        viewLifecycleOwner.lifecycleScope.launch{
            LaunchOnCreatedCoroutine(this@BlankFragment).run()
        }
    }
}
