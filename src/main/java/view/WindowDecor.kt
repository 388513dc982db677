package view

/** The system bars of a window; this package's callers reach app.view.WindowDecor under this name. */
typealias WindowDecor = app.view.WindowDecor
