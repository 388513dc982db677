// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a loaded full-screen ad.
package ads;

public interface ShowableAd {
    void show();
}
