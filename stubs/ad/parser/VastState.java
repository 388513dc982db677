// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the state of one VAST document parse. Its sections are skipped, not read.
package ad.parser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class VastState {
    public final AdConfig3 adConfig;
    public final AdTag tag;
    public final ArrayList creatives = new ArrayList<>();
    public final ArrayList impressions = new ArrayList<>();
    public final ArrayList companions = new ArrayList<>();
    public final ArrayList events = new ArrayList<>();
    public final ArrayList trackingStats = new ArrayList<>();
    public boolean wrapper;
    public AdTag wrapperTag;
    public OmData omData;
    public String ctaText;

    public VastState(AdConfig3 adConfig, AdTag tag) {
        this.adConfig = adConfig;
        this.tag = tag;
    }

    public void parseImpression(XmlPullParser parser) {
        skipElement(parser);
    }

    public void parseCreatives(XmlPullParser parser) {
        skipElement(parser);
    }

    public void parseExtensions(XmlPullParser parser) {
        skipElement(parser);
    }

    public void parseVerifications(XmlPullParser parser) {
        skipElement(parser);
    }

    public void addEvent(String eventType, float offset, WrapperAd ad) {
    }

    /** The current event, or Integer.MIN_VALUE when the parser fails. */
    public static int startEvent(XmlPullParser parser) {
        try {
            return parser.getEventType();
        } catch (Throwable t) {
            return Integer.MIN_VALUE;
        }
    }

    public static int advance(XmlPullParser parser) {
        try {
            return parser.next();
        } catch (Throwable t) {
            return Integer.MIN_VALUE;
        }
    }

    /** Moves to the next child start tag (2) or to the end of the current element (3). */
    public static int nextChild(XmlPullParser parser) {
        try {
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG || event == XmlPullParser.END_TAG || event == XmlPullParser.END_DOCUMENT) {
                    return event;
                }
            }
        } catch (Throwable t) {
            return Integer.MIN_VALUE;
        }
    }

    public static String readText(XmlPullParser parser) {
        try {
            return parser.nextText().trim();
        } catch (Throwable t) {
            return null;
        }
    }

    public static void skipElement(XmlPullParser parser) {
        try {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                return;
            }
            int depth = 1;
            while (depth > 0) {
                int event = parser.next();
                if (event == XmlPullParser.END_DOCUMENT) {
                    return;
                }
                if (event == XmlPullParser.START_TAG) {
                    depth++;
                } else if (event == XmlPullParser.END_TAG) {
                    depth--;
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
