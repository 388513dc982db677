/*
 * An OnBackPressedCallback with an empty handler, so back presses are swallowed while it is
 * enabled. Disabling it passes back handling on to the next callback or to the activity.
 */
package app.premium

import androidx.activity.OnBackPressedCallback

/**
 * Back handler of the first-run screens (splash, onboarding, premium): while enabled it takes the back press and
 * does nothing, so the user leaves these screens only through their own buttons.
 */
class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        // consumed: back does not leave the screen
    }
}
