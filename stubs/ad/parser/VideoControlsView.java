// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the play/pause controls of a video.
package ad.parser;

public class VideoControlsView {
    public Object listener;
    public boolean playing;
    public boolean paused;

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }
}
