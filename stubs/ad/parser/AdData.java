// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the base of full-screen ad data (banner, HTML result, native data).
package ad.parser;

import java.util.ArrayList;

import media.ImageData;
import tracking.ViewTracker;

public class AdData extends AdItem {
    public ImageData background;
    public String ageRestrictions;
    public AdChoicesData adChoices;
    public final ViewTracker statHolder = ViewTracker.create();
    public final ArrayList<MediaResource> resources = new ArrayList<>();
    public final ArrayList cards = new ArrayList<>();

    public ArrayList getCards() {
        return cards;
    }
}
