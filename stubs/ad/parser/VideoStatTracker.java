// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the playback statistics of a video.
package ad.parser;

import android.content.Context;

import tracking.ViewTracker;

public class VideoStatTracker {
    public final ViewTracker statHolder = ViewTracker.create();
    public Context context;
    public boolean paused;
    public boolean completed;

    public void trackPause() {
        paused = true;
    }

    public void trackResume() {
        paused = false;
    }

    public boolean isCompleted() {
        return completed;
    }
}
