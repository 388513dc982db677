/*
 * Hands the given filter to the fragment's gpuImage; nothing in the body suspends.
 */
package app.shader.tasks

import com.example.timewarpscan.ui.shader.ShadersFragment
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

suspend fun ShadersFragment.applyFilterCoroutine(filter: GPUImageFilter) {
    gpuImage.setFilter(filter)
}
