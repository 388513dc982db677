/*
 * Coroutine body that handles a touch on a waveform seek bar. It updates progress from the event
 * only when the finger has moved horizontally past the touch slop since touch-down, then performs
 * a click in every case. create copies the captured event and seek bar into a new instance for the
 * given continuation, and invoke runs it at once, returning Unit.
 */
package app.waveform.tasks;

import kotlin.Unit;

import P6.n0_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import android.view.MotionEvent;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import kotlinx.coroutines.CoroutineScope;

public final class HandleTouchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MotionEvent $event;
    public final WaveformSeekBar $seekBar;

    public HandleTouchCoroutine(MotionEvent motionEvent, WaveformSeekBar waveformSeekBar, Continuation continuation) {
        super(2, continuation);
        this.$event = motionEvent;
        this.$seekBar = waveformSeekBar;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new HandleTouchCoroutine(this.$event, this.$seekBar, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a CoroutineScope and continuation an Continuation, or the casts throw ClassCastException.
        return ((HandleTouchCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        n0_2.Q(result);
        MotionEvent motionEvent = this.$event;
        // Only moves the progress when the finger travelled past the touch slop
        if (Math.abs(motionEvent.getX() - this.$seekBar.touchDownX) > this.$seekBar.touchSlop) {
            this.$seekBar.updateProgress(motionEvent);
        }
        // Runs whether or not progress moved. For example, touchDownX 100, slop 8 and x 105 skips
        // updateProgress but still calls performClick.
        this.$seekBar.performClick();
        return unit;
    }
}
