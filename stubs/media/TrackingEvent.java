// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a static companion resource.
package media;

import ad.parser.MediaResource;

public class TrackingEvent extends MediaResource {
    public final String url;

    public TrackingEvent(String url) {
        this.url = url;
    }
}
