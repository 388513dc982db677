/*
 * Coroutine body that paints two rectangles on a waveform seek bar's canvas, split at a given x
 * position: progress colour to the left and remaining colour to the right, both spanning from the
 * top to viewBounds.bottom. create rebinds the captured seek bar and split position to a new
 * continuation, and invoke runs that copy immediately with Unit.
 */
package app.waveform.tasks;

import kotlin.Unit;

import P6.n0_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import kotlinx.coroutines.CoroutineScope;

public final class DrawBarsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float $barRight;
    public final WaveformSeekBar $seekBar;

    public DrawBarsCoroutine(WaveformSeekBar waveformSeekBar, float barRight, Continuation continuation) {
        super(2, continuation);
        this.$seekBar = waveformSeekBar;
        this.$barRight = barRight;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new DrawBarsCoroutine(this.$seekBar, this.$barRight, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Any argument that is not a CoroutineScope and a Continuation makes these casts throw
        // ClassCastException.
        return ((DrawBarsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        n0_2.Q(result);
        WaveformSeekBar waveformSeekBar = this.$seekBar;
        // The seek bar's single paint is recoloured before each rectangle, so each colour change
        // must come right before its drawRect. For example, barRight 120 on a bar 400 wide paints
        // 0 to 120 in the progress colour and 120 to 400 in the remaining colour.
        WaveformSeekBar.paintOf(waveformSeekBar).setColor(waveformSeekBar.progressColor);
        WaveformSeekBar.canvasOf(waveformSeekBar).drawRect(0.0f, 0.0f, this.$barRight, waveformSeekBar.viewBounds.bottom, WaveformSeekBar.paintOf(waveformSeekBar));
        WaveformSeekBar.paintOf(waveformSeekBar).setColor(waveformSeekBar.remainingColor);
        WaveformSeekBar.canvasOf(waveformSeekBar).drawRect(this.$barRight, 0.0f, WaveformSeekBar.widthOf(waveformSeekBar), waveformSeekBar.viewBounds.bottom, WaveformSeekBar.paintOf(waveformSeekBar));
        return unit;
    }
}
