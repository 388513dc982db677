/*
 * Helpers that choose the newer of two viewport hints, launch audio merging on a camera view model
 * and build emitting lambdas for flow transforms.
 */
package app.paging

import androidx.lifecycle.viewModelScope
import app.anim.shouldReplace
import app.main.AddAudioCoroutine
import app.main.CameraViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * A higher generation always wins, an equal generation wins only if shouldReplace agrees, and
 * otherwise previous is kept. For example, 3 against 2 returns this and 1 against 2 returns
 * previous.
 */
internal fun ViewportHint.pickNewer(previous: ViewportHint, loadType: LoadType): ViewportHint =
    if (generationId > previous.generationId ||
        (generationId >= previous.generationId && shouldReplace(orientation, previous.orientation, loadType))) {
        this
    } else {
        previous
    }

/**
 * A null audio path launches nothing.
 */
fun CameraViewModel.addAudio(videoPath: String, audioMusicPath: String?) {
    audioMusicPath?.let {
        viewModelScope.launch(block = AddAudioCoroutine(this, videoPath, it, 0f, null))
    }
}

// Emits the transformed value of each element.
internal fun <T, R> transformEmit(
        transform: suspend (value: T) -> R
    ): suspend FlowCollector<R>.(value: T) -> Unit = { value -> emit(transform(value)) }

// Emits the transform of the first two combined values.
internal fun <T1, T2, R> transformEmitPair(
        transform: suspend (first: T1, second: T2) -> R
    ): suspend FlowCollector<R>.(values: Array<Any?>) -> Unit = { values ->
        @Suppress("UNCHECKED_CAST")
        emit(transform(values[0] as T1, values[1] as T2))
    }
