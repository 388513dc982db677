// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a parsed video/promo banner.
package ad.parser;

public class AdBanner extends AdData {
    public String content;
    public WrapperAd vastAd;
    public int contentType;
    public String trackingUrl;
    public boolean directLink;
    public boolean openInBrowser;
    public OmData omData;
    public AdItem companion;
    public AdBase completionAd;
    public String cta;
    public Object ctaCore;
    public boolean closeAfterClick;
}
