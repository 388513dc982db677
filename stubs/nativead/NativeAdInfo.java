// Stand-in for a myTarget SDK internal (com.my.target, not served) in the form app.crashreport.DispatchRunnable names it.
// No myTarget SDK runs here: nothing is collected or sent.
package nativead;

import labels.DisclaimerInfo;

/** A native ad's public fields. */
public class NativeAdInfo {
    public String navigationType;
    public float rating;
    public int votes;
    public String title;
    public String ctaText;
    public String disclaimer;
    public DisclaimerInfo disclaimerInfo;
    public String ageRestrictions;
    public String domain;
    public String description;
    public boolean hasVideo;
}
