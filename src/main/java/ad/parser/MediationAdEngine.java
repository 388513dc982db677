/*
 * Drives one mediation ad slot whose kind is fixed at construction by adType: 0 interstitial, 1
 * rewarded, anything else standard. Each operation switches on adType. createAdapter and
 * isValidAdapter pick or check the matching adapter class. requestAd builds a MediationRequest
 * from the item and the config's slot size and passes it to that adapter's load together with an
 * AdEngineHolder that points back at this engine. initialize shows a loaded interstitial or
 * rewarded ad, and destroy tears down the inherited currentAdapter and clears it. notifyAdError
 * reports NO_AD to whichever listener the kind uses.
 */
package ad.parser;

import android.content.Context;
import android.text.TextUtils;

import LogUtils.Logger;
import adapters.InterstitialAdapter;
import adapters.MediationAdapter;
import adapters.RewardedAdapter;
import adapters.StandardAdapter;
import ads.AdSize;
import ads.ShowableAd;
import ads.StandardAdView;
import app.AdContextHolder;
import network.AdNetworkRepository;
import request.MediationRequest;
import support.AdapterCallback;

import java.util.HashMap;

public final class MediationAdEngine extends BaseMediationEngine implements AdEngine, AdViewEngine {
    // 0: 전면 광고, 1: 보상형 광고, 그 외: 표준 광고
    public final int adType;
    // 표준 광고는 광고 뷰, 전면/보상형 광고는 리스너
    public final Object adView;
    /**
     * Set through setListener and read only by the standard branch of notifyAdError, which skips
     * the report while it is null.
     */
    public Object listener;

    // 전면(0) 또는 보상형(1) 광고 엔진
    public MediationAdEngine(AdNetworkRepository adNetworkRepository, AdConfig3 adConfig, AdContextHolder adContextHolder, InterstitialAdListener listener, int adType) {
        super(adNetworkRepository, adConfig, adContextHolder);
        this.adType = adType;
        this.adView = listener;
    }

    /**
     * adType is fixed at 2, so every switch takes its default branch. The view supplies the
     * Context in load and the size in requestAd.
     */
    public MediationAdEngine(StandardAdView adView, AdNetworkRepository adNetworkRepository, AdConfig3 adConfig, AdContextHolder adContextHolder) {
        super(adNetworkRepository, adConfig, adContextHolder);
        this.adType = 2;
        this.adView = adView;
    }

    /**
     * The start, pause, stop and prepare hooks are all left empty.
     */
    @Override
    public final void start() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void prepare() { 
    }
       
    @Override
    public final void load() {
       // Casts adView to the view to get its Context and hands that to the inherited loadAd.
       loadAd(((StandardAdView)adView).getContext());
    }
    
    /**
     * Each branch logs and returns when no adapter is set. Otherwise it calls the adapter's
     * destroy, logs any Throwable, and clears currentAdapter even when destroy threw, so a
     * repeated call only logs.
     */
    @Override
    public final void destroy() {
        switch(adType) {
            case 0:
                MediationAdapter interstitialAdapter = this.currentAdapter;

                if (interstitialAdapter == null) {
                    Logger.log(null, "MediationInterstitialAdEngine: Error - can't destroy ad, adapter is not set");
                    return;
                }

                try {
                    ((InterstitialAdapter)interstitialAdapter).destroy();
                } catch (Throwable th) {
                    Logger.log(null, "MediationInterstitialAdEngine: Error - " + th);
                }

                this.currentAdapter = null;
                break;
            case 1:
                MediationAdapter rewardedAdapter = this.currentAdapter;

                if (rewardedAdapter == null) {
                    Logger.log(null, "MediationRewardedAdEngine: Error - can't destroy ad, adapter is not set");
                    return;
                }

                try {
                    ((RewardedAdapter)rewardedAdapter).destroy();
                } catch (Throwable th) {
                    Logger.log(null, "MediationRewardedAdEngine: Error - " + th);
                }

                this.currentAdapter = null;
                break;
            default:
                // Unlike the other kinds, the standard branch also empties the ad view before it
                // destroys the adapter.
                if (this.currentAdapter == null) {
                    Logger.log(null, "MediationStandardAdEngine: Error - can't destroy ad, adapter is not set");
                } else {
                    ((StandardAdView)adView).removeAllViews();
                    
                    try {
                        ((StandardAdapter)this.currentAdapter).destroy();
                    } catch (Throwable th) {
                        Logger.log(null, "MediationStandardAdEngine: Error - " + th);
                    }

                    this.currentAdapter = null;
                }
                break;   
        }
    }

    @Override
    public final void setListener(FeedbackViewModel listener) {
        this.listener = listener;
    }

    /**
     * Shows the ad: it reads the ShowableAd held by the interstitial or rewarded adapter and calls
     * show. It returns quietly when the adapter has no ad yet and logs anything show throws.
     */
    @Override
    public final void initialize(Context context) {
        switch(adType) {
            case 0:
                MediationAdapter interstitialAdapter = this.currentAdapter;

                if (interstitialAdapter == null) {
                    Logger.log(null, "MediationInterstitialAdEngine: Error - can't show ad, adapter is not set");
                    return;
                }

                try {
                    ShowableAd adController = ((InterstitialAdapter)interstitialAdapter).ad;
                    if (adController == null) {
                        return;
                    }

                    adController.show();
                } catch (Throwable th) {
                    Logger.log(null, "MediationInterstitialAdEngine: Error - " + th);
                }
                
                break;

            // Any adType other than 0 takes this branch.
            default:
                MediationAdapter rewardedAdapter = this.currentAdapter;

                if (rewardedAdapter == null) {
                    Logger.log(null, "MediationRewardedAdEngine: Error - can't show ad, adapter is not set");
                    return;
                }

                try {
                    ShowableAd adController = ((RewardedAdapter)rewardedAdapter).ad;
                    if (adController == null) {
                        return;
                    }

                    adController.show();
                } catch (Throwable th) {
                    Logger.log(null, "MediationRewardedAdEngine: Error - " + th);
                }
                
                break;
        }
    }

