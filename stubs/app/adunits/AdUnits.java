// Stand-in for the ad SDK's list of ad-unit ids used by app.video.PlayerControlAction kind 3
// (SDK not served): it holds the ids the ad views are named after.
package app.adunits;

public final class AdUnits {
    public final String[] ids;

    public AdUnits(String... ids) {
        this.ids = ids;
    }
}
