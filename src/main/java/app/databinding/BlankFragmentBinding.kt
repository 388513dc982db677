package app.databinding

/**
 * BlankFragment's binding under the name the older helpers use (same class as databinding.BlankFragmentBinding).
 */
typealias BlankFragmentBinding = databinding.BlankFragmentBinding
