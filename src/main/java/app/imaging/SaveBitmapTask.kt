/*
 * A suspending block shaped as a function of CoroutineScope, so it can be passed wherever a
 * coroutine body is expected. It runs saveBitmapToGallery and then hands the result to onSaved in
 * the same coroutine.
 */
package app.imaging

import android.content.Context
import android.graphics.Bitmap
import app.camera.saveBitmapToGallery
import kotlinx.coroutines.CoroutineScope

/**
 * Block that saves [bitmap] to the gallery folder and hands the saved path to [onSaved]; a null
 * bitmap or a failed write gives a null path.
 */
class SaveBitmapTask(
    val context: Context,
    val bitmap: Bitmap?,
    val onSaved: suspend (String?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onSaved(saveBitmapToGallery(context, bitmap))
    }
}
