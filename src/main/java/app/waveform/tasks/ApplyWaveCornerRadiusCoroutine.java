package app.waveform.tasks;

import K8.y_2;

import P6.n0_2;

import O8.e_2;

import Q8.i_2;

import X8.p_2;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import app.continuation.D_2;

/**
 * Coroutine body that sets waveCornerRadius on the seek bar and requests a redraw.
 */
public final class ApplyWaveCornerRadiusCoroutine extends i_2 implements p_2 {
    public final WaveformSeekBar $seekBar;
    public final float $value;

    public ApplyWaveCornerRadiusCoroutine(WaveformSeekBar waveformSeekBar, float value, e_2 continuation) {
        super(2, continuation);
        this.$seekBar = waveformSeekBar;
        this.$value = value;
    }

    @Override
    public final e_2 create(Object scope, e_2 continuation) {
        return new ApplyWaveCornerRadiusCoroutine(this.$seekBar, this.$value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a D_2 and continuation an e_2, or the casts throw ClassCastException.
        return ((ApplyWaveCornerRadiusCoroutine) create((D_2) scope, (e_2) continuation)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        y_2 unit = y_2.a;
        n0_2.Q(result);
        WaveformSeekBar waveformSeekBar = this.$seekBar;
        // Assigned before invalidate() so the requested redraw uses the new radius.
        waveformSeekBar.waveCornerRadius = this.$value;
        waveformSeekBar.invalidate();
        return unit;
    }
}
