// Stand-in for a class of the ad SDK that ad/parser comes from (not served): an interstitial promo session (engine, controller, ad, view and AdChoices menu).
package ad.parser;

public class AdSession {
    public AdEngine engine;
    public AdController controller;
    public InterstitialAdPromo ad;
    public Object view;
    public CameraInfo cameraInfo;
}
