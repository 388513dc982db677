package app.fonts

/** Coroutine builders and checks; this package's callers reach coroutines.Coroutines under this name. */
typealias Coroutines = coroutines.Coroutines
