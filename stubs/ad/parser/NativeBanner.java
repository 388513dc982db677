// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a parsed native/full-screen banner source.
package ad.parser;

import java.util.ArrayList;

import adapter.AdBase;
import media.ImageData;
import tracking.ViewTracker;

public class NativeBanner extends BannerSource {
    public AdItem banner;
    public AdBase mediation;
    public InfoLink infoLink;
    public MediaContent mediaContent;
    public Object viewability;
    public ImageData image;
    public final ViewTracker stats = ViewTracker.create();
    public final ArrayList cards = new ArrayList<>();

    public ArrayList getCards() {
        return cards;
    }
}
