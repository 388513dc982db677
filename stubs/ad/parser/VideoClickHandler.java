// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the video click handler of a native media view.
package ad.parser;

import android.content.Context;

import media.AdSlotInfo;
import media.VideoData;

public class VideoClickHandler {
    public final AdContent content;
    public final AdMetadata metadata;
    public final VideoData video;
    public final Object clock;
    public SliderListener sliderListener;
    public SliderListener callback;
    public boolean sessionReady;
    public boolean sessionActive;
    public AdSlotInfo view;

    public VideoClickHandler(AdContent content, AdMetadata metadata, VideoData video, Object clock) {
        this.content = content;
        this.metadata = metadata;
        this.video = video;
        this.clock = clock;
    }

    public void attachTo(AdSlotInfo view, Context context) {
        this.view = view;
    }
}
