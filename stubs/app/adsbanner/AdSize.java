// Stand-in for the banner-size enum of the ad SDK whose ad-unit builder is merged into
// app.video.PlayerControlAction kind 3 (SDK not served). Only the constant that code uses.
package app.adsbanner;

public enum AdSize {
    ADAPTIVE_SAFE
}
