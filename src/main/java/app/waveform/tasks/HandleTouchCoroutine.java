package app.waveform.tasks;

import K8.y_2;

import P6.n0_2;

import O8.e_2;

import Q8.i_2;

import X8.p_2;

import android.view.MotionEvent;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import app.continuation.D_2;

/**
 * Coroutine body that ends a touch: it moves the progress only on a real drag, then clicks.
 */
public final class HandleTouchCoroutine extends i_2 implements p_2 {
    public final MotionEvent $event;
    public final WaveformSeekBar $seekBar;

    public HandleTouchCoroutine(MotionEvent motionEvent, WaveformSeekBar waveformSeekBar, e_2 continuation) {
        super(2, continuation);
        this.$event = motionEvent;
        this.$seekBar = waveformSeekBar;
    }

    @Override
    public final e_2 create(Object scope, e_2 continuation) {
        return new HandleTouchCoroutine(this.$event, this.$seekBar, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a D_2 and continuation an e_2, or the casts throw ClassCastException.
        return ((HandleTouchCoroutine) create((D_2) scope, (e_2) continuation)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        y_2 unit = y_2.a;
        n0_2.Q(result);
        MotionEvent motionEvent = this.$event;
        // Only moves the progress when the finger travelled past the touch slop
        if (Math.abs(motionEvent.getX() - this.$seekBar.touchDownX) > this.$seekBar.touchSlop) {
            this.$seekBar.updateProgress(motionEvent);
        }
        // Runs on every pass, including when the finger stayed within the slop.
        this.$seekBar.performClick();
        return unit;
    }
}
