package settings

import com.example.timewarpscan.ui.settings.SettingsFragment

/**
 * Holder of the settings screen the older settings helpers build (SettingsActionHandler type 0); the rows
 * themselves are the views of the settings layout.
 */
class SettingsAdapter(val fragment: SettingsFragment)
