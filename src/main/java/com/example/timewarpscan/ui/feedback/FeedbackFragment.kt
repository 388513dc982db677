/*
 * Runs a feedback screen: the user picks a type in a radio group, ticks categories on one of two
 * stub-inflated option panels, types details and submits. Chosen categories live in the view
 * model's issues list. The option listeners change that list through addIssue and toggleIssue, and
 * an observer on it recomputes the submit button. In onViewCreated, both stubs are shown before
 * the lateinit option bindings are used, and those bindings are read inside a try block. A native
 * ad is placed in onCreateView using the activity's already loaded ad, or by starting a load.
 */
package com.example.timewarpscan.ui.feedback

import ads.nativead.AdConfig2 as NativeAdConfig
import ads.nativead.AdStyle as NativeAdLayout
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.P_2
import androidx.fragment.app.viewModels
import ui.dialogs.NativeAdCallback
import com.applovin.impl.adview.r_2
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import config.AdConfig2
import dagger.hilt.android.AndroidEntryPoint
import databinding.FeedbackBinding
import databinding.FeedbackOptionsBinding
import extensions.hideView
import extensions.showView
import app.feedback.listeners.BindingInflateListener
import app.feedback.listeners.CategoryClickListener
import feedback.DetailsTextWatcher
import app.feedback.listeners.FeedbackActionListener
import feedback.FeedbackViewModel
import app.feedback.listeners.IssueClickListener
import app.feedback.listeners.SelectionChangeListener
import app.video2.ApplicationScope
import app.video2.DebugUtils
import logging.log
import util.Analytics

@AndroidEntryPoint
class FeedbackFragment : Fragment() {

    companion object {
        const val DEFAULT_ID = 0
        
        /** Enables the submit button only when a feedback type is selected and details are entered. */
        @JvmStatic
        fun updateSubmitButton(fragment: FeedbackFragment, types: List<String>?) {
            val hasType = !types.isNullOrEmpty()
            val hasText = fragment.binding.edtDetails.text.isNotBlank()
            val canSubmit = hasType && hasText
            fragment.binding.btnSubmit.apply {
                isEnabled = canSubmit
                background = if (canSubmit) ContextCompat.getDrawable(fragment.binding.root.context, R.drawable.ic_submit)
                            else ContextCompat.getDrawable(fragment.binding.root.context, R.drawable.ic_submit_disable)
                // The disabled text colour is white with an alpha of 0x1A, about 10% opacity.
                setTextColor(if (canSubmit) android.graphics.Color.WHITE else android.graphics.Color.parseColor("#1AFFFFFF"))
            }
        }
    }
    
    /**
     * Both option bindings throw if they are read before being assigned. The try block in
     * onViewCreated catches that case, and then no option listeners are attached.
     */
    lateinit var issueBinding: FeedbackOptionsBinding
    lateinit var suggestionBinding: FeedbackOptionsBinding
    /**
     * Assigned in onCreateView only when a host activity exists; onViewCreated then calls load()
     * on it.
     */
    lateinit var sp: ApplicationScope
    /**
     * Inflated on first access and kept for the fragment instance, so a later onCreateView returns
     * the same root view.
     */
    val binding by lazy { FeedbackBinding.inflate(layoutInflater) }
    /**
     * Scoped to this fragment, so the issues list survives configuration changes but not removal
     * of the fragment.
     */
    val viewModel: FeedbackViewModel by viewModels()
    
    private val backPressedCallback = P_2(2, this)
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        activity?.let { host ->
            sp = ApplicationScope(host)
            if (!Analytics.canShowAds(host)) {
                binding.nativeAdContainer.hideView()
            } else {
                // Only the feedback flag gates this ad; neither the premium value nor the global
                // native flag is consulted here.
                if (AdConfig2.feedbackNativeEnabled) {
                    activity?.let {
                        if (it is MainActivity) {
                            val config = NativeAdConfig(
                                binding.nativeAdContainer.adParentWithPlaceHolder,
                                binding.nativeAdContainer.adFrame,
                                NativeAdLayout.SEVEN_B,
                                AdConfig2.feedbackNativeId,
                                ContextCompat.getColor(it, R.color.timer_preview_start_color),
                                ContextCompat.getColor(it, R.color.theme_background),
                                ContextCompat.getColor(it, R.color.theme_background),
                                AdConfig2.nativeAlpha.let { alpha -> if (alpha > 0.0f && alpha < 1.0f) alpha else 0.2f },
                                Analytics.parseColorOrNull(AdConfig2.nativeButtonColor) ?: ContextCompat.getColor(it, R.color.bg_free_pass))
                            it.adManager.apply {
                                // Unlike the exit sheet, this reuses loadedAd and passes false. A
                                // fresh load uses a NativeAdCallback with index 1.
                                if(loadedAd != null) {
                                    Log.d("issue_ad_local", "showNativeAd: ad exist, populate")
                                    populateAd(loadedAd!!, config, false)
                                } else {
                                    Log.d("issue_ad_local", "showNativeAd: ad not exist, call add")
                                    loadAd2(config, false, NativeAdCallback(this, config, 1))
                                }
                            }
                        }
                    }
                } else {
                    log("native ad on feedback disabled")
                }
            }
        }
        // Registered before the stubs are shown in onViewCreated, so they are in place when
        // inflation fires them.
        binding.issueStub.setOnInflateListener(BindingInflateListener(this, 0))
        binding.suggestionStub.setOnInflateListener(BindingInflateListener(this, 1))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against the view lifecycle, so the dispatcher drops it when this view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        binding.rgFeedbackType.check(R.id.rb_top1)
        // Showing both stubs once inflates each of them before their bindings are read below. The
        // suggestion panel is then hidden again, leaving the issue panel visible to match the
        // preselected first type.
        binding.issueStub.showView()
        binding.suggestionStub.showView()
        binding.suggestionStub.hideView()

