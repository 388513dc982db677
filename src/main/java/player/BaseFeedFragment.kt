package player

import androidx.fragment.app.Fragment

/** Base of the full-screen feed screen. */
open class BaseFeedFragment : Fragment()
