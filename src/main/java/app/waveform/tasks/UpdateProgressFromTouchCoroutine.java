/*
 * Coroutine body that moves a waveform seek bar's progress to the position a touch event points
 * at, then notifies the listener. progressFromEvent turns the event into a progress value and
 * setProgress stores it. If a listener is set, the value read back through getProgress is passed,
 * with the listener's owner and the seek bar, into a new SeekBarSyncCoroutine given to E_2.X on a
 * main-dispatcher scope.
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

import android.view.MotionEvent;

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import com.example.timewarpscan.utils.customs.waveseekbar.OnProgressChangedListener;

public final class UpdateProgressFromTouchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MotionEvent $event;
    public final WaveformSeekBar $seekBar;

    public UpdateProgressFromTouchCoroutine(MotionEvent motionEvent, WaveformSeekBar waveformSeekBar, Continuation continuation) {
        super(2, continuation);
        this.$seekBar = waveformSeekBar;
        this.$event = motionEvent;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Arguments are passed as event then seek bar, matching the constructor's parameter order,
        // even though the constructor assigns them the other way round.
        return new UpdateProgressFromTouchCoroutine(this.$event, this.$seekBar, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Casts both arguments to CoroutineScope and Continuation, then runs the fresh copy's body
        // immediately with Unit.
        return ((UpdateProgressFromTouchCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        n0_2.Q(result);
        WaveformSeekBar waveformSeekBar = this.$seekBar;
        // Must run before the listener lookup so the progress reported below is the value just set
        // from the event.
        waveformSeekBar.setProgress(WaveformSeekBar.progressFromEvent(waveformSeekBar, this.$event));
        OnProgressChangedListener onProgressChanged = waveformSeekBar.getOnProgressChanged();
        if (onProgressChanged != null) {
            float progress = waveformSeekBar.getProgress();
            // Any listener of another OnProgressChangedListener type makes this cast throw
            // ClassCastException.
            SeekBarProgressListener listener = (SeekBarProgressListener) onProgressChanged;
            // Static read kept for its class-initialisation side effect
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            E_2.X(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, 0, new SeekBarSyncCoroutine(listener.owner, progress, waveformSeekBar, null), 3);
        }
        return unit;
    }
}
