/*
 * Coroutine body whose only effect is to request a redraw of a waveform seek bar. create copies
 * the captured seek bar into a new instance bound to the supplied continuation, invoke runs that
 * instance straight away, and invokeSuspend completes in one pass and returns Unit.
 */
package app.waveform.tasks;

import kotlin.Unit;

import P6.n0_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import kotlinx.coroutines.CoroutineScope;

public final class InvalidateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WaveformSeekBar $seekBar;

    public InvalidateCoroutine(WaveformSeekBar waveformSeekBar, Continuation continuation) {
        super(2, continuation);
        this.$seekBar = waveformSeekBar;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new InvalidateCoroutine(this.$seekBar, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a CoroutineScope and continuation an Continuation, or the casts throw ClassCastException.
        return ((InvalidateCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        n0_2.Q(result);
        // Nothing on the seek bar is changed here before invalidate() is called.
        this.$seekBar.invalidate();
        return unit;
    }
}
