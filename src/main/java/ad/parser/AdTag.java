package ad.parser;

import java.util.ArrayList;

import tracking.ViewTracker;

/**
 * One ad request tag (a URL and its settings). The Boolean fields are tri-state, null meaning
 * unset; allowCloseDelay, style, clickArea, point and pointPercent use a negative value for unset.
 */
public class AdTag {
    public final String url;
    public final String zone;
    public final ViewTracker tracker = ViewTracker.create();
    public final ArrayList childTags = new ArrayList<>();
    public final ArrayList serviceStatistics = new ArrayList<>();
    public ArrayList impressionStats;
    public ArrayList companions;
    public String ctaText;
    public String advertisingLabel;
    public int redirectCount;
    public int id;
    public boolean doAfter;
    public int doOnEmptyResponseFromId = -1;
    public boolean midrollPoint;
    public OmData omData;
    public AdChoicesData adChoices;
    public Boolean allowClose, hasPause, allowSeek, allowSkip, allowTrackChange, directLink, openInBrowser, allowReplay,
            allowBackButton, automute, autoplay, logErrors;
    public float allowCloseDelay = -1.0f;
    public int style = -1;
    public int clickArea = -1;
    public float point = -1.0f;
    public float pointPercent = -1.0f;

    public AdTag(String url, String zone) {
        this.url = url;
        this.zone = zone;
    }
}
