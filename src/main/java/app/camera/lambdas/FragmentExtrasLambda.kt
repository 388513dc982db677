/*
 * Supplies ViewModel creation extras for a fragment by passing it and a fixed expression string to
 * AppHelpers.getViewModelExtras.
 */
package app.camera.lambdas

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import app.util.AppHelpers

class FragmentExtrasLambda(
    private val fragment: Fragment,
    private val kind: Int
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return when (kind) {
            // Both branches make the identical call, so kind does not change the result.
            0, 1, 2, 3, 4, 5, 6, 7, 8 -> AppHelpers.getViewModelExtras(fragment, "requireActivity().defaultViewModelCreationExtras")
            else -> AppHelpers.getViewModelExtras(fragment, "requireActivity().defaultViewModelCreationExtras")
        }
    }
}
