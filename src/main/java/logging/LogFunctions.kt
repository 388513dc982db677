package logging

/** Writes [msg] to the ad log (AdLogger.log). */
fun log(msg: String) = AdLogger.log(msg)
