/*
 * Retain-instance exception whose message depends on the type argument.
 */
package fragment.exception

import androidx.fragment.app.Fragment

class RetainInstanceException : FragmentStateException {
    /**
     * Type 1 yields the "set" message and anything else the "get" message; 0 is passed upward in
     * both cases.
     */
    constructor(type: Int, fragment: Fragment) :
        super(
            0,
            fragment,
            if (type != 1) {
                "Attempting to get retain instance for fragment $fragment"
            } else {
                "Attempting to set retain instance for fragment $fragment"
            }
        )

    constructor(type: Int, fragment: Fragment, s: String) : super(type, fragment, s)
}
