/*
 * Exception raised for a fragment placed in an unsuitable container view; it keeps that container
 * for callers to inspect.
 */
package fragment.exception

import android.view.ViewGroup

import androidx.fragment.app.Fragment

class FragmentContainerException : FragmentException {
    @JvmField
    var container: ViewGroup? = null

    /**
     * Type 1 picks the "not a FragmentContainerView" message, and any other value picks the
     * fragment tag message.
     */
    constructor(fragment: Fragment, container: ViewGroup?, type: Int) :
        super(
            fragment,
            if (type != 1) {
                "Attempting to use <fragment> tag to add fragment $fragment to container $container"
            } else {
                (
                    "Attempting to add fragment $fragment to container $container " +
                        "which is not a FragmentContainerView"
                    )
            }
        ) {
        this.container = container
    }

    /**
     * Leaves container null.
     */
    constructor(fragment: Fragment, message: String) : super(fragment, message)
}
