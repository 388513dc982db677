package app.files

import java.io.File

/** A file the twins effect wrote (its name says "twins"); the older saved-files screen's "Twins" tab. */
fun File.isTwinsOutput(): Boolean = name.contains("twins", ignoreCase = true)

/** Any other saved file: the older saved-files screen's "Other" tab. */
fun File.isFav(): Boolean = !isTwinsOutput()
