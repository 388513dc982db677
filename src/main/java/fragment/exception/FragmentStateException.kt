/*
 * Abstract fragment exception for state errors; subclasses supply the message.
 */
package fragment.exception

import androidx.fragment.app.Fragment

abstract class FragmentStateException(type: Int, fragment: Fragment, s: String) : FragmentException(fragment, s)
