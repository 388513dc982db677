/*
 * Three plain functions the Waterfall page calls around a still capture, acting on the fragment's
 * binding, panels, flash state and stored path; they touch views, so they belong on the main
 * thread.
 */
package app.waterfall

import app.anim.hideView
import app.anim.loadImageIntoView
import com.example.timewarpscan.ui.waterfall.WaterfallFragment

/**
 * Before a photo: the countdown text and the option panels close, and the torch turns on when
 * the flash mode asks for it.
 */
fun prepareRecorder(fragment: WaterfallFragment) {
    fragment.binding.timerView.hideView()
    fragment.hideOptionStubs()
    WaterfallFragment.updateFlashState(fragment)
}

/**
 * After a photo: the countdown text is hidden.
 */
fun prepareStatus(fragment: WaterfallFragment) {
    fragment.binding.timerView.hideView()
}

/**
 * Stores the saved photo's path as the newest file and shows its thumbnail.
 */
fun updateStatusText(fragment: WaterfallFragment, outputFilePath: String) {
    // The path is stored before the thumbnail load, which receives the same ApplicationScope.
    fragment.sp.setSavedPath(outputFilePath)
    fragment.binding.recentImage.loadImageIntoView(fragment.sp)
}
