package app.settings

/**
 * A value read from the preferences (null when it was never stored), as CollectorAdapter kind 4 passes
 * it on.
 */
data class PreferenceState(val value: Long?)
