package app.waveform.tasks;

import K8.y_2;

import P6.E_2;
import P6.n0_2;

import O8.e_2;

import Q8.i_2;

import X8.p_2;

import app.preview.video.SeekBarProgressListener;
import app.preview.video.SeekBarSyncCoroutine;

import android.view.MotionEvent;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import app.continuation.D_2;
import app.continuation.O_2;

import m9.u_2;

import n9.d_2;

import o6.c_2;

/**
 * Coroutine body that moves the progress to the touch position and then notifies the listener, if
 * one is set.
 */
public final class UpdateProgressFromTouchCoroutine extends i_2 implements p_2 {
    public final MotionEvent $event;
    public final WaveformSeekBar $seekBar;

    public UpdateProgressFromTouchCoroutine(MotionEvent motionEvent, WaveformSeekBar waveformSeekBar, e_2 continuation) {
        super(2, continuation);
        this.$seekBar = waveformSeekBar;
        this.$event = motionEvent;
    }

    @Override
    public final e_2 create(Object scope, e_2 continuation) {
        // The event comes first here, matching the constructor's parameter order, not the order of
        // the field assignments.
        return new UpdateProgressFromTouchCoroutine(this.$event, this.$seekBar, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateProgressFromTouchCoroutine) create((D_2) scope, (e_2) continuation)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        y_2 unit = y_2.a;
        n0_2.Q(result);
        WaveformSeekBar waveformSeekBar = this.$seekBar;
        // Set before it is read back, so the listener gets the value as stored by setProgress, not
        // the raw touch position.
        waveformSeekBar.setProgress(WaveformSeekBar.progressFromEvent(waveformSeekBar, this.$event));
        OnProgressChangedListener onProgressChanged = waveformSeekBar.getOnProgressChanged();
        if (onProgressChanged != null) {
            float progress = waveformSeekBar.getProgress();
            // Any listener that is not a SeekBarProgressListener makes this cast throw
            // ClassCastException.
            SeekBarProgressListener listener = (SeekBarProgressListener) onProgressChanged;
            // Static read kept for its class-initialisation side effect
            d_2 dispatcher = O_2.a;
            E_2.X(c_2.G(u_2.a), null, 0, new SeekBarSyncCoroutine(listener.owner, progress, waveformSeekBar, null), 3);
        }
        return unit;
    }
}
