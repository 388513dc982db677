package app.util

/** The app's shared helpers; this package's callers reach them under this name. */
typealias Analytics = analytics.Analytics
