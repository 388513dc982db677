/*
 * Target-fragment exception where type 1 reports getting the target fragment and any other type
 * reports getting the request code.
 */
package fragment.exception

import androidx.fragment.app.Fragment

class TargetFragmentException(type: Int, fragment: Fragment) :
    FragmentStateException(
        1,
        fragment,
        if (type != 1) {
            "Attempting to get target request code from fragment $fragment"
        } else {
            "Attempting to get target fragment from fragment $fragment"
        }
    )
