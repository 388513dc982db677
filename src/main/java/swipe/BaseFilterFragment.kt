package swipe

import androidx.fragment.app.Fragment

/**
 * Base of the camera host (SwipeCameraFilters). It stands where the generated Hilt base class stood;
 * the host has nothing injected, so it is a plain fragment.
 */
open class BaseFilterFragment : Fragment()
