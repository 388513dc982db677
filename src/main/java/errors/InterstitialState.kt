package errors

/** Thrown when an ad is asked for in a state or template the app does not know (code). */
class InterstitialState(val code: Int) : IllegalStateException("Unsupported ad state: $code")
