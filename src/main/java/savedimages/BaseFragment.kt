/*
 * Gives fragments the activity's view-model factory and a preferences helper built on first use.
 */
package savedimages

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.video2.ApplicationScope

/**
 * Base of the saved-files screen. Its view models come from the activity's (Hilt) factory, which
 * knows how to build the ones that take the repository; [sp] is the app's preferences helper.
 */
open class BaseFragment : Fragment() {

    /**
     * Built on first access with requireContext, so reading it before the fragment is attached
     * throws.
     */
    val sp: ApplicationScope by lazy { ApplicationScope(requireContext()) }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
