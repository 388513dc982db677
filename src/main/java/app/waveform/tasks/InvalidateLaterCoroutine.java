package app.waveform.tasks;

import K8.y_2;

import P6.n0_2;

import O8.e_2;

import Q8.i_2;

import X8.p_2;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import app.continuation.D_2;

/**
 * Coroutine body that only requests a redraw of the seek bar and changes no state.
 */
public final class InvalidateLaterCoroutine extends i_2 implements p_2 {
    public final WaveformSeekBar $seekBar;

    public InvalidateLaterCoroutine(WaveformSeekBar waveformSeekBar, e_2 continuation) {
        super(2, continuation);
        this.$seekBar = waveformSeekBar;
    }

    @Override
    public final e_2 create(Object scope, e_2 continuation) {
        return new InvalidateLaterCoroutine(this.$seekBar, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a D_2 and continuation an e_2, or the casts throw ClassCastException.
        return ((InvalidateLaterCoroutine) create((D_2) scope, (e_2) continuation)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        y_2 unit = y_2.a;
        n0_2.Q(result);
        this.$seekBar.invalidate();
        return unit;
    }
}
