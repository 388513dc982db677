package app.databinding

/**
 * The feedback option lists' binding under the name the feedback listeners use (same class as the fragment's
 * FeedbackOptionsBinding).
 */
typealias FeedbackBinding = databinding.FeedbackOptionsBinding
