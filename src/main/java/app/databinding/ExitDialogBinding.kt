package app.databinding

/**
 * The exit sheet's binding under the name the older helpers use (same class as databinding.ExitDialogBinding).
 */
typealias ExitDialogBinding = databinding.ExitDialogBinding
