package app.coroutines

/** Coroutine builders and checks; this package's callers reach coroutines.Coroutines under this name. */
typealias Coroutines = coroutines.Coroutines
