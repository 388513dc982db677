/*
 * Saves a bitmap as a quality-100 JPEG in the directory from Analytics.outputDirectory() and
 * reports the path. The path comes back directly, through a coroutine block that also returns it,
 * or through a Context extension. All three run saveBitmapToGallery on the caller's dispatcher;
 * none of them switches threads.
 */
package app.camera

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.example.timewarpscan.myapp.MyApplication
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes [bitmap] as a JPEG into the gallery folder (Movies/My Warps), has the media scanner index it
 * and records it as the last saved file, which the pages' recent thumbnails show. Returns its path, or
 * null when there was no bitmap or the write failed.
 */
fun saveBitmapToGallery(context: Context, bitmap: Bitmap?): String? {
    if (bitmap == null) return null
    // The name comes from the current time; for example, 12345 ms gives image12345.jpg.
    val file = File(analytics.Analytics.outputDirectory(), "image${System.currentTimeMillis()}.jpg")
    return try {
        // use closes the stream before the media scan below. A failed compress returns null from
        // the whole function, after the stream is closed.
        FileOutputStream(file).use { out ->
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) return null
        }
        analytics.Analytics.scanFile(context, file)
        (context.applicationContext as? MyApplication)?.applicationScope?.value?.setFilePath(file.absolutePath)
        file.absolutePath
    } catch (e: IOException) {
        Log.w("SaveBitmap", "saving the picture failed", e)
        null
    }
}

/**
 * The save step as a coroutine block (withContext(Dispatchers.IO, SaveBitmapCoroutine(...))): saves
 * [bitmap] with [saveBitmapToGallery] and then calls [onSaved] with the path (null when nothing was
 * saved). [fileName] is unused; the file is named by the time of the save.
 */
class SaveBitmapCoroutine(
    private val context: Context,
    private val bitmap: Bitmap?,
    private val fileName: String? = null,
    private val onSaved: suspend (String?) -> Unit,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        // onSaved runs before the path is returned, and it also receives null results.
        val path = saveBitmapToGallery(context, bitmap)
        onSaved(path)
        return path
    }
}

/** [saveBitmapToGallery] from a coroutine, then [onSaved] with the saved path (or null). */
suspend fun Context.saveBitmapCoroutine(bitmap: Bitmap?, onSaved: suspend (String?) -> Unit) {
    onSaved(saveBitmapToGallery(this, bitmap))
}