        binding.edtDetails.setOnTouchListener(r_2(1))
        binding.edtDetails.addTextChangedListener(DetailsTextWatcher(0, this))
        
        binding.feedbackLayout.setOnClickListener(FeedbackActionListener(this@FeedbackFragment, 3))

        sp.load()
        binding.btnClose.setOnClickListener(FeedbackActionListener(this@FeedbackFragment, 0))
        binding.btnBack.setOnClickListener(FeedbackActionListener(this@FeedbackFragment, 2))

        // If either option binding was never assigned, the exception is logged here. Execution
        // then carries on, so the submit and type listeners below are still attached.
        try {
            issueBinding.apply {
                // Each option's index is fixed here and does not follow its position in the
                // layout; for example, fifthOption gets 2 and thirdOption gets 5.
                secondOption.setOnClickListener(CategoryClickListener(issueBinding, this@FeedbackFragment))
                firstOption.setOnClickListener(CategoryClickListener(this@FeedbackFragment, issueBinding, 1))
                fifthOption.setOnClickListener(CategoryClickListener(this@FeedbackFragment, issueBinding, 2))
                fourthOption.setOnClickListener(CategoryClickListener(this@FeedbackFragment, issueBinding, 3))
                eighthOption.setOnClickListener(CategoryClickListener(this@FeedbackFragment, issueBinding, 4))
                thirdOption.setOnClickListener(CategoryClickListener(this@FeedbackFragment, issueBinding, 5))
                sixthOption.setOnClickListener(CategoryClickListener(this@FeedbackFragment, issueBinding, 6))
                seventhOption.setOnClickListener(CategoryClickListener(this@FeedbackFragment, issueBinding, 7))
            }
            suggestionBinding.apply {
                fourthOption.setOnClickListener(IssueClickListener(this, this@FeedbackFragment))
                sixthOption.setOnClickListener(IssueClickListener(this@FeedbackFragment, this, 1))
                fifthOption.setOnClickListener(IssueClickListener(this@FeedbackFragment, this, 2))
                thirdOption.setOnClickListener(IssueClickListener(this@FeedbackFragment, this, 3))
                secondOption.setOnClickListener(IssueClickListener(this@FeedbackFragment, this, 4))
                firstOption.setOnClickListener(IssueClickListener(this@FeedbackFragment, this, 5))
                seventhOption.setOnClickListener(IssueClickListener(this@FeedbackFragment, this, 6))
                eighthOption.setOnClickListener(IssueClickListener(this@FeedbackFragment, this, 7))
            }
            
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }

        binding.btnSubmit.setOnClickListener(FeedbackActionListener(this@FeedbackFragment, 1))
        binding.rgFeedbackType.setOnCheckedChangeListener(SelectionChangeListener(0, this))

        // Observe issues to update submit button state
        viewModel.issues.observe(viewLifecycleOwner) { types -> updateSubmitButton(this, types) }
    }
    
    /**
     * Appends an issue type to the selected list, starting a new list when none is selected.
     */
    fun addIssue(type: String) {
        try {
            // The existing list is changed in place and then assigned back, so LiveData notifies
            // observers even though the reference is the same. For example, ["a"] plus "b" gives
            // ["a","b"] in the same object, while a null or empty list is replaced by ["b"]. No
            // duplicate check is made here; toggleIssue adds one. Setting the value off the main
            // thread throws, and the catch only logs it.
            val currentList = viewModel.issues.value
            if (!currentList.isNullOrEmpty()) {
                currentList.add(type)
                viewModel.issues.value = currentList
            } else {
                viewModel.issues.value = mutableListOf(type)
            }
        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
    }
    
    /**
     * Toggles an issue type - adds if absent, removes if present.
     */
    fun toggleIssue(type: String) {
        try {
            val existingList = viewModel.issues.value
            // For example, toggling "a" in ["a","b"] leaves ["b"], and toggling "c" then gives
            // ["b","c"]. Removing the last entry leaves an empty list, which disables submit
            // through the observer.
            if (existingList?.contains(type) == true) {
                try {
                    existingList.remove(type)
                    viewModel.issues.value = existingList
                } catch (t: Throwable) {
                    DebugUtils.logDebug(t.localizedMessage)
                }
            } else {
                addIssue(type)
            }
        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
    }
    
    override fun onDestroyView() {
        // Drops the issues observer while the view owner is still valid, before the superclass
        // tears the view down.
        viewModel.issues.removeObservers(viewLifecycleOwner)
        Analytics.clearResult(this, "feedback_returned")
        super.onDestroyView()
    }
}
