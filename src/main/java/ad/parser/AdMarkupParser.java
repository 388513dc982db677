/*
 * Turns ad-server responses into banner objects for one of two ad families, chosen by the integer
 * given to the constructor. parseResponse takes the raw response text. For type 0 it either walks
 * a VAST XML document with a pull parser, gathering creatives, impressions, companions and wrapper
 * redirects in a VastState, or reads a JSON response and builds a native banner, an
 * additional-data child tag or a mediation adapter. For any other type it picks a standard-banner
 * section and hands its first banner to parseStandardBanner. parseAd handles one banner object
 * that has already been extracted. The mraidScript field is shared state: each JSON response
 * overwrites it, and later banner parsing in parseAd and parseStandardBanner reads it, so calls on
 * one instance depend on the responses parsed before them.
 */
package ad.parser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import adapter.AdBase;
import adchoices.AdChoicesParser;
import app.color.SourceHelpers;
import base.AdParserBase;
import config.AdConfig2;
import data.AdditionalDataParser;
import holder.AdContextHolder;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import logging.LogHelper;
import measurement.OmDataParser;
import media.TrackingEvent;
import mediation.MediationFactory;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import stats.StatsParser;
import tracking.ViewTracker;
import util.Clock;

/**
 * Failures are reported through ResultHolder.setError, while the method returns null or a banner
 * holder that may be only partly filled. An instance is not stateless, because mraidScript carries
 * over from one call to the next.
 */
public final class AdMarkupParser extends AdParserBase implements AdParserApi
{
    // 0: native / fullscreen banners (JSON or VAST), otherwise standard banners
    public final int type;
    /**
     * Set from the response's "mraid.js" key with optString, which yields an empty string when the
     * key is missing, so after a JSON response this is "" rather than null. Every reader tests it
     * with TextUtils.isEmpty, so null and "" both mean no script is injected. It keeps its default
     * null until the first JSON response.
     */
    public String mraidScript;

    /**
     * Only the value 0 selects the native/VAST path; every other value, negative ones included,
     * takes the standard-banner path in both parse methods.
     */
    public AdMarkupParser(int type) {
        this.type = type;
    }

    /**
     * Parses a single banner object. Type 0 uses the helper in mode 1 and the mraidScript
     * currently stored; other types use parseStandardBanner. Both paths set noBanners when nothing
     * is produced.
     */
    @Override
    public final BannerSource parseAd(JSONObject markup, AdTag adRequestContext, AdConfig3 adConfig, ResultHolder resultHolder, Context context) {
        switch (this.type) {
            case 0:
                // Stays null on the failure path, so the method returns null after setting
                // noBanners.
                BannerSource bannerSource = null;
                // Mode 1 is the same mode the JSON path of parseResponse uses for native banners;
                // the helper receives the script stored from the last JSON response.
                final BannerParserHelper bannerParserHelper = new BannerParserHelper(adRequestContext, adConfig, context, 1);
                final AdItem parse = bannerParserHelper.parse(markup, this.mraidScript, resultHolder);
                if (parse == null) {
                    resultHolder.setError(AdError2.noBanners);
                    return bannerSource;
                }
                final NativeBanner nativeBanner = new NativeBanner();
                bannerSource = nativeBanner;
                nativeBanner.banner = parse;
                return bannerSource;
            default:
                try {
                    // Nests the markup as {format: {"banners": [markup]}} inside the try block.
                    // Any throwable raised while building it sets jsonError and returns null
                    // before the standard banner is parsed.
                    final JSONArray jsonArray = new JSONArray();
                    jsonArray.put(markup);
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("banners", jsonArray);
                    final JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put(adConfig.format, jsonObject);
                }
                catch (Throwable t) {
                    resultHolder.setError(AdError2.jsonError);
                    return null;
                }
                // hasAdditionalAds starts as true here, as it does for a new VideoBanner in
                // parseResponse; no settings object is read on this path, so it stays true.
                final VideoBanner videoBanner = new VideoBanner();
                videoBanner.hasAdditionalAds = true;
                // parseStandardBanner returns null for a non-html type or an empty source; in that
                // case control breaks out to the shared noBanners exit below.
                final StandardBanner standardBanner = this.parseStandardBanner(markup, adRequestContext, adConfig, resultHolder, context);
                if (standardBanner != null) {
                    videoBanner.banner = standardBanner;
                    return videoBanner;
                }
                // Falls through to the common error exit, which overwrites any error
                // parseStandardBanner may have set with noBanners.
                break;
        }
        resultHolder.setError(AdError2.noBanners);
        return null;
    }

