/*
 * Coroutine body that installs a new amplitude map on a waveform seek bar and requests a redraw.
 * create copies the captured seek bar and map into a fresh instance tied to the given
 * continuation. invoke builds that instance and runs it at once. invokeSuspend does its work in
 * one pass with no suspension point and returns Unit.
 */
package app.waveform.tasks;

import kotlin.Unit;

import P6.n0_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import kotlinx.coroutines.CoroutineScope;

import java.util.HashMap;

public final class ApplyMapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HashMap $amplitudeMap;
    public final WaveformSeekBar $seekBar;

    public ApplyMapCoroutine(WaveformSeekBar waveformSeekBar, HashMap hashMap, Continuation continuation) {
        super(2, continuation);
        this.$seekBar = waveformSeekBar;
        this.$amplitudeMap = hashMap;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ApplyMapCoroutine(this.$seekBar, this.$amplitudeMap, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a CoroutineScope and continuation an Continuation, or the casts throw ClassCastException.
        return ((ApplyMapCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        n0_2.Q(result);
        WaveformSeekBar waveformSeekBar = this.$seekBar;
        // The map is stored by reference, so the seek bar and the caller share the same HashMap
        // object.
        waveformSeekBar.amplitudeMap = this.$amplitudeMap;
        waveformSeekBar.invalidate();
        return unit;
    }
}
