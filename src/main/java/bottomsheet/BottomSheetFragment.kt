/*
 * Gives every sheet that extends it the light material bottom-sheet style.
 */
package bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets (material BottomSheetDialogFragment), with a material bottom-sheet theme of
 * its own so the sheet works whatever the host activity's theme is.
 */
open class BottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Returned whenever the dialog is created, so subclasses that do not override it all share
     * this style.
     */
    override fun getTheme(): Int = com.google.android.material.R.style.Theme_MaterialComponents_Light_BottomSheetDialog
}
