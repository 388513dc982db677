package app.waveform.tasks;

import K8.y_2;

import P6.E_2;
import P6.n0_2;

import O8.e_2;

import Q8.i_2;

import X8.p_2;

import app.preview.video.SeekBarProgressListener;
import app.preview.video.SeekBarSyncCoroutine;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import app.continuation.D_2;
import app.continuation.O_2;

import m9.u_2;

import n9.d_2;

import o6.c_2;

/**
 * Coroutine body that forwards the current progress to the listener, if one is set. With no
 * listener it does nothing.
 */
public final class NotifyProgressCoroutine extends i_2 implements p_2 {
    public final WaveformSeekBar $seekBar;

    public NotifyProgressCoroutine(WaveformSeekBar waveformSeekBar, e_2 continuation) {
        super(2, continuation);
        this.$seekBar = waveformSeekBar;
    }

    @Override
    public final e_2 create(Object scope, e_2 continuation) {
        return new NotifyProgressCoroutine(this.$seekBar, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a D_2 and continuation an e_2, or the casts throw ClassCastException.
        return ((NotifyProgressCoroutine) create((D_2) scope, (e_2) continuation)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        y_2 unit = y_2.a;
        n0_2.Q(result);
        WaveformSeekBar waveformSeekBar = this.$seekBar;
        OnProgressChangedListener onProgressChanged = waveformSeekBar.getOnProgressChanged();
        if (onProgressChanged != null) {
            // Read once here, so the launched coroutine gets the value at this moment.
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
