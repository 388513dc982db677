package analyzer

import android.util.Log
import app.camera.SaveBitmapCoroutine
import app.video2.DebugUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SaveImageJob(
    private val controller: CameraRecordController
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            Log.d("", "saveImageInGallery: called")

            // The finished scan that releaseCamera kept (it resets frameBitmap right after); with none
            // there is nothing to save, and isCapturing is left unchanged.
            val bitmap = controller.lastResult ?: return
            val context = controller.viewBinding.rootView.context

            // SaveBitmapCoroutine is added to the IO context, and its callback clears isCapturing.
            withContext(Dispatchers.IO, SaveBitmapCoroutine(context, bitmap, null) {
                controller.isCapturing = false
            })

            delay(100)

            withContext(Dispatchers.Main) {
                ShowCapturedImageJob(controller)()
            }
        } catch (th: Throwable) {
            DebugUtils.logMessage(th.localizedMessage)
        }
    }

}
