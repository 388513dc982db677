package app.waveform.tasks;

import K8.y_2;

import P6.n0_2;

import O8.e_2;

import Q8.i_2;

import X8.p_2;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import app.continuation.D_2;

import java.util.HashMap;

/**
 * Coroutine body that gives the seek bar a new amplitude map and requests a redraw.
 */
public final class ApplyMapCoroutine extends i_2 implements p_2 {
    public final HashMap $amplitudeMap;
    public final WaveformSeekBar $seekBar;

    public ApplyMapCoroutine(WaveformSeekBar waveformSeekBar, HashMap hashMap, e_2 continuation) {
        super(2, continuation);
        this.$seekBar = waveformSeekBar;
        this.$amplitudeMap = hashMap;
    }

    @Override
    public final e_2 create(Object scope, e_2 continuation) {
        return new ApplyMapCoroutine(this.$seekBar, this.$amplitudeMap, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a D_2 and continuation an e_2, or the casts throw ClassCastException.
        return ((ApplyMapCoroutine) create((D_2) scope, (e_2) continuation)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        y_2 unit = y_2.a;
        n0_2.Q(result);
        WaveformSeekBar waveformSeekBar = this.$seekBar;
        // Stored by reference, so later changes to the map appear on the next draw.
        waveformSeekBar.amplitudeMap = this.$amplitudeMap;
        waveformSeekBar.invalidate();
        return unit;
    }
}
