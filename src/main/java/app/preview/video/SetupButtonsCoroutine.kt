package app.preview.video

import com.example.timewarpscan.ui.previewVideo.PreviewVideoBeforeSave
import o6.setSafeClickListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Waits for prepareAndSave(), wires the preview buttons, then hands over to collectState(), which does not return.
suspend fun PreviewVideoBeforeSave.setupButtonsCoroutine() {
    // The buttons below are wired only after prepareAndSave() returns, so taps before then do
    // nothing.
    prepareAndSave()
    val binding1 = this.binding
    binding1.redoBtnParentLayout.setSafeClickListener {
        this.showRedoBottomSheet()
    }

    val binding2 = this.binding
    binding2.saveBtnParentLayout.setSafeClickListener {
        this.showSaveBottomSheet()
    }

    val binding3 = this.binding
    binding3.ivBack.setSafeClickListener {
        this.handleBackPressed()
    }

    val binding4 = this.binding
    binding4.addSound.setSafeClickListener {
        // The audio permission is checked on every tap. The music sheet opens only when it is
        // granted.
        if (!this.arePermissionsGrantedForAudio()) {
            this.requestAudioPermissions()
        } else {
            this.showMusicBottomSheet()
        }
    }
    collectState()
}

// The coroutine block PreviewVideoBeforeSave launches from onViewCreated; the trailing
// continuation slot of its caller is unused.
class SetupButtonsCoroutine(
    private val fragment: PreviewVideoBeforeSave,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.setupButtonsCoroutine()
    }
}