    @Override
    public final MediationAdapter createAdapter() {
        switch(adType) {
            case 0:
                return new InterstitialAdapter();
            case 1:
                return new RewardedAdapter();
            default:
                return new StandardAdapter();
        }
    }

    @Override
    public final void requestAd(MediationAdapter adapter, AdConfig2 item, Context context) {
        // This read and the HashMap copies below sit outside the try, so a null item or null
        // extras throws to the caller instead of being logged.
        HashMap extras = item.extras;
        switch(adType) {
            case 0:
                InterstitialAdapter interstitialAdapter = (InterstitialAdapter)adapter;
                String placementName = item.placementName;
                HashMap extraDataMap = new HashMap(extras);
                int slotWidth = this.adConfig.params.getSlotWidth();
                int slotHeight = this.adConfig.params.getSlotHeight();
                AdapterCallback adapterCallback = new AdapterCallback(0);

                // The event is sent only when eventName is non-empty; TextUtils.isEmpty treats
                // null as empty.
                if (!TextUtils.isEmpty(eventName)) {
                    this.adConfig.notifyEvent(eventName);
                }
                
                MediationRequest mediationRequest = new MediationRequest(item.adTag, placementName, extraDataMap, slotWidth, slotHeight, adapterCallback);
                
                // Only a NativeBanner callbacks object is attached. Any other callbacks leave
                // banner unchanged.
                if (interstitialAdapter instanceof InterstitialAdapter && item.callbacks instanceof NativeBanner) {
                    interstitialAdapter.banner = (NativeBanner)item.callbacks;
                }

                try {
                    // The holder's first argument differs by kind: 4 here, 9 for rewarded, 0 for
                    // standard.
                    interstitialAdapter.load(mediationRequest, new AdEngineHolder(4, this, item), context);
                } catch (Throwable th) {
                    Logger.log(null, "MediationInterstitialAdEngine: Error - " + th);
                }
                break;
            case 1:
                RewardedAdapter rewardedAdapter = (RewardedAdapter)adapter;
                String rewardedAdUnitId = item.placementName;
                HashMap rewardedExtraDataMap = new HashMap(extras);
                int rewardedSlotWidth = this.adConfig.params.getSlotWidth();
                int rewardedSlotHeight = this.adConfig.params.getSlotHeight();
                AdapterCallback callback = new AdapterCallback(0);

                if (!TextUtils.isEmpty(eventName)) {
                    this.adConfig.notifyEvent(eventName);
                }

                MediationRequest rewardedMediationRequest = new MediationRequest(item.adTag, rewardedAdUnitId, rewardedExtraDataMap, rewardedSlotWidth, rewardedSlotHeight, callback);
                
                if (rewardedAdapter instanceof RewardedAdapter && item.callbacks instanceof NativeBanner) {
                    rewardedAdapter.banner = (NativeBanner)item.callbacks;
                }

                try {
                    // Load failures, including a thrown exception, are logged here and not
                    // rethrown.
                    rewardedAdapter.load(rewardedMediationRequest, new AdEngineHolder(9, this, item), context);
                } catch (Throwable th) {
                    Logger.log(null, "MediationRewardedAdEngine: Error - " + th);
                }
                break;
            default:
                StandardAdapter standardAdapter = (StandardAdapter)adapter;
                String standardAdUnitId = item.placementName;
                HashMap standardExtraDataMap = new HashMap(extras);
                int standardSlotWidth = this.adConfig.params.getSlotWidth();
                int standardSlotHeight = this.adConfig.params.getSlotHeight();
                AdapterCallback standardCallback = new AdapterCallback(0);

                if (!TextUtils.isEmpty(eventName)) {
                    this.adConfig.notifyEvent(eventName);
                }

                MediationRequest standardMediationRequest = new MediationRequest(item.adTag, standardAdUnitId, standardExtraDataMap, standardSlotWidth, standardSlotHeight, standardCallback);
                // Standard slots attach a VideoBanner, not the NativeBanner used by the other two
                // kinds.
                if (standardAdapter instanceof StandardAdapter && item.callbacks instanceof VideoBanner) {
                    standardAdapter.banner = (VideoBanner)item.callbacks;
                }
                
                try {
                    // Only the standard load also receives the view's current size.
                    standardAdapter.load(standardMediationRequest, ((StandardAdView)adView).getSize(), new AdEngineHolder(0, this, item), context);
                } catch (Throwable th) {
                    Logger.log(null, "MediationStandardAdEngine: Error - " + th);
                }
                
                break;
        }
    }

    @Override
    public final void notifyAdError() {
        switch(adType) {
            case 0:
                ((InterstitialAdListener)this.adView).onError(AdError2.NO_AD);
                break;
            case 1:
                ((InterstitialAdListener)this.adView).onError(AdError2.NO_AD);
                break;
            default:
                FeedbackViewModel nativeBanner = (FeedbackViewModel)this.listener;
                if(nativeBanner != null) {
                    nativeBanner.handleNoAd(AdError2.NO_AD);
                }
                break;
        }
    }

    @Override
    public final boolean isValidAdapter(MediationAdapter adapter) {
        switch(adType) {
            case 0:
                return adapter instanceof InterstitialAdapter;
            case 1:
                return adapter instanceof RewardedAdapter;
            default:
                return adapter instanceof StandardAdapter;
        }
    }

    @Override
    public final void onAdSize(AdSize adSize) {
    }
}
