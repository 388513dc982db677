/*
 * Handles clicks on the language screen, with the action code fixed at construction choosing the
 * behaviour. Code 0 logs a back event and navigates up, code 1 marks the device default language
 * as selected, code 2 performs a click on the default language text, and any other code logs a
 * done event and applies the chosen language.
 */
package ui.language

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat as ColorResources
import androidx.navigation.fragment.NavHostFragment
import app.utils.Analytics
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.language.LanguageFragment
import java.util.Locale

class LanguageClickListener(private val fragment: LanguageFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val companion = LanguageFragment.defaultIndex
                Analytics.logEvent(fragment, "lang_back_clk")
                // The app navigates up only while languageFragment is the current destination, so
                // a second quick click after leaving the screen does not pop another destination.
                if (NavHostFragment.findNavController(fragment).currentDestination?.id == R.id.languageFragment) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
                return
            }
            1 -> {
                // Selects the device default language and clears the adapter selection
                val companion = LanguageFragment.defaultIndex
                val languageAdapter = fragment.languageAdapter

                val appPreferences = fragment.prefs
                val languageCode = Locale.getDefault().language
                // The stored code wins; with no "changeLanguage" entry the device locale's
                // language is used, for example "en" on an English device.
                val string = appPreferences.sharedPreferences.getString("changeLanguage", languageCode)!!
                languageAdapter.selectedLanguageCode = string

                val languageAdapter2 = fragment.languageAdapter
                val appPreferences2 = fragment.prefs
                val languageName = Locale.getDefault().displayName
                val string2 = appPreferences2.sharedPreferences.getString("CHANGE_LANGUAGE_NAME", languageName)!!
                languageAdapter2.selectedLanguageName = string2

                // The default row is drawn as selected with a check icon. It also gets a tinted
                // background and accent text colour, but those two need a context and are skipped
                // while the fragment is detached.
                fragment.binding.defaultLanguageCheck.setImageResource(R.drawable.icon_right)

                val context: Context? = fragment.getContext()
                if (context != null) {
                    fragment.binding.defaultLanguageRow.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.app_theme_E3F4F1)))
                    fragment.binding.defaultLanguageText.setTextColor(ColorResources.getColor(context, R.color.colorAccent))
                }
                // A position of -1 matches no adapter row, and the full refresh redraws every row
                // so a previously highlighted language loses its highlight.
                fragment.languageAdapter.selectedPosition = -1
                fragment.languageAdapter.notifyDataSetChanged()
                return
            }
            2 -> {
                val companion = LanguageFragment.defaultIndex
                fragment.binding.defaultLanguageText.performClick()
                return
            }
            else -> {
                val companion = LanguageFragment.defaultIndex
                Analytics.logEvent(fragment, "lang_done_clk")
                try {
                    // Exceptions from applyLanguage are caught and go no further, so this click
                    // never throws from this step.
                    fragment.applyLanguage()
                } catch (e: Exception) {
                    e.message
                }
                return
            }
        }
    }
}
