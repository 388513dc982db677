/*
 * Returns the default creation extras of the lazily resolved owner, or CreationExtras.Empty when
 * that owner does not provide default extras.
 */
package app.camera.lambdas

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasLambda(
    private val owner: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return run {
            // Reading value forces the Lazy, so the owner is created no earlier than the first
            // invoke.
            val resolvedOwner: ViewModelStoreOwner = owner.value
            val extrasOwner: HasDefaultViewModelProviderFactory? = resolvedOwner as? HasDefaultViewModelProviderFactory
            extrasOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
