/*
 * Coroutine body that replaces a waveform seek bar's sample array, requests a redraw and
 * recomputes the stored maximum sample. create rebinds the captured seek bar and array to a new
 * continuation, and invoke runs that copy at once. invokeSuspend completes without suspending and
 * returns Unit.
 */
package app.waveform.tasks;

import kotlin.Unit;

import kotlin.collections.ArraysKt;

import P6.n0_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import kotlinx.coroutines.CoroutineScope;

public final class ApplyWaveDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WaveformSeekBar $seekBar;
    public final int[] $waveData;

    public ApplyWaveDataCoroutine(WaveformSeekBar waveformSeekBar, int[] waveData, Continuation continuation) {
        super(2, continuation);
        this.$seekBar = waveformSeekBar;
        this.$waveData = waveData;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ApplyWaveDataCoroutine(this.$seekBar, this.$waveData, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Casts both arguments, then runs the new instance's body immediately with Unit as the
        // incoming result.
        return ((ApplyWaveDataCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        n0_2.Q(result);
        WaveformSeekBar waveformSeekBar = this.$seekBar;
        waveformSeekBar.waveData = this.$waveData;
        waveformSeekBar.invalidate();
        // Read back from the seek bar after the assignment. For example, [3, 9, 4] gives 9, while
        // a null or empty array gives 0 because maxOrNull returns null for an empty array.
        int[] waveData = waveformSeekBar.waveData;
        Integer max;
        // Largest sample, or 0 when there is no data
        waveformSeekBar.maxWaveValue = (waveData == null || (max = ArraysKt.maxOrNull(waveData)) == null) ? 0 : max.intValue();
        return unit;
    }
}
