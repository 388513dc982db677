package app.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.video2.CaptureMode
import com.example.timewarpscan.data.others.AppRepository
import com.example.timewarpscan.ui.filters.SingleFilter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.lifecycle.asFlow
import kotlinx.coroutines.launch

/**
 * Each public action launches in viewModelScope, so pending work is cancelled when the ViewModel
 * is cleared.
 */
class CameraViewModel @Inject constructor(
    val repository: AppRepository,
) : ViewModel() {

    val opMode = repository.currentOpMode
    /**
     * The cast throws if the chosen entry is not a SingleFilter; filterLiveData starts from the
     * same expression.
     */
    var selectedFilter: SingleFilter = SingleFilter.FILTERS_LIST.first() as SingleFilter
    val recordingState = MutableLiveData(false)
    val filterLiveData = MutableLiveData(SingleFilter.FILTERS_LIST.first())
    val busyLiveData = MutableLiveData(false)

    /** Whether the camera and media permissions are granted; refreshed on every resume of the activity. */
    val resumeState = MutableLiveData<Boolean>()

    /** The permission request was answered with every permission granted. */
    fun onPermissionsGranted() {
        resumeState.value = true
    }
    val countdownLiveData = MutableLiveData(0)
    var captureMode: CaptureMode = CaptureMode.PHOTO
    val flashMode = MutableLiveData("FLASH_OFF")
    val timerLiveData = MutableLiveData(0)
    var currentEffect: String = "Waterfall"
    var currentIndex = 1
    var pendingCount = 0

    // The pages name the same camera state in several ways; each name below reads the one member above
    // or the one declared here.

    /** Lens in CameraX numbering: 0 = front (CameraSelector.LENS_FACING_FRONT), 1 = back. */
    var lensFacing = 1
    var cameraFacing: Int
        get() = lensFacing
        set(value) { lensFacing = value }
    val selectedCamera: Int get() = lensFacing
    val cameraSelector: Int get() = lensFacing
    val cameraCount: Int get() = pendingCount

    /** Flash mode as "FLASH_OFF" / "FLASH_ON" / "FLASH_AUTO" / "FLASH_ALWAYS_ON". */
    val flashLiveData: MutableLiveData<String> get() = flashMode
    val getFlashMode1: MutableLiveData<String> get() = flashMode
    /** Deform page flash toggle: 1 on, 2 off; written to [flashMode] by [updateFlashMode]. */
    var flashState = 2

    /** Countdown before a capture, in seconds (0 = off). */
    val timer: MutableLiveData<Int> get() = timerLiveData
    val timerValue: MutableLiveData<Int> get() = timerLiveData
    val timerDelay: MutableLiveData<Int> get() = timerLiveData
    val countDown: MutableLiveData<Int> get() = timerLiveData

    /** Line speed / effect strength index 1..3. */
    var speedIndex: Int
        get() = currentIndex
        set(value) { currentIndex = value }
    var currentMode: CaptureMode
        get() = captureMode
        set(value) { captureMode = value }
    val recordingDone: MutableLiveData<Boolean> get() = recordingState
    /** The countdown value as the Waterfall page observes it (timer icon). */
    val uiEvent: MutableLiveData<Int> get() = timerLiveData
    var captureStep = 0
    var zoom = 0
    val screenName: String get() = currentEffect
    val videoPath = MutableLiveData("")

    /**
     * True while a filter is chosen; the camera host lays out its pages when this flow gives true.
     */
    val currentFilter: Flow<Boolean> = filterLiveData.asFlow().map { it != null }

    /**
     * The saved photos and videos grouped by day, newest first: read when collected and again each
     * time [recordingState] changes (a recording or capture finished).
     */
    val files: Flow<List<com.example.timewarpscan.ui.savedImages.data.BaseData>> =
        recordingState.asFlow().map { repository.listForBase() }

    fun reloadData() {
        viewModelScope.launch {
            ReloadDataCoroutine(this@CameraViewModel, true).run()
        }
    }

    fun setZoomLevel(zoom: Int) {
        viewModelScope.launch {
            SetZoomLevelCoroutine(this@CameraViewModel, zoom).run()
        }
    }

    fun startCapture() {
        viewModelScope.launch {
            StartCaptureCoroutine(this@CameraViewModel).run()
        }
    }

    fun setFilter(filter: SingleFilter) {
        // Runs on the main dispatcher, so setting value directly is allowed and both fields change
        // together for observers.
        viewModelScope.launch {
            filterLiveData.value = filter
            selectedFilter = filter
        }
    }

    fun setEffect(effect: String) {
        viewModelScope.launch {
            SetEffectCoroutine(this@CameraViewModel, effect).run()
        }
    }

    fun setTimer(timer: Int) {
        viewModelScope.launch {
            SetTimerCoroutine(this@CameraViewModel, timer).run()
        }
    }

    fun setFlashMode(mode: String) {
        setEffect(mode)
    }

    fun setTimerDelay(seconds: Int) {
        setTimer(seconds)
    }

    fun setFlash(state: Int) {
        flashState = state
    }

    fun updateFlashMode() {
        flashMode.value = if (flashState == 1) "FLASH_ON" else "FLASH_OFF"
    }

    fun selectFilter(index: Int) {
        setFilter(SingleFilter.FILTERS_LIST[index])
    }

    fun clearFilters() {
        setFilter(SingleFilter.FILTERS_LIST.first())
    }

    /** Back to the state a page starts from: no countdown, flash off, not busy, not recording. */
    fun resetState() {
        timerLiveData.value = 0
        flashMode.value = "FLASH_OFF"
        busyLiveData.value = false
        recordingState.value = false
    }

    /** Adds the song at audioPath to the video from soundOffsetMs on (FFmpeg); the state is [opMode]. */
    fun addAudio(videoPath: String, audioPath: String, soundOffsetMs: Float) {
        viewModelScope.launch(block = AddAudioCoroutine(this, videoPath, audioPath, soundOffsetMs))
    }

    /** The saved photos and videos by date, as the library shows them; refreshed by [cacheMultipleFiles]. */
    val savedFiles = MutableLiveData<List<com.example.timewarpscan.ui.savedImages.data.BaseData>>()

    /** Reads the saved files again (after an export added one). */
    suspend fun cacheMultipleFiles() {
        val list = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { repository.listForBase() }
        savedFiles.value = list
    }

    fun setVideoPath(path: String) {
        // Called from the encoder's thread as well as from main.
        videoPath.postValue(path)
    }
}
