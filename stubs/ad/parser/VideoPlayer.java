// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its video player.
package ad.parser;

import android.net.Uri;

public interface VideoPlayer {
    int getPosition();

    Uri getUri();

    boolean isPaused();

    void attachView(VideoTextureView view);

    void setListener(VideoAdState listener);

    void resume();
}