    /**
     * Parses a full response string. bannerSource may be null; when it is, a fresh holder is
     * created only once there is something to attach. Type 0 returns the NativeBanner holder,
     * which may be null or lack a banner, even when an error has been set. Other types return null
     * on every failure and the holder on success.
     */
    @Override
    public final BannerSource parseResponse(final String s1, AdTag adRequestContext, BannerSource bannerSource, final AdConfig3 adConfig, final AdContextHolder adContextHolder, final AdRequestContext adRequestContext2, final ArrayList list, final ResultHolder resultHolder, Context context) {
        switch (this.type) {
            case 0: {
                // The cast requires callers of type 0 to pass a NativeBanner or null; any other
                // BannerSource subtype throws ClassCastException here.
                NativeBanner nativeBanner = (NativeBanner) bannerSource;
                // Detection goes by prefix only after trimming whitespace: a document starting
                // with an XML declaration is taken as VAST even when its root is something else,
                // and anything else is parsed as JSON.
                if (s1.trim().startsWith("<VAST") || s1.trim().startsWith("<?xml")) {
                    // vastState collects everything found in this document: creatives,
                    // impressions, companions, tracking events, tracking stats, OM data and CTA
                    // text. It is built from the request tag, which may itself be a child tag
                    // created by an earlier wrapper.
                    final VastState vastState = new VastState(adConfig, adRequestContext);
                    final ArrayList creatives = vastState.creatives;
                    final XmlPullParser pullParser = Xml.newPullParser();
                    // Exiting this labeled block by break skips the walk and goes straight to the
                    // creatives check; with no creatives parsed, that sets noVastAds.
                    parse: {
                        try {
                            // With namespace processing off, getName returns element names exactly
                            // as written, prefixes included, so the plain name comparisons below
                            // match only unprefixed elements.
                            pullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                            pullParser.setInput(new StringReader(s1));
                        }
                        catch (Throwable t) {
                            // A failure while configuring the parser or setting its input is
                            // logged, and the method goes on to report noVastAds.
                            Clock.logError(t, new StringBuilder("VastParser: Unable to parse VAST - "), null);
                            break parse;
                        }
                        // Impressions stored on the tag by an outer wrapper are copied into this
                        // document's impressions before parsing, so a chain of wrappers keeps
                        // adding to one growing list.
                        final AdTag tag = vastState.tag;
                        ArrayList inheritedImpressions;
                        if (tag.impressionStats != null) {
                            inheritedImpressions = new ArrayList<>(tag.impressionStats);
                        }
                        else {
                            inheritedImpressions = null;
                        }
                        final ArrayList impressions = vastState.impressions;
                        if (inheritedImpressions != null) {
                            impressions.addAll(inheritedImpressions);
                        }
                        // Companions handed down from an outer wrapper are added first, so each
                        // creative below receives them together with the companions found in this
                        // document.
                        final ArrayList tagCompanions = tag.companions;
                        final ArrayList companions = vastState.companions;
                        if (tagCompanions != null) {
                            companions.addAll(tagCompanions);
                        }
                        // Event codes follow XmlPullParser: 1 is END_DOCUMENT and 2 is START_TAG.
                        // The walk also stops on Integer.MIN_VALUE from the VastState helpers, so
                        // either code ends the document scan.
                        for (int startEvent = VastState.startEvent(pullParser); startEvent != 1 && startEvent != Integer.MIN_VALUE; startEvent = VastState.advance(pullParser)) {
                            // Only the root name is compared case-insensitively; "Ad", "Wrapper",
                            // "InLine" and the child names below must match their case exactly.
                            if (startEvent == 2 && "VAST".equalsIgnoreCase(pullParser.getName())) {
                                // Each nextChild call that reports START_TAG gives one child of
                                // the current element; the loop ends when no further start tag is
                                // reported at this level.
                                while (VastState.nextChild(pullParser) == 2) {
                                    if (VastState.startEvent(pullParser) != 2) {
                                        continue;
                                    }
                                    // Any child of VAST other than Ad is skipped whole, with its
                                    // subtree.
                                    if (!"Ad".equals(pullParser.getName())) {
                                        VastState.skipElement(pullParser);
                                        continue;
                                    }
                                    // Children of Ad; only Wrapper and InLine are parsed, and the
                                    // rest are skipped at the bottom of this loop.
                                    while (VastState.nextChild(pullParser) == 2) {
                                        if (VastState.startEvent(pullParser) != 2) {
                                            continue;
                                        }
                                        final String name = pullParser.getName();
                                        final boolean equals = "Wrapper".equals(name);
                                        final ArrayList events = vastState.events;
                                        final ArrayList trackingStats = vastState.trackingStats;
                                        final ViewTracker tagTracker = tag.tracker;
                                        if (equals) {
                                            // Marks the ad as a wrapper; an InLine element met
                                            // later in the same document sets it back to false.
                                            vastState.wrapper = true;
                                            AdConfig2.debug(null, "VastParser: VAST file contains wrapped ad information");
                                            // Redirect depth limit: a tag at depth 4 still
                                            // produces a child at depth 5, but a wrapper found
                                            // inside that child's document fails the check and is
                                            // skipped, so a chain follows at most five redirects.
                                            int redirectCount = tag.redirectCount;
                                            if (redirectCount < 5) {
                                                String text = null;
                                                // Gathers the wrapper's own impressions, creatives,
                                                // extensions and verifications into vastState. If
                                                // several VASTAdTagURI elements appear, only the
                                                // text of the last one is kept.
                                                while (VastState.nextChild(pullParser) == 2) {
                                                    if (VastState.startEvent(pullParser) == 2) {
                                                        final String name2 = pullParser.getName();
                                                        if ("Impression".equals(name2)) {
                                                            vastState.parseImpression(pullParser);
                                                        }
                                                        else if ("Creatives".equals(name2)) {
                                                            vastState.parseCreatives(pullParser);
                                                        }
                                                        else if ("Extensions".equals(name2)) {
                                                            vastState.parseExtensions(pullParser);
                                                        }
                                                        else if ("VASTAdTagURI".equals(name2)) {
                                                            text = VastState.readText(pullParser);
                                                        }
                                                        else if ("AdVerifications".equals(name2)) {
                                                            vastState.parseVerifications(pullParser);
                                                        }
                                                        else {
                                                            VastState.skipElement(pullParser);
                                                        }
                                                    }
                                                }
                                                // A child tag is created only when a redirect URI
                                                // was found; without one, whatever the wrapper
                                                // contributed to vastState still stays there.
                                                if (text != null) {
                                                    // the wrapped tag inherits the settings of the current tag
                                                    String ctaText = tag.ctaText;
                                                    final AdTag wrapperTag = new AdTag(text, null);
                                                    vastState.wrapperTag = wrapperTag;
                                                    redirectCount++;
                                                    wrapperTag.redirectCount = redirectCount;
                                                    // The child receives this document's impression list
                                                    // itself, inherited entries included; the child
                                                    // copies it at the start of its own parse, as done
                                                    // above for this tag.
                                                    wrapperTag.impressionStats = impressions;
                                                    wrapperTag.omData = vastState.omData;
                                                    if (TextUtils.isEmpty(ctaText)) {
                                                        ctaText = vastState.ctaText;
                                                    }
                                                    wrapperTag.ctaText = ctaText;
                                                    final AdTag nextTag = vastState.wrapperTag;
                                                    // Companions are handed down in the same way as
                                                    // impressions, so the final inline document's
                                                    // creatives get every companion gathered along the
                                                    // chain.
                                                    nextTag.companions = companions;
                                                    // Playback and click settings are copied unchanged
                                                    // from the current tag, so settings from the
                                                    // outermost tag reach every tag down the chain.
                                                    nextTag.allowClose = tag.allowClose;
                                                    nextTag.hasPause = tag.hasPause;
                                                    nextTag.allowSeek = tag.allowSeek;
                                                    nextTag.allowSkip = tag.allowSkip;
                                                    nextTag.allowTrackChange = tag.allowTrackChange;
                                                    nextTag.directLink = tag.directLink;
                                                    nextTag.openInBrowser = tag.openInBrowser;
                                                    nextTag.allowCloseDelay = tag.allowCloseDelay;
                                                    nextTag.allowReplay = tag.allowReplay;
                                                    nextTag.adChoices = tag.adChoices;
                                                    nextTag.advertisingLabel = tag.advertisingLabel;
                                                    final ViewTracker nextTracker = nextTag.tracker;
                                                    // The child's tracker gets this wrapper's tracking
                                                    // stats and events first, and then the current tag's
                                                    // tracker merged with -1.0f as the second argument.
                                                    nextTracker.addAll(trackingStats);
                                                    ((Set) nextTracker.events).addAll(events);
                                                    nextTracker.merge(tagTracker, -1.0f);
                                                    // The new tag is recorded in the current tag's
                                                    // childTags; this method does not request it.
                                                    tag.childTags.add(vastState.wrapperTag);
                                                }
                                                else {
                                                    AdConfig2.debug(null, "VastParser: Got VAST wrapper, but no vastAdTagUri");
                                                }
                                            }
                                            else {
                                                // Beyond the redirect limit the entire Wrapper
                                                // element is skipped, so none of its impressions,
                                                // creatives or verifications are collected.
                                                AdConfig2.debug(null, "VastParser: Got VAST wrapper, but max redirects limit exceeded");
                                                VastState.skipElement(pullParser);
                                            }
                                            // Moves on to the next child of Ad without running the
                                            // inline handling below.
                                            continue;
                                        }
                                        if ("InLine".equals(name)) {
                                            // From here on the ad is treated as inline, even if a
                                            // Wrapper element came earlier in the same Ad.
                                            vastState.wrapper = false;
                                            AdConfig2.debug(null, "VastParser: VAST file contains inline ad information.");
                                            // Same child dispatch as for Wrapper, except that
                                            // VASTAdTagURI is not recognised here and is skipped
                                            // like any other unknown element.
                                            while (VastState.nextChild(pullParser) == 2) {
                                                if (VastState.startEvent(pullParser) != 2) {
                                                    continue;
                                                }
                                                final String name3 = pullParser.getName();
                                                if ("Impression".equals(name3)) {
                                                    vastState.parseImpression(pullParser);
                                                }
                                                else if ("Creatives".equals(name3)) {
                                                    vastState.parseCreatives(pullParser);
                                                }
                                                else if ("Extensions".equals(name3)) {
                                                    vastState.parseExtensions(pullParser);
                                                }
                                                else if ("AdVerifications".equals(name3)) {
                                                    vastState.parseVerifications(pullParser);
                                                }
                                                else {
                                                    VastState.skipElement(pullParser);
                                                }
                                            }
                                            // Decorates every creative collected so far. The list
                                            // is not reset between Ad elements, so with several
                                            // InLine ads the creatives from earlier ones are
                                            // visited again.
                                            for (int k = 0; k < creatives.size(); ++k) {
                                                final WrapperAd wrapperAd = (WrapperAd) creatives.get(k);
                                                final ViewTracker tracker = wrapperAd.tracker;
                                                // Each creative merges the tag's tracker with its
                                                // own duration as the second argument, unlike the
                                                // wrapper path, which passes -1.0f.
                                                tracker.merge(tagTracker, wrapperAd.duration);
                                                // The same precedence as for wrappers: the tag's CTA
                                                // text first, then the document's.
                                                String text = tag.ctaText;
                                                if (TextUtils.isEmpty(text)) {
                                                    text = vastState.ctaText;
                                                }
                                                wrapperAd.ctaText = text;
                                                // Every tracking event in the document is added to
                                                // each creative through vastState.addEvent, with the
                                                // event's type and offset.
                                                for (final ImpressionItem impressionItem : (ArrayList<ImpressionItem>) events) {
                                                    vastState.addEvent(impressionItem.eventType, impressionItem.offset, wrapperAd);
                                                }
                                                // Tracking stats go to every creative, while the
                                                // impressions added below go only to the first one.
                                                tracker.addAll(trackingStats);
                                                for (final LinearAd linearAd : (ArrayList<LinearAd>) companions) {
                                                    wrapperAd.companions.add(linearAd);
                                                }
                                                // impressions are counted once, on the first creative
                                                if (k == 0) {
                                                    // With three creatives, only index 0 receives the
                                                    // impression list, so impressions are not counted
                                                    // three times.
                                                    tracker.addAll(impressions);
                                                }
                                                // All creatives share the same OM data object
                                                // gathered from the document's verifications.
                                                wrapperAd.omData = vastState.omData;
                                            }
                                            continue;
                                        }
                                        VastState.skipElement(pullParser);
                                    }
                                }
                            }
                        }
                    }
                    // Only the first creative becomes the banner; any others stay in the creatives
                    // list and are not attached to the result.
                    if (!creatives.isEmpty()) {
                        // A holder is created on demand when the caller passed null.
                        if (nativeBanner == null) {
                            nativeBanner = new NativeBanner();
                        }
                        final WrapperAd wrapperAd2 = (WrapperAd) creatives.get(0);
                        final AdBanner adItem = new AdBanner();
                        adItem.content = wrapperAd2.getContent();
                        adItem.vastAd = wrapperAd2;
                        // Content type 1 marks the banner as carrying a VAST creative, as opposed
                        // to the JSON banners built by the helper.
                        adItem.contentType = 1;
                        adItem.clickUrl = wrapperAd2.clickUrl;
                        adItem.trackingUrl = wrapperAd2.trackingUrl;
                        // AdChoices comes from the request tag, not from the VAST document.
                        adItem.adChoices = adRequestContext.adChoices;
                        // Each override from the request tag applies only when set: a null Boolean
                        // leaves the creative's or banner's own value in place.
                        final Boolean t2 = adRequestContext.allowClose;
                        if (t2 != null) {
                            wrapperAd2.allowClose = t2;
                        }
                        final Boolean u = adRequestContext.hasPause;
                        if (u != null) {
                            wrapperAd2.hasPause = u;
                        }
                        final Boolean allowReplay = adRequestContext.allowReplay;
                        if (allowReplay != null) {
                            wrapperAd2.allowReplay = allowReplay;
                        }
                        final Boolean y = adRequestContext.directLink;
                        if (y != null) {
                            adItem.directLink = y;
                        }
                        final Boolean z = adRequestContext.openInBrowser;
                        if (z != null) {
                            adItem.openInBrowser = z;
                        }
                        // A negative delay means unset; for example -1.0 keeps the creative's
                        // delay, while 2.0 replaces it.
                        final float s = adRequestContext.allowCloseDelay;
                        if (s >= 0.0f) {
                            wrapperAd2.allowCloseDelay = s;
                        }
                        // Only trackers of type "click" and "ctaClick" are copied from the
                        // creative to the banner, so the banner's own tracker fires on taps.
                        final ViewTracker tracker2 = wrapperAd2.tracker;
                        final ArrayList clicks = tracker2.getByType("click");
                        final ViewTracker tracker3 = adItem.tracker;
                        tracker3.addAll(clicks);
                        tracker3.addAll(tracker2.getByType("ctaClick"));
                        nativeBanner.banner = adItem;
                        // The banner's OM data falls back to the creative's when it has none of
                        // its own.
                        if (adItem.omData == null) {
                            adItem.omData = wrapperAd2.omData;
                        }
                        // the first companion that has an HTML or an image resource is used
                        final Iterator iterator2 = new ArrayList<>(wrapperAd2.companions).iterator();
                        AdItem companion;
                        do {
                            if (!iterator2.hasNext()) {
                                return nativeBanner;
                            }
                            final LinearAd linearAd2 = (LinearAd) iterator2.next();
                            final String htmlResource = linearAd2.htmlResource;
                            final ViewTracker companionTracker = linearAd2.tracker;
                            // Within one companion an HTML resource is preferred; the static
                            // resource is used only when no HTML resource exists.
                            if (htmlResource != null) {
                                // An HTML companion keeps its id, markup, click URL and a copy of
                                // its tracker merged with 0.0f.
                                final AdResult adResult = new AdResult();
                                companion = adResult;
                                companion.id = linearAd2.id;
                                adResult.htmlResource = linearAd2.htmlResource;
                                companion.tracker.merge(companionTracker, 0.0f);
                                companion.clickUrl = linearAd2.clickUrl;
                            }
                            else if (linearAd2.staticResource != null) {
                                // A static-image companion becomes a native data item holding one
                                // sized media resource built from the image URL.
                                final NativeAdData nativeAdData = new NativeAdData();
                                companion = nativeAdData;
                                companion.id = linearAd2.id;
                                final String staticResource = linearAd2.staticResource;
                                if (staticResource != null) {
                                    final int v = linearAd2.width;
                                    final int w = linearAd2.height;
                                    // The resource keeps the companion's declared width and
                                    // height, so a 300x250 companion yields a 300x250 resource.
                                    final MediaResource trackingEvent = new TrackingEvent(staticResource);
                                    trackingEvent.width = v;
                                    trackingEvent.height = w;
                                    nativeAdData.resources.add(trackingEvent);
                                    companion.tracker.merge(companionTracker, 0.0f);
                                    companion.clickUrl = linearAd2.clickUrl;
                                }
                            }
                            else {
                                // A null companion keeps the do-while loop running to the next
                                // candidate.
                                companion = null;
                            }
                        } while (companion == null);
                        adItem.companion = companion;
                        return nativeBanner;
                    }
                    // Reached when setup failed or the walk found no creatives; the holder is
                    // returned as it was, possibly null.
                    resultHolder.setError(AdError2.noVastAds);
                }
                else {
                    // The JSON path; a null result from parseJson means the response could not be
                    // used, and invalidResponse is set.
                    final JSONObject c2 = AdParserBase.parseJson(s1, adContextHolder, adRequestContext2, list, resultHolder);
                    if (c2 == null) {
                        resultHolder.setError(AdError2.invalidResponse);
                    }
                    else {
                        if (nativeBanner == null) {
                            nativeBanner = new NativeBanner();
                        }
                        // Stored before any banner is parsed, so both the helper call below and
                        // later parseAd calls use this response's script, or "" when it has none.
                        this.mraidScript = c2.optString("mraid.js");
                        final String format = adConfig.format;
                        JSONObject jsonObject;
                        // Fullscreen and rewarded formats accept either section, trying
                        // "fullscreen" first: a rewarded request whose response holds only a
                        // "fullscreen" section still uses it.
                        if ("fullscreen".equals(format) || "rewarded".equals(format)) {
                            jsonObject = c2.optJSONObject("fullscreen");
                            if (jsonObject == null) {
                                jsonObject = c2.optJSONObject("rewarded");
                            }
                        }
                        else {
                            jsonObject = c2.optJSONObject(format);
                        }
                        AdError2 error;
                        if (jsonObject == null) {
                            if (adConfig.mediationEnabled) {
                                final JSONObject optJSONObject5 = c2.optJSONObject("mediation");
                                if (optJSONObject5 != null) {
                                    final AdBase c3 = MediationFactory.create(this, adRequestContext, adConfig, context).parse(optJSONObject5, resultHolder);
                                    if (c3 != null) {
                                        nativeBanner.mediation = c3;
                                    }
                                }
                            }
                            error = AdError2.noSection;
                        }
                        else {
                            // Only the first entry of "banners" is used; a missing or empty array
                            // falls through to noBanners.
                            final JSONArray optJSONArray = jsonObject.optJSONArray("banners");
                            if (optJSONArray != null && optJSONArray.length() > 0) {
                                final JSONObject optJSONObject = optJSONArray.optJSONObject(0);
                                if (optJSONObject != null) {
                                    // An entry of type "additionalData" carries no banner; it
                                    // describes a further tag to request, which is built here and
                                    // added to the request tag's children.
                                    if ("additionalData".equals(optJSONObject.optString("type", ""))) {
                                        final AdditionalDataParser additionalDataParser = new AdditionalDataParser();
                                        additionalDataParser.tag = adRequestContext;
                                        additionalDataParser.config = adConfig;
                                        additionalDataParser.context = context;
                                        // The stats parser is used further down to read service
                                        // statistics and tracking for the new tag.
                                        additionalDataParser.statsParser = new StatsParser(adRequestContext, adConfig, context);
                                        final int redirectCount = adRequestContext.redirectCount;
                                        AdTag adTag;
                                        // The same depth limit as VAST wrappers: a request tag at
                                        // depth 5 or more gets tooManyRedirects and no child.
                                        if (redirectCount >= 5) {
                                            resultHolder.setError(AdError2.tooManyRedirects);
                                            AdConfig2.debug(null, "AdditionalDataParser: Got additional data, but max redirects limit exceeded");
                                            adTag = null;
                                        }
                                        else {
                                            // The child's id defaults to the parent tag's id when
                                            // the entry has none.
                                            final int optInt2 = optJSONObject.optInt("id", adRequestContext.id);
                                            final String optString2 = optJSONObject.optString("url");
                                            if (!TextUtils.isEmpty(optString2)) {
                                                // settings of the parent tag take precedence over the additional data
                                                adTag = new AdTag(optString2, null);
                                                adTag.redirectCount = redirectCount + 1;
                                                adTag.id = optInt2;
                                                // These three fields default to the fresh tag's own
                                                // values when the keys are absent.
                                                adTag.doAfter = optJSONObject.optBoolean("doAfter", adTag.doAfter);
                                                adTag.doOnEmptyResponseFromId = optJSONObject.optInt("doOnEmptyResponseFromId", adTag.doOnEmptyResponseFromId);
                                                adTag.midrollPoint = optJSONObject.optBoolean("isMidrollPoint", adTag.midrollPoint);
                                                // A non-negative delay on the parent tag wins. With
                                                // a parent value of -1.0 the JSON value is used, for
                                                // example 2.5; failing that, the fresh tag's default
                                                // stays.
                                                final float s2 = ((AdTag) additionalDataParser.tag).allowCloseDelay;
                                                adTag.allowCloseDelay = s2 < 0.0f
                                                        ? (float) optJSONObject.optDouble("allowCloseDelay", adTag.allowCloseDelay) : s2;
                                                // The Boolean flags below all follow one rule: the
                                                // parent's non-null value wins; otherwise the JSON
                                                // value is used when its key is present; otherwise
                                                // the child gets null.
                                                Boolean t3 = ((AdTag) additionalDataParser.tag).allowClose;
                                                if (t3 == null) {
                                                    if (optJSONObject.has("allowClose")) {
                                                        t3 = optJSONObject.optBoolean("allowClose");
                                                    }
                                                    else {
                                                        t3 = null;
                                                    }
                                                }
                                                adTag.allowClose = t3;
                                                Boolean u2 = ((AdTag) additionalDataParser.tag).hasPause;
                                                if (u2 == null) {
                                                    if (optJSONObject.has("hasPause")) {
                                                        u2 = optJSONObject.optBoolean("hasPause");
                                                    }
                                                    else {
                                                        u2 = null;
                                                    }
                                                }
                                                adTag.hasPause = u2;
                                                Boolean v2 = ((AdTag) additionalDataParser.tag).allowSeek;
                                                if (v2 == null) {
                                                    if (optJSONObject.has("allowSeek")) {
                                                        v2 = optJSONObject.optBoolean("allowSeek");
                                                    }
                                                    else {
                                                        v2 = null;
                                                    }
                                                }
                                                adTag.allowSeek = v2;
                                                Boolean w2 = ((AdTag) additionalDataParser.tag).allowSkip;
                                                if (w2 == null) {
                                                    if (optJSONObject.has("allowSkip")) {
                                                        w2 = optJSONObject.optBoolean("allowSkip");
                                                    }
                                                    else {
                                                        w2 = null;
                                                    }
                                                }
                                                adTag.allowSkip = w2;
                                                Boolean x2 = ((AdTag) additionalDataParser.tag).allowTrackChange;
                                                if (x2 == null) {
                                                    if (optJSONObject.has("allowTrackChange")) {
                                                        x2 = optJSONObject.optBoolean("allowTrackChange");
                                                    }
                                                    else {
                                                        x2 = null;
                                                    }
                                                }
                                                adTag.allowTrackChange = x2;
                                                Boolean z2 = ((AdTag) additionalDataParser.tag).openInBrowser;
                                                if (z2 == null) {
                                                    if (optJSONObject.has("openInBrowser")) {
                                                        z2 = optJSONObject.optBoolean("openInBrowser");
                                                    }
                                                    else {
                                                        z2 = null;
                                                    }
                                                }
                                                adTag.openInBrowser = z2;
                                                Boolean y2 = ((AdTag) additionalDataParser.tag).directLink;
                                                if (y2 == null) {
                                                    if (optJSONObject.has("directLink")) {
                                                        y2 = optJSONObject.optBoolean("directLink");
                                                    }
                                                    else {
                                                        y2 = null;
                                                    }
                                                }
                                                adTag.directLink = y2;
                                                Boolean a3 = ((AdTag) additionalDataParser.tag).allowReplay;
                                                if (a3 == null) {
                                                    if (optJSONObject.has("allowReplay")) {
                                                        a3 = optJSONObject.optBoolean("allowReplay");
                                                    }
                                                    else {
                                                        a3 = null;
                                                    }
                                                }
                                                adTag.allowReplay = a3;
                                                Boolean b13 = ((AdTag) additionalDataParser.tag).allowBackButton;
                                                if (b13 == null) {
                                                    if (optJSONObject.has("allowBackButton")) {
                                                        b13 = optJSONObject.optBoolean("allowBackButton");
                                                    }
                                                    else {
                                                        b13 = null;
                                                    }
                                                }
                                                adTag.allowBackButton = b13;
                                                Boolean b14 = ((AdTag) additionalDataParser.tag).automute;
                                                if (b14 == null) {
                                                    if (optJSONObject.has("automute")) {
                                                        b14 = optJSONObject.optBoolean("automute");
                                                    }
                                                    else {
                                                        b14 = null;
                                                    }
                                                }
                                                adTag.automute = b14;
                                                Boolean autoplay = ((AdTag) additionalDataParser.tag).autoplay;
                                                if (autoplay == null) {
                                                    if (optJSONObject.has("autoplay")) {
                                                        autoplay = optJSONObject.optBoolean("autoplay");
                                                    }
                                                    else {
                                                        autoplay = null;
                                                    }
                                                }
                                                adTag.autoplay = autoplay;
                                                // A negative parent style or click area counts as
                                                // unset; then the JSON value is used, falling back
                                                // to the fresh tag's default.
                                                final int m = ((AdTag) additionalDataParser.tag).style;
                                                adTag.style = m < 0 ? optJSONObject.optInt("style", adTag.style) : m;
                                                final int n2 = ((AdTag) additionalDataParser.tag).clickArea;
                                                adTag.clickArea = n2 < 0 ? optJSONObject.optInt("clickArea", adTag.clickArea) : n2;
                                                // The resolved logErrors value is also used when
                                                // parsing AdChoices below, where null counts as
                                                // true.
                                                Boolean e5 = ((AdTag) additionalDataParser.tag).logErrors;
                                                if (e5 == null) {
                                                    if (optJSONObject.has("logErrors")) {
                                                        e5 = optJSONObject.optBoolean("logErrors");
                                                    }
                                                    else {
                                                        e5 = null;
                                                    }
                                                }
                                                adTag.logErrors = e5;
                                                // The parent's point wins unless it is negative.
                                                // With a parent value of -1 and JSON "point": 12.5
                                                // the child gets 12.5; a negative JSON value is
                                                // reported and replaced with -1.0. When the key is
                                                // absent, the parent's negative value is kept.
                                                float n4 = ((AdTag) additionalDataParser.tag).point;
                                                if (n4 < 0.0f && optJSONObject.has("point")) {
                                                    n4 = (float) optJSONObject.optDouble("point");
                                                    if (n4 < 0.0f) {
                                                        additionalDataParser.reportError("Bad value", "Wrong value -1.0 for point in additionalData object");
                                                        n4 = -1.0f;
                                                    }
                                                }
                                                adTag.point = n4;
                                                // The same rule for the percentage, with the allowed
                                                // range 0 to 100: "pointP": 150 is reported and
                                                // stored as -1.0.
                                                float n5 = ((AdTag) additionalDataParser.tag).pointPercent;
                                                if (n5 < 0.0f && optJSONObject.has("pointP")) {
                                                    n5 = (float) optJSONObject.optDouble("pointP");
                                                    if (n5 < 0.0f || n5 > 100.0f) {
                                                        additionalDataParser.reportError("Bad value", "Wrong value -1.0 for pointP in additionalData object");
                                                        n5 = -1.0f;
                                                    }
                                                }
                                                adTag.pointPercent = n5;
                                                // A copy of the parent's impressions is appended to
                                                // the child's list, or becomes the child's list when
                                                // it has none, so the child's list is separate from
                                                // the parent's.
                                                final AdTag adTag3 = (AdTag) additionalDataParser.tag;
                                                ArrayList list4;
                                                if (adTag3.impressionStats != null) {
                                                    list4 = new ArrayList<>(adTag3.impressionStats);
                                                }
                                                else {
                                                    list4 = null;
                                                }
                                                final ArrayList f4 = adTag.impressionStats;
                                                if (f4 == null) {
                                                    adTag.impressionStats = list4;
                                                }
                                                else if (list4 != null) {
                                                    f4.addAll(list4);
                                                }
                                                // The parent's OM data is passed in and replaced by
                                                // the parser's result when the entry has an "omdata"
                                                // object; otherwise the child shares the parent's
                                                // object.
                                                OmData omData = ((AdTag) additionalDataParser.tag).omData;
                                                final JSONObject omDataJson = optJSONObject.optJSONObject("omdata");
                                                if (omDataJson != null) {
                                                    final AdConfig3 parentConfig = (AdConfig3) additionalDataParser.config;
                                                    final String parentUrl = ((AdTag) additionalDataParser.tag).url;
                                                    final Context parentContext = (Context) additionalDataParser.context;
                                                    omData = new OmDataParser(parentConfig, parentUrl, true, parentContext).parse(omData, omDataJson);
                                                }
                                                adTag.omData = omData;
                                                // Each statistics entry that is an object is parsed;
                                                // entries that are not objects, or that the parser
                                                // returns as null, are left out.
                                                final JSONArray optJSONArray2 = optJSONObject.optJSONArray("serviceStatistics");
                                                if (optJSONArray2 != null) {
                                                    for (int l = 0; l < optJSONArray2.length(); ++l) {
                                                        final JSONObject optJSONObject4 = optJSONArray2.optJSONObject(l);
                                                        if (optJSONObject4 != null) {
                                                            final SrRecord srRecord = ((StatsParser) additionalDataParser.statsParser).parseStat(optJSONObject4, -1.0f);
                                                            if (srRecord != null) {
                                                                adTag.serviceStatistics.add(srRecord);
                                                            }
                                                        }
                                                    }
                                                }
                                                final StatsParser statsParser = (StatsParser) additionalDataParser.statsParser;
                                                // Tracking from the entry is parsed into the child's
                                                // tracker, tagged with the child's id as a string.
                                                final String tagId = String.valueOf(adTag.id);
                                                statsParser.parseTracking(adTag.tracker, optJSONObject, tagId, -1.0f);
                                                // The parent's AdChoices wins; only when it is null
                                                // is the entry's "adChoices" object parsed, using
                                                // the child's zone and the configured slot id.
                                                AdChoicesData adChoices = ((AdTag) additionalDataParser.tag).adChoices;
                                                if (adChoices == null) {
                                                    final JSONObject optJSONObject3 = optJSONObject.optJSONObject("adChoices");
                                                    if (optJSONObject3 != null) {
                                                        final int slotId = ((AdConfig3) additionalDataParser.config).slotId;
                                                        final boolean logErrors = e5 != null ? e5.booleanValue() : true;
                                                        final Context parentContext = (Context) additionalDataParser.context;
                                                        adChoices = AdChoicesParser.parse(optJSONObject3, null, adTag.zone, slotId, logErrors, parentContext);
                                                    }
                                                }
                                                adTag.adChoices = adChoices;
                                                // The parent's label wins; otherwise the entry's
                                                // label is used when present, and otherwise the
                                                // child keeps null.
                                                final String advertisingLabel = ((AdTag) additionalDataParser.tag).advertisingLabel;
                                                adTag.advertisingLabel = advertisingLabel == null && optJSONObject.has("advertisingLabel")
                                                        ? optJSONObject.optString("advertisingLabel") : advertisingLabel;
                                            }
                                            else {
                                                // Without a URL there is nothing to request: noUrl
                                                // is set, the problem is reported with the resolved
                                                // id, and no child is added.
                                                resultHolder.setError(AdError2.noUrl);
                                                additionalDataParser.reportError("Required field", "No url in additionalData Id = " + optInt2);
                                                adTag = null;
                                            }
                                        }
                                        // Whether or not a child was built, the holder returns
                                        // without a banner, because the additional data replaces
                                        // the banner.
                                        if (adTag != null) {
                                            adRequestContext.childTags.add(adTag);
                                        }
                                        return nativeBanner;
                                    }
                                    // A regular banner entry is parsed in mode 1 with the script
                                    // just stored from this response.
                                    final AdItem banner = new BannerParserHelper(adRequestContext, adConfig, context, 1).parse(optJSONObject, this.mraidScript, resultHolder);
                                    if (banner != null) {
                                        nativeBanner.banner = banner;
                                        return nativeBanner;
                                    }
                                }
                                // Reached when the first entry is not an object or the helper
                                // returns null; no error is set at this point.
                                return nativeBanner;
                            }
                            // Set when the section exists but its "banners" array is missing or
                            // empty.
                            error = AdError2.noBanners;
                        }
                        resultHolder.setError(error);
                    }
                }
                return nativeBanner;
            }
            default: {
                // The cast requires callers to pass a VideoBanner or null here.
                VideoBanner videoBanner = (VideoBanner) bannerSource;
                final JSONObject c4 = AdParserBase.parseJson(s1, adContextHolder, adRequestContext2, list, resultHolder);
                AdError2 error;
                if (c4 != null) {
                    // A new holder starts with hasAdditionalAds set to true; the section's
                    // settings may change it below.
                    if (videoBanner == null) {
                        videoBanner = new VideoBanner();
                        videoBanner.hasAdditionalAds = true;
                    }
                    // Stored for parseStandardBanner, which reads it when it injects MRAID.
                    this.mraidScript = c4.optString("mraid.js");
                    final String i3 = adConfig.format;
                    JSONObject jsonObject3;
                    // sized standard formats fall back to the generic "standard" section and back
                    switch (i3) {
                        // For "standard_320x50", a response holding only "standard_320x50" is
                        // still found once the generic "standard" section is missing.
                        case "standard_320x50":
                            jsonObject3 = c4.optJSONObject("standard");
                            if (jsonObject3 == null) {
                                jsonObject3 = c4.optJSONObject("standard_320x50");
                            }
                            break;
                        case "standard_728x90":
                            jsonObject3 = c4.optJSONObject("standard");
                            if (jsonObject3 == null) {
                                jsonObject3 = c4.optJSONObject("standard_728x90");
                            }
                            break;
                        // The generic format tries "standard", then the 320x50 section, then the
                        // 728x90 section.
                        case "standard":
                            jsonObject3 = c4.optJSONObject("standard");
                            if (jsonObject3 == null) {
                                jsonObject3 = c4.optJSONObject("standard_320x50");
                            }
                            if (jsonObject3 == null) {
                                jsonObject3 = c4.optJSONObject("standard_728x90");
                            }
                            break;
                        default:
                            jsonObject3 = c4.optJSONObject(i3);
                            break;
                    }
                    if (jsonObject3 == null) {
                        if (adConfig.mediationEnabled) {
                            final JSONObject optJSONObject10 = c4.optJSONObject("mediation");
                            if (optJSONObject10 != null) {
                                final AdBase c5 = MediationFactory.create(this, adRequestContext, adConfig, context).parse(optJSONObject10, resultHolder);
                                if (c5 != null) {
                                    videoBanner.mediation = c5;
                                    return videoBanner;
                                }
                            }
                        }
                        error = AdError2.noSection;
                    }
                    else {
                        final JSONArray optJSONArray3 = jsonObject3.optJSONArray("banners");
                        if (optJSONArray3 != null && optJSONArray3.length() > 0) {
                            // An optional "settings" object can turn hasAdditionalAds off; when
                            // the key is absent the current value stays.
                            final JSONObject optJSONObject11 = jsonObject3.optJSONObject("settings");
                            if (optJSONObject11 != null) {
                                videoBanner.hasAdditionalAds = optJSONObject11.optBoolean("hasAdditionalAds", videoBanner.hasAdditionalAds);
                            }
                            if (optJSONArray3.length() > 0) {
                                final JSONObject optJSONObject12 = optJSONArray3.optJSONObject(0);
                                if (optJSONObject12 != null) {
                                    // Only the first entry of "banners" is tried; if it is not an
                                    // object or fails to parse, noBanners is set.
                                    final StandardBanner standardBanner = this.parseStandardBanner(optJSONObject12, adRequestContext, adConfig, resultHolder, context);
                                    if (standardBanner != null) {
                                        videoBanner.banner = standardBanner;
                                        return videoBanner;
                                    }
                                }
                            }
                        }
                        error = AdError2.noBanners;
                    }
                }
                else {
                    error = AdError2.invalidResponse;
                }
                // Every failure on this path returns null, even when the caller passed in an
                // existing holder.
                resultHolder.setError(error);
                return null;
            }
        }
    }

