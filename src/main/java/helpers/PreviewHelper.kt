package helpers

/** The row that previews a sound; this package's callers reach app.preview.PreviewHelper under this name. */
typealias PreviewHelper = app.preview.PreviewHelper
