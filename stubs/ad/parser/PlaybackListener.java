// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the playback listener of a video (its presenter, play and focus changes).
package ad.parser;

public abstract class PlaybackListener {
    public VideoPresenter presenter;

    public void onPlay() {
        if (presenter != null) {
            presenter.continuePlayback();
        }
    }

    public abstract void onFocusChanged(boolean hasFocus);
}
