package app.waveform.tasks;

import K8.y_2;

import L8.j_2;

import P6.n0_2;

import O8.e_2;

import Q8.i_2;

import X8.p_2;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import app.continuation.D_2;

/**
 * Coroutine body that installs new wave samples, requests a redraw and recomputes maxWaveValue.
 */
public final class ApplyWaveDataCoroutine extends i_2 implements p_2 {
    public final WaveformSeekBar $seekBar;
    public final int[] $waveData;

    public ApplyWaveDataCoroutine(WaveformSeekBar waveformSeekBar, int[] waveData, e_2 continuation) {
        super(2, continuation);
        this.$seekBar = waveformSeekBar;
        this.$waveData = waveData;
    }

    @Override
    public final e_2 create(Object scope, e_2 continuation) {
        return new ApplyWaveDataCoroutine(this.$seekBar, this.$waveData, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ApplyWaveDataCoroutine) create((D_2) scope, (e_2) continuation)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        y_2 unit = y_2.a;
        n0_2.Q(result);
        WaveformSeekBar waveformSeekBar = this.$seekBar;
        // Stored by reference; a null array is allowed and gives a maximum of 0.
        waveformSeekBar.waveData = this.$waveData;
        waveformSeekBar.invalidate();
        // maxWaveValue is set after invalidate(), which only requests a redraw and does not draw
        // synchronously.
        int[] waveData = waveformSeekBar.waveData;
        Integer max;
        // Largest sample, or 0 when there is no data
        waveformSeekBar.maxWaveValue = (waveData == null || (max = j_2.I0(waveData)) == null) ? 0 : max.intValue();
        return unit;
    }
}
