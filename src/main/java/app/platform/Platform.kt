/*
 * Reads one meta-data entry from this app's own manifest through PackageManager and returns it
 * untyped. A NameNotFoundException gives null, and so does a manifest with no meta-data bundle.
 */
package app.platform

import android.content.Context
import android.content.pm.PackageManager

/** Reads of the app's own platform data. */
object Platform {
    /** The manifest meta-data "com.my.target.debugMode" of this app; null when absent. */
    @JvmStatic
    fun readManifestMetadata(context: Context): Any? = try {
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("com.my.target.debugMode")
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
