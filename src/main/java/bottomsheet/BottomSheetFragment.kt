package bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets (material BottomSheetDialogFragment).
 */
open class BottomSheetFragment : BottomSheetDialogFragment()
