/*
 * Invoked as a function, it returns a value chosen by id: for 0, 3, 5, 7, 9, 11 or 13 the
 * activity's ViewModelStore, for 2 the fragment, and otherwise the activity's default factory.
 */
package savedimages

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class ViewModelSupplier(
    private val id: Int,
    private val fragment: Fragment
) : () -> Any {

    private fun defaultFactory(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory

    private fun store(): ViewModelStore =
        fragment.requireActivity().viewModelStore

    override operator fun invoke(): Any =
        when (id) {
            0, 3, 5, 7, 9, 11, 13 -> store()
            2 -> fragment
            else -> defaultFactory()
        }

}