    /**
     * Builds a standard banner from one JSON entry: common fields are filled by the helper in mode
     * 2, only the "html" type is accepted, the timeout is validated, and the source is read, then
     * wrapped with MRAID and OM scripts as needed. Returns null on an unsupported type, with no
     * error set, and on a missing source, with noSource set.
     */
    public final StandardBanner parseStandardBanner(final JSONObject jsonObject, final AdTag adRequestContext, final AdConfig3 adConfig, final ResultHolder resultHolder, final Context context) {
        final BannerParserHelper bannerParserHelper = new BannerParserHelper(adRequestContext, adConfig, context, 2);
        final StandardBanner standardBanner = new StandardBanner();
        // The default timeout of 60 seconds applies whenever the "timeout" key is absent or
        // invalid.
        standardBanner.timeoutSeconds = 60;
        // Reads the script stored from the latest JSON response; when it is "" or null no MRAID
        // injection happens.
        final String mraidScript = this.mraidScript;
        // parseCommon fills the banner's shared fields, including type, id, slotName and omData,
        // all of which are checked below.
        bannerParserHelper.parser.parseCommon(jsonObject, standardBanner);
        bannerParserHelper.slotName = standardBanner.slotName;
        // The type is tested as parsed; the "mraid" type is assigned only later, after injection
        // succeeds.
        if (!"html".equals(standardBanner.type)) {
            LogHelper.logWithValue(new StringBuilder("StandardAdBannerParser: Standard banner with unsupported type "), standardBanner.type, null);
        }
        else {
            if (jsonObject.has("timeout")) {
                final int optInt = jsonObject.optInt("timeout");
                // Values below 5 are rejected: "timeout": 3 is reported and the banner keeps 60,
                // while "timeout": 30 is kept.
                if (optInt >= 5) {
                    standardBanner.timeoutSeconds = optInt;
                }
                else {
                    bannerParserHelper.reportError("Required field", Clock.concat("Wrong banner timeout: ", optInt), standardBanner.id);
                }
            }
            String s = SourceHelpers.getSource(jsonObject, resultHolder);
            // An empty or missing source ends in noSource and a reported error, and null is
            // returned.
            if (!TextUtils.isEmpty(s)) {
                if (!TextUtils.isEmpty(mraidScript)) {
                    standardBanner.mraidScript = mraidScript;
                    // When injection returns null, the original source and the "html" type stay;
                    // on success the injected markup replaces both.
                    final String a = SourceHelpers.injectMraid(mraidScript, s);
                    if (a != null) {
                        standardBanner.source = a;
                        standardBanner.type = "mraid";
                        s = a;
                    }
                }
                // OM script injection is applied last, on top of the MRAID-injected markup, and
                // only when parseCommon produced OM data.
                standardBanner.source = standardBanner.omData != null ? AdRequest2.injectOmScript(s) : s;
                return standardBanner;
            }
            resultHolder.setError(AdError2.noSource);
            bannerParserHelper.reportError("Required field", "Banner has no source field", standardBanner.id);
        }
        return null;
    }
}
