package app.waveform.tasks;

import K8.y_2;

import P6.n0_2;

import O8.e_2;

import Q8.i_2;

import X8.p_2;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import app.continuation.D_2;

/**
 * Coroutine body that paints the played and remaining parts of the seek bar, split at barRight.
 */
public final class DrawBarsCoroutine extends i_2 implements p_2 {
    public final float $barRight;
    public final WaveformSeekBar $seekBar;

    public DrawBarsCoroutine(WaveformSeekBar waveformSeekBar, float barRight, e_2 continuation) {
        super(2, continuation);
        this.$seekBar = waveformSeekBar;
        this.$barRight = barRight;
    }

    @Override
    public final e_2 create(Object scope, e_2 continuation) {
        return new DrawBarsCoroutine(this.$seekBar, this.$barRight, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DrawBarsCoroutine) create((D_2) scope, (e_2) continuation)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        y_2 unit = y_2.a;
        n0_2.Q(result);
        WaveformSeekBar waveformSeekBar = this.$seekBar;
        // The paint is shared, so its colour must be set right before each drawRect.
        WaveformSeekBar.paintOf(waveformSeekBar).setColor(waveformSeekBar.progressColor);
        // Played part, from the left edge to barRight, down to viewBounds.bottom.
        WaveformSeekBar.canvasOf(waveformSeekBar).drawRect(0.0f, 0.0f, this.$barRight, waveformSeekBar.viewBounds.bottom, WaveformSeekBar.paintOf(waveformSeekBar));
        WaveformSeekBar.paintOf(waveformSeekBar).setColor(waveformSeekBar.remainingColor);
        // Remaining part, from barRight to the view width. Both rects share the barRight edge, so
        // no gap shows.
        WaveformSeekBar.canvasOf(waveformSeekBar).drawRect(this.$barRight, 0.0f, WaveformSeekBar.widthOf(waveformSeekBar), waveformSeekBar.viewBounds.bottom, WaveformSeekBar.paintOf(waveformSeekBar));
        return unit;
    }
}
