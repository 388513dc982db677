/*
 * Collects editor flows for VideoEditorFragment, with kind picking the handler: kind 0 treats each
 * value as a nullable SoundModel, and any other kind treats it as an FFMpegMode export state.
 * Sound updates switch the binding between the add-sound controls and the audio card. Export
 * states pause playback, show errors or, on ordinal 2, reset the editor and move to the export
 * success screen. Both handlers read and change fragment state such as player, binding,
 * selectedSound and pendingDialog.
 */
package app.preview.video

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.anim.AppUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import com.example.timewarpscan.utils.FFMpegMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import utils.Analytics
import kotlin.time.Duration.Companion.seconds

class EditorStateCollector(
    private val fragment: VideoEditorFragment,
    private val kind: Int
) : FlowCollector<Any?> {

    /**
     * Dispatches on the enum ordinal, not on named constants, so reordering the FFMpegMode entries
     * changes which branch runs; ordinal 0 and any ordinal above 4 do nothing.
     */
    suspend fun handleFFMpegMode(mode: FFMpegMode): Unit {
        var activity: FragmentActivity?
        when (mode.ordinal) {
            1 -> {
                activity = fragment.getActivity()
                if (activity != null) {
                    // Playback is paused before the s0 call; ordinal 3 makes the same call without
                    // pausing.
                    fragment.player?.setPlayWhenReady(false)
                    com.bumptech.glide.d_2.s0(activity, fragment.getString(R.string.exporting_video))
                }
                return Unit
            }
            2 -> {
                activity = fragment.getActivity()
                if (activity == null) {
                    return Unit
                }

                // The two-second wait comes before any cleanup or navigation, so the success
                // screen opens no sooner than two seconds after this state arrives.
                delay(2.seconds)
                fragment.pendingDialog = true
                // pendingDialog is set and the sound view model's selection is cleared before f0,
                // the reset and navigation.
                fragment.soundViewModel.selectSound(null)
                com.bumptech.glide.d_2.f0(activity)
                val viewModel = fragment.editorViewModel.value
                // resetState is launched in the view model's own scope, so this handler does not
                // wait for it and the navigation below goes ahead at once.
                viewModel.viewModelScope.launch { viewModel.resetState() }
                // The video path is stored through fragment.sp before navigating to the export
                // success destination.
                fragment.sp.putVideoPath(fragment.videoPath)
                Analytics.navigateSafe(NavHostFragment.findNavController(fragment), R.id.videoEditorFragment, R.id.action_videoEditor_to_videoExportSuccess)
                return Unit
            }
            3 -> {
                activity = fragment.getActivity()
                if (activity != null) {
                    com.bumptech.glide.d_2.s0(activity, fragment.getString(R.string.exporting_video))
                }
                return Unit
            }
            4 -> {
                // Toast duration 0 is Toast.LENGTH_SHORT; the toast uses the binding's context, so
                // it is shown before the activity check.
                Toast.makeText(fragment.binding.root.context, fragment.getString(R.string.error_in_exporting_video), 0).show()
                activity = fragment.getActivity()
                if (activity != null) {
                    com.bumptech.glide.d_2.f0(activity)
                }
                return Unit
            }
            else -> return Unit
        }
    }

    suspend fun handleSoundUpdate(sound: SoundModel?): Unit {
        // A non-null sound hides the add-sound controls, shows the audio card and records the
        // selection. Null pauses
        // playback, hides the audio card and shows the add-sound controls again.
        if (sound != null) {
            AppUtils.gone(fragment.binding.linearLayout3)
            AppUtils.gone(fragment.binding.addSound)
            fragment.selectedSound = sound
            val binding = fragment.binding
            binding.soundTitle.text = sound.title
            binding.soundTitle.isSelected = true
            binding.soundActionBtn.setOnClickListener(VideoEditorClickListener(fragment, 3))
            AppUtils.visible(fragment.binding.audioCard)
        } else {
            val player = fragment.player
            if (player != null) {
                player.setPlayWhenReady(false)
            }

            AppUtils.gone(fragment.binding.audioCard)
            AppUtils.visible(fragment.binding.linearLayout3)
            AppUtils.visible(fragment.binding.addSound)
        }
        return Unit
    }

    /**
     * The casts follow from kind: kind 0 accepts null as a cleared sound, while any other kind
     * uses a non-null cast, so a null value there throws.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                return handleSoundUpdate(value as SoundModel?)
            }
            else -> {
                return handleFFMpegMode(value as FFMpegMode)
            }
        }
    }

}
