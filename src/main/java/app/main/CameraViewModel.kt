package app.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.video2.CaptureMode
import com.example.timewarpscan.data.others.AppRepository
import com.example.timewarpscan.ui.filters.SingleFilter
import javax.inject.Inject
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
    var selectedFilter: SingleFilter = L8.o_2.i0(SingleFilter.FILTERS_LIST) as SingleFilter
    val recordingState = MutableLiveData(false)
    val filterLiveData = MutableLiveData(L8.o_2.i0(SingleFilter.FILTERS_LIST))
    val busyLiveData = MutableLiveData(false)
    val countdownLiveData = MutableLiveData(0)
    var captureMode: CaptureMode = CaptureMode.PHOTO
    val flashMode = MutableLiveData("FLASH_OFF")
    val timerLiveData = MutableLiveData(0)
    var currentEffect: String = "Waterfall"
    var currentIndex = 1
    var pendingCount = 0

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
}
