/*
 * The callback is enabled from creation and sends every back press to the arrow's click handler
 * with the fragment's root view. requireView throws once that view is destroyed.
 */
package ui.language

import androidx.activity.OnBackPressedCallback
import com.example.timewarpscan.ui.language.LanguageFragment

/**
 * Back on the language screen: the same as its back arrow (ui.language.LanguageClickListener action 0).
 */
class LanguageBackCallback(private val fragment: LanguageFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        LanguageClickListener(fragment, 0).onClick(fragment.requireView())
    }
}
