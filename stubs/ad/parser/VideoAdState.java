// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the state of a native ad video (player, dialog and playback flags).
package ad.parser;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import java.lang.ref.WeakReference;

import media.AdSlotInfo;

public class VideoAdState {
    public WeakReference contextRef;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public VideoPlayer player;
    public VideoData videoData;
    public Uri videoUri;
    public AdSlotInfo mediaAdView;
    public int state;
    public int resumePosition;
    public boolean dialogShown;
    public boolean dialogOpen;
    public boolean active;
    public boolean autoPlay;
    public boolean hidePlayButton;
    public boolean paused;
    public boolean playing;

    public AdSlotInfo getMediaAdView() {
        return mediaAdView;
    }

    public void bindView(AdSlotInfo view, Context context) {
        mediaAdView = view;
        contextRef = new WeakReference<>(context);
    }

    public void startPlayback(VideoTextureView textureView, boolean fromStart) {
        if (player != null) {
            player.attachView(textureView);
            player.setListener(this);
            player.resume();
        }
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void onPaused() {
        playing = false;
    }

    public void pause() {
        paused = true;
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void close() {
        dialogOpen = false;
    }

    public void destroy() {
        stop();
        player = null;
        mediaAdView = null;
    }
}
