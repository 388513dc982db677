// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the full-screen engine of a video/promo banner.
package ad.parser;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import listeners.RewardListener;

public class VideoConfig extends InterstitialAdEngine {
    public final AdBanner banner;
    public final NativeBanner source;
    public final InterstitialAdListener listener;
    public final ArrayList<ProgressStat> progressStats = new ArrayList<>();
    public boolean rewarded;
    public boolean started;
    public RewardListener rewardListener;
    public AdRequest2 adRequest;
    public WeakReference viewRef;
    public AdContext adContext;
    public AdViewHolder viewHolder;

    public VideoConfig(AdBanner banner, NativeBanner source, boolean rewarded, InterstitialAdListener listener) {
        super(listener);
        this.banner = banner;
        this.source = source;
        this.listener = listener;
    }

    @Override
    public boolean isAdReady() {
        return banner != null;
    }

    @Override
    public void stop() {
        started = false;
    }

    public AdViewHolder getViewHolder() {
        return viewHolder;
    }

    public void showBanner(AdBanner banner, ViewGroup container) {
    }

    public void finish() {
        finishActivity();
    }
}
