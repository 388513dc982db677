// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the content of a native ad (cards, images, texts and trackers).
package ad.parser;

import media.ImageData;
import tracking.ViewTracker;

public class AdContent extends NativeBanner {
    public AdMetadata metadata;
    public PromoCard promoCard;
    public String title;
    public ImageData icon;
    public final ViewTracker tracker = ViewTracker.create();
    public final ViewTracker statHolder = ViewTracker.create();
}
