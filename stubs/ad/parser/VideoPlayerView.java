// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a video player view.
package ad.parser;

import android.view.View;

public interface VideoPlayerView {
    View getView();

    void pause();

    void resume();

    void playFrom(int position);

    void destroy(boolean release);
}
