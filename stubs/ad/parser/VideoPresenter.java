// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the presenter of a video player view.
package ad.parser;

import android.content.Context;

public class VideoPresenter {
    public VideoPlayerView player;
    public VideoStatTracker tracker;
    public boolean completed;
    public boolean started;

    public void updateAudioFocus(Context context) {
    }

    public void continuePlayback() {
        if (player != null) {
            player.resume();
        }
    }
}
