/*
 * Click listener for a NativeVideoController whose action, fixed at construction, selects what a
 * click does. Action 0 requests transient audio focus and opens a VideoDialog for the controller's
 * player. Any other action forwards the click to the engine holder's handleClick with code 1.
 */
package ad.parser;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import java.lang.ref.Reference;

public final class ClickHandler implements View.OnClickListener {

    public final int action;
    public final NativeVideoController owner;

    public ClickHandler(NativeVideoController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        NativeVideoController owner = this.owner;
        switch (action) {
            case 0:
                VideoAdState player = owner.videoPlayer;

                Reference contextRef = player.contextRef;

                // The player's stored context is preferred; the clicked view's context is used
                // when the reference is missing or has been cleared.
                Context context = contextRef != null ? (Context) contextRef.get() : null;

                if (context == null) {
                    context = v.getContext();
                }

                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                if (audioManager != null) {
                    // Stream 3 is AudioManager.STREAM_MUSIC; focus is only requested when the
                    // system service is available.
                    audioManager.requestAudioFocus(player.audioFocusListener, 3, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }

                // The dialog opens only while the player's dialogShown flag is false.
                if (!player.dialogShown) {

                    // State 1 becomes 4 before the dialog shows; other states are left unchanged.
                    if (player.state == 1) {
                        player.state = 4;
                    }

                    // Showing the dialog can throw, for example with a non-Activity context as the
                    // log message says; the error is logged and the player closed instead of the
                    // exception escaping.
                    try {
                        new VideoDialog(player, context).show();
                        player.dialogOpen = true;

                    } catch (Throwable e) {
                        e.printStackTrace();
                        LogUtils.AdConfig2.logError(null,
                                "Unable to start video dialog! Check myTarget MediaAdView, maybe it was created with non-Activity context");
                        player.close();
                    }
                }
                break;

            // Action 1 and any other value behave the same.
            case 1:
                AdEngineHolder engineHolder = (AdEngineHolder) owner.engineHolder;
                engineHolder.handleClick(1, v);
                break;

            default:
                AdEngineHolder defaultHolder = (AdEngineHolder) owner.engineHolder;
                defaultHolder.handleClick(1, v);
        }
    }
}
