/*
 * Draws a waveform as rounded bars inside the padded box kept in viewBounds, and turns horizontal
 * drags into a progress value. Setters pass their value to a task object that runTask launches on
 * the main thread. onDraw takes what it draws from the public fields, the progress and the private
 * max. updateProgress sets progress from an event and queues the listener notification, while
 * touch moves and lifts are copied and handed to tasks. readAmplitudes turns a file into one
 * amplitude per block, which setSampleFrom(File) hands to the same data task as an IntArray.
 */
package com.example.timewarpscan.utils.customs.waveseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.waveform.tasks.ApplyMapCoroutine
import app.waveform.tasks.ApplyWaveCornerRadiusCoroutine
import app.waveform.tasks.ApplyWaveDataCoroutine
import app.waveform.tasks.ApplyWaveGapCoroutine
import app.waveform.tasks.ApplyWaveGravityCoroutine
import app.waveform.tasks.ApplyWaveMinHeightCoroutine
import app.waveform.tasks.ApplyWaveModeCoroutine
import app.waveform.tasks.ApplyWaveWidthCoroutine
import app.waveform.tasks.HandleTouchCoroutine
import app.waveform.tasks.InvalidateCoroutine
import app.waveform.tasks.NotifyProgressCoroutine
import app.waveform.tasks.UpdateProgressFromTouchCoroutine
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A seek bar drawn as the bars of a sound's waveform. Progress runs from 0 to maxProgress (the
 * sound sheet uses milliseconds); bars left of the progress take progressColor, the rest
 * remainingColor. Dragging moves the progress and tells the listener. Changes are applied by the
 * coroutine tasks of app.waveform.tasks on the main thread.
 */
class WaveformSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    @JvmField var waveData: IntArray? = null
    @JvmField var maxWaveValue: Int = 0
    @JvmField var amplitudeMap: HashMap<*, *>? = null
    /**
     * Sizes are in pixels, scaled from dp by the screen density: at density 3 the defaults are a 6
     * px gap, 9 px bars, 6 px minimum height and 6 px corner radius.
     */
    @JvmField var waveGap: Float = 2f * resources.displayMetrics.density
    @JvmField var waveWidth: Float = 3f * resources.displayMetrics.density
    @JvmField var waveMinHeight: Float = 2f * resources.displayMetrics.density
    @JvmField var waveCornerRadius: Float = 2f * resources.displayMetrics.density
    @JvmField var waveGravity: Int = GRAVITY_CENTER
    @JvmField var waveMode: Int = MODE_NORMAL
    @JvmField var progressColor: Int = Color.parseColor("#17AA75")
    @JvmField var remainingColor: Int = Color.parseColor("#80FFFFFF")
    @JvmField var viewBounds: RectF = RectF()
    /**
     * Set on each ACTION_DOWN and public alongside touchSlop, the system's drag threshold for this
     * context.
     */
    @JvmField var touchDownX: Float = 0f
    @JvmField var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The canvas of the latest onDraw, returned by canvasOf; it is null until the first draw.
     */
    private var lastCanvas: Canvas? = null
    private val barRect = RectF()
    /**
     * The range is 0..100 until setMaxProgress changes it.
     */
    private var maxProgressValue = 100f
    private var progressListener: OnProgressChangedListener? = null
    /**
     * Main.immediate runs a task in place when it is launched from the main thread, so a task
     * started by a setter or touch event begins before that call returns.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main.immediate)

    var progress: Float = 0f
        set(value) {
            // Clamped into 0..maxProgress: with a max of 10000, 12000 becomes 10000 and -5 becomes
            // 0.
            field = value.coerceIn(0f, maxProgressValue)
            runTask(InvalidateCoroutine(this, null))
        }

    val maxProgress: Float
        get() = maxProgressValue

    fun setMaxProgress(value: Float) {
        maxProgressValue = value
        // Lowering the max below the current progress pulls progress down through its setter,
        // which redraws. Otherwise a plain redraw is enough, because bar colours depend on
        // progress divided by max.
        if (progress > value) progress = value.coerceAtLeast(0f) else invalidate()
    }

    fun setOnProgressChanged(listener: OnProgressChangedListener?) {
        progressListener = listener
    }

    fun getOnProgressChanged(): OnProgressChangedListener? = progressListener

    /** Marks the given progress values (e.g. the start and end of a window) under the bars. */
    fun setMarker(markers: HashMap<Float, String>) = runTask(ApplyMapCoroutine(this, markers, null))

    fun setSampleFrom(samples: IntArray) = runTask(ApplyWaveDataCoroutine(this, samples, null))

    /** Reads the sound file's amplitudes (PCM WAV exactly, other formats by their byte envelope). */
    fun setSampleFrom(file: File) = setSampleFrom(readAmplitudes(file))

    fun setWaveGap(value: Float) = runTask(ApplyWaveGapCoroutine(this, value, null))
    fun setWaveWidth(value: Float) = runTask(ApplyWaveWidthCoroutine(this, value, null))
    fun setWaveMinHeight(value: Float) = runTask(ApplyWaveMinHeightCoroutine(this, value, null))
    fun setWaveCornerRadius(value: Float) = runTask(ApplyWaveCornerRadiusCoroutine(this, value, null))
    fun setWaveGravity(value: Int) = runTask(ApplyWaveGravityCoroutine(this, value, null))
    fun setWaveMode(value: Int) = runTask(ApplyWaveModeCoroutine(this, value, null))

    /** Moves the progress to the event's position and tells the listener. */
    fun updateProgress(event: MotionEvent) {
        // Progress is set and clamped before the notify task is queued, so the listener sees the
        // new value.
        progress = progressFromEvent(this, event)
        runTask(NotifyProgressCoroutine(this, null))
    }

    @Suppress("UNCHECKED_CAST")
    private fun runTask(task: Any) {
        // Every task object must be a suspend block taking the scope; the cast is unchecked.
        mainScope.launch(block = task as suspend CoroutineScope.() -> Unit)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Padding is cut off here, so bars and touch positions use the same padded box; until the
        // first layout viewBounds is empty.
        viewBounds.set(paddingLeft.toFloat(), paddingTop.toFloat(), (w - paddingRight).toFloat(), (h - paddingBottom).toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        lastCanvas = canvas
        // Nothing is drawn without data, with empty data, or before the view has a width.
        val data = waveData ?: return
        if (data.isEmpty() || width == 0) return
        val step = waveWidth + waveGap
        // As many bars as fit with a gap between each: 300 px wide with 3 px bars and 2 px gaps
        // gives (300 + 2) / 5 = 60 bars, and at least one is drawn.
        val bars = ((viewBounds.width() + waveGap) / step).toInt().coerceAtLeast(1)
        // Where the played part ends; with a max of zero or less it is 0, which leaves every bar
        // in remainingColor.
        val progressX = if (maxProgressValue > 0) viewBounds.left + viewBounds.width() * (progress / maxProgressValue) else 0f
        // At least 1, so an unset or all-zero maximum cannot divide by zero.
        val maxValue = maxWaveValue.coerceAtLeast(1)
        for (i in 0 until bars) {
            // Each bar covers its share of the samples and draws their peak: 400 samples over 60
            // bars gives bar 0 samples 0..5 and bar 1 samples 6..12.
            val from = (i.toLong() * data.size / bars).toInt()
            // With fewer samples than bars the range is widened to one sample, so neighbouring
            // bars repeat a sample instead of reading an empty range.
            val to = (((i + 1).toLong() * data.size / bars).toInt()).coerceAtLeast(from + 1).coerceAtMost(data.size)
            var peak = 0
            for (j in from until to) if (data[j] > peak) peak = data[j]
            // Scaled against maxValue and never shorter than waveMinHeight, so silent parts still
            // show a stub.
            val barHeight = (viewBounds.height() * peak / maxValue).coerceAtLeast(waveMinHeight)
            val left = viewBounds.left + i * step
            val top = when (waveGravity) {
                GRAVITY_TOP -> viewBounds.top
                GRAVITY_BOTTOM -> viewBounds.bottom - barHeight
                else -> viewBounds.centerY() - barHeight / 2
            }
            barRect.set(left, top, left + waveWidth, top + barHeight)
            // A bar counts as played when its left edge lies left of progressX. Example: 2500 of
            // 10000 on a 300 px bar gives x 75, so bars 0 to 14 (left 0..70) take progressColor.
            paint.color = if (left < progressX) progressColor else remainingColor
            canvas.drawRoundRect(barRect, waveCornerRadius, waveCornerRadius, paint)
        }
        // The marked progress values as short ticks at the bottom edge.
        val markers = amplitudeMap ?: return
        paint.color = progressColor
        // Keys that are not numbers are skipped. Each tick is 2 px wide and twice waveMinHeight
        // tall, clamped to the bar's ends.
        for (key in markers.keys) {
            val value = (key as? Number)?.toFloat() ?: continue
            if (maxProgressValue <= 0) continue
            val x = viewBounds.left + viewBounds.width() * (value / maxProgressValue).coerceIn(0f, 1f)
            canvas.drawRect(x - 1f, viewBounds.bottom - waveMinHeight * 2, x + 1f, viewBounds.bottom, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar refuses the gesture, so none of its later events arrive here.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                // Stops a scrolling container from taking over the drag once it has started here.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            // Copied with MotionEvent.obtain because the system reuses the original after this
            // method returns, while the task may still read it.
            MotionEvent.ACTION_MOVE -> runTask(UpdateProgressFromTouchCoroutine(MotionEvent.obtain(event), this, null))
            MotionEvent.ACTION_UP -> runTask(HandleTouchCoroutine(MotionEvent.obtain(event), this, null))
            else -> return super.onTouchEvent(event)
        }
        // Claiming down, move and up keeps the rest of the gesture coming to this view.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    companion object {
        const val GRAVITY_TOP = 1
        const val GRAVITY_CENTER = 2
        const val GRAVITY_BOTTOM = 3
        const val MODE_NORMAL = 0
        const val MODE_HEIGHT = 1

        /** The progress at the event's x, 0..maxProgress. */
        @JvmStatic
        fun progressFromEvent(bar: WaveformSeekBar, event: MotionEvent): Float {
            // Falls back to the view width before onSizeChanged has filled viewBounds. Example:
            // left 16, width 300, x 166 and a max of 10000 give a fraction of 0.5 and progress
            // 5000.
            val width = bar.viewBounds.width().takeIf { it > 0f } ?: bar.width.toFloat()
            if (width <= 0f) return 0f
            // Touches beyond either end clamp to 0 or maxProgress.
            val fraction = ((event.x - bar.viewBounds.left) / width).coerceIn(0f, 1f)
            return fraction * bar.maxProgressValue
        }

        @JvmStatic
        fun paintOf(bar: WaveformSeekBar): Paint = bar.paint

        @JvmStatic
        fun canvasOf(bar: WaveformSeekBar): Canvas = bar.lastCanvas ?: Canvas()

        @JvmStatic
        fun widthOf(bar: WaveformSeekBar): Float = bar.width.toFloat()

        /**
         * Amplitudes of a sound file, one per small block: 16-bit PCM WAV files give their peak
         * sample per block; other files (compressed audio) the mean byte deviation per block.
         */
        @JvmStatic
        fun readAmplitudes(file: File, blocks: Int = 400): IntArray {
            // Missing, non-regular or empty files give an empty array, which onDraw draws as
            // nothing.
            if (!file.isFile || file.length() == 0L) return IntArray(0)
            val bytes = RandomAccessFile(file, "r").use { raf ->
                val size = raf.length().coerceAtMost(32L * 1024 * 1024).toInt()
                ByteArray(size).also { raf.readFully(it) }
            }
            // A WAV is recognised by its RIFF and WAVE tags and must be longer than the 44-byte
            // header.
            val isWav = bytes.size > 44 && String(bytes, 0, 4, Charsets.US_ASCII) == "RIFF" &&
                String(bytes, 8, 4, Charsets.US_ASCII) == "WAVE"
            if (isWav) {
                // Samples are read as 16-bit little-endian values from byte 44 on, using absolute
                // indexes into the whole array; an odd trailing byte is dropped.
                val buffer = ByteBuffer.wrap(bytes, 44, bytes.size - 44).order(ByteOrder.LITTLE_ENDIAN)
                val samples = (bytes.size - 44) / 2
                if (samples == 0) return IntArray(0)
                // Blocks never outnumber samples, so every block gets at least one sample. With
                // 1000 samples and 400 blocks, sample 999 lands in block 999 * 400 / 1000 = 399.
                val count = blocks.coerceAtMost(samples)
                val out = IntArray(count)
                for (i in 0 until samples) {
                    val v = abs(buffer.getShort(44 + i * 2).toInt())
                    val b = (i.toLong() * count / samples).toInt()
                    if (v > out[b]) out[b] = v
                }
                return out
            }
            // For other files each block holds the mean magnitude of its signed bytes (0..128).
            // The count is capped by the file size, so no block is empty.
            val count = blocks.coerceAtMost(bytes.size)
            val out = IntArray(count)
            val sums = LongArray(count)
            val counts = IntArray(count)
            for (i in bytes.indices) {
                val b = (i.toLong() * count / bytes.size).toInt()
                sums[b] += abs(bytes[i].toInt())
                counts[b]++
            }
            for (b in 0 until count) out[b] = if (counts[b] == 0) 0 else (sums[b] / counts[b]).toInt()
            return out
        }
    }
}
