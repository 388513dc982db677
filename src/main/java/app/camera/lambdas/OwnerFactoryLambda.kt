/*
 * Picks the ViewModel factory by first resolving the lazy owner and using its default factory when
 * it offers one. Otherwise it uses the fragment's own default factory. Both kind branches run the
 * same steps.
 */
package app.camera.lambdas

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner

class OwnerFactoryLambda(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : Function0<Factory> {
    override fun invoke(): Factory {
        when (kind) {
            0, 1, 2 -> {
                val store: ViewModelStoreOwner = owner.value
                // An owner that does not implement HasDefaultViewModelProviderFactory makes the
                // cast yield null, which sends control to the fragment fallback.
                val hasDefaultViewModelProviderFactory = store as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    val value = hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory
                    // A null factory from the owner also falls through to the fragment.
                    if (value != null) return value
                }
                return fragment.defaultViewModelProviderFactory
            }
            else -> {
                // This is the same lookup as the 0 to 2 branch, used for every other kind.
                val store: ViewModelStoreOwner = owner.value
                val hasDefaultViewModelProviderFactory = store as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    val value = hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory
                    if (value != null) return value
                }
                return fragment.defaultViewModelProviderFactory
            }
        }
    }
}
