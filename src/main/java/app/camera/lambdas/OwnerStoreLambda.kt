/*
 * Returns the ViewModelStore of the lazily resolved owner, which is created on first call; every
 * kind yields that same store.
 */
package app.camera.lambdas

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreLambda(
    private val owner: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return when (kind) {
            0, 1, 2 -> owner.value.viewModelStore
            else -> owner.value.viewModelStore
        }
    }
}
