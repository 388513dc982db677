/*
 * Subclasses of GPUImage filters that each apply one strength value when they are built. The value
 * is kept in a read-only property and applied once, so later changes go through the base filter's
 * own setters, and the property then no longer matches.
 */
package shaders

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter

// The Shaders page's GPUImage filters, each built from the one strength value that
// ShadersFragment.applyFilter picks for the filter name and the 0.5x/1x/1.5x level.

/** "Sketch": edge sketch whose lines are [lineSize] texels wide. */
class SketchFilter(val lineSize: Float) : GPUImageSketchFilter() {
    init {
        // The sketch filter is a group; the line size is set on each of its 3x3 sampling members,
        // so every edge pass uses the same width.
        filters.filterIsInstance<GPUImage3x3TextureSamplingFilter>().forEach { it.setLineSize(lineSize) }
    }
}

/** "Sphere": glass sphere of [radius] (share of the image) in the middle. */
class SphereFilter(val radius: Float) : GPUImageGlassSphereFilter() {
    init {
        // Applied through the base setter after the base constructor has set its defaults.
        setRadius(radius)
    }
}

/** "Blur": Gaussian blur of size [blurSize]. */
class BlurFilter(val blurSize: Float) : GPUImageGaussianBlurFilter(blurSize)

/** "Toon": cartoon edges above [threshold] with 10 colour levels. */
class ToonFilter(val threshold: Float) : GPUImageToonFilter(threshold, 10f)

/** "Smooth Toon": blurred cartoon with edge [threshold]. */
class SmoothToonFilter(val threshold: Float) : GPUImageSmoothToonFilter() {
    init {
        // The threshold is set after construction, replacing the base default.
        setThreshold(threshold)
    }
}

/** "Bulge": bulge distortion of strength [scale] in the middle. */
class BulgeFilter(val scale: Float) : GPUImageBulgeDistortionFilter() {
    init {
        // The scale is set after construction, replacing the base default.
        setScale(scale)
    }
}

/** Any other name ("Sphere Refraction"): refracting sphere of [radius] in the middle. */
class DefaultFilter(val radius: Float) : GPUImageSphereRefractionFilter() {
    init {
        // The radius is set after construction, replacing the base default.
        setRadius(radius)
    }
}
