/*
 * Coroutine body that sets a waveform seek bar's mode value and requests a redraw. create binds
 * the captured seek bar and integer mode to a new continuation, and invoke runs the resulting
 * instance immediately. invokeSuspend finishes in a single pass without suspending and returns
 * Unit.
 */
package app.waveform.tasks;

import kotlin.Unit;

import P6.n0_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import kotlinx.coroutines.CoroutineScope;

public final class ApplyWaveModeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WaveformSeekBar $seekBar;
    /**
     * Integer stored into waveMode unchanged; no range check happens here.
     */
    public final int $value;

    public ApplyWaveModeCoroutine(WaveformSeekBar waveformSeekBar, int value, Continuation continuation) {
        super(2, continuation);
        this.$seekBar = waveformSeekBar;
        this.$value = value;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ApplyWaveModeCoroutine(this.$seekBar, this.$value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a CoroutineScope and continuation an Continuation, or the casts throw ClassCastException.
        return ((ApplyWaveModeCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        n0_2.Q(result);
        WaveformSeekBar waveformSeekBar = this.$seekBar;
        // Set before invalidate() so the redraw request reflects the new mode.
        waveformSeekBar.waveMode = this.$value;
        waveformSeekBar.invalidate();
        return unit;
    }
}
