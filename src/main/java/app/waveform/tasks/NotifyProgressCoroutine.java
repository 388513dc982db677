/*
 * Coroutine body that reports a waveform seek bar's current progress to its listener. When a
 * listener is set, it is cast to SeekBarProgressListener, and a SeekBarSyncCoroutine carrying the
 * listener's owner, the progress and the seek bar is handed to E_2.X together with a scope on the
 * main dispatcher. With no listener, it does nothing and returns Unit.
 */
package app.waveform.tasks;

import kotlin.Unit;

import P6.E_2;
import P6.n0_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.preview.video.SeekBarProgressListener;
import app.preview.video.SeekBarSyncCoroutine;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import com.example.timewarpscan.utils.customs.waveseekbar.OnProgressChangedListener;

public final class NotifyProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WaveformSeekBar $seekBar;

    public NotifyProgressCoroutine(WaveformSeekBar waveformSeekBar, Continuation continuation) {
        super(2, continuation);
        this.$seekBar = waveformSeekBar;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new NotifyProgressCoroutine(this.$seekBar, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a CoroutineScope and continuation an Continuation, or the casts throw ClassCastException.
        return ((NotifyProgressCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        n0_2.Q(result);
        WaveformSeekBar waveformSeekBar = this.$seekBar;
        OnProgressChangedListener onProgressChanged = waveformSeekBar.getOnProgressChanged();
        // A null listener skips the whole hand-off, so no scope or SeekBarSyncCoroutine is
        // created.
        if (onProgressChanged != null) {
            // Captured as a float at this moment and passed by value to SeekBarSyncCoroutine.
            float progress = waveformSeekBar.getProgress();
            // Any other OnProgressChangedListener implementation makes this cast throw
            // ClassCastException.
            SeekBarProgressListener listener = (SeekBarProgressListener) onProgressChanged;
            // Static read kept for its class-initialisation side effect
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            E_2.X(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, 0, new SeekBarSyncCoroutine(listener.owner, progress, waveformSeekBar, null), 3);
        }
        return unit;
    }
}
