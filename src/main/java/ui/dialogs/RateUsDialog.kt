package ui.dialogs

/**
 * The rate dialog under the name the settings screen uses.
 */
typealias RateUsDialog = RatingDialogFragment
