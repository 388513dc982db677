package editor

import androidx.lifecycle.ViewModel
import components.ComponentHolder

/**
 * The video editor's view model; it keeps the component holder that it is built with.
 */
class EditorViewModel(val componentHolder: ComponentHolder) : ViewModel()
