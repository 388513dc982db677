/*
 * Packs a deferred call into a Runnable: the constructor stores a kind number and three untyped
 * values, and run later casts those values to the types that kind expects and makes the call, so
 * the work can be handed to an executor or handler. Most kinds only forward the values to one
 * static method. A few carry their own logic: completing a TaskCompletionSource from a callable's
 * task or from an intent handler, delivering a banner result at most once, gathering location,
 * Wi-Fi and cell data into a timed parameter map, and posting a compressed JSON summary of a
 * native ad. All four fields are final, so each instance always runs the same call on the same
 * values.
 */
package app.crashreport;

import ad.parser.AdContextRequest;
import ad.parser.AdEngineHolder;
import ad.parser.AdError2;
import ad.parser.AdRequestContext;
import ad.parser.AdSdk;
import ad.parser.BannerResultCallback;
import ad.parser.BannerSource;
import ad.parser.BaseBannerLoader;
import ad.parser.CellData;
import ad.parser.CellLocationData;
import ad.parser.EnvironmentParamsDataProvider;
import ad.parser.StatRequest;
import ad.parser.StatSender;
import adevents.AdEventData;
import adevents.AdEventSource;
import app.color.TimedResult;
import callbacks.AdResultCallback;
import cellinfo.CellInfoReader;
import labels.DisclaimerInfo;
import logging.DebugLog;
import nativead.NativeAdInfo;
import payload.Payload;
import service.IntentTaskService;
import settings.EnvironmentSettings;
import strings.StringChecks;
import util.ErrorLog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Base64OutputStream;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.d_2;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.d6_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.fb;
import com.inmobi.media.h2_2;
import com.inmobi.media.ib;
import com.inmobi.media.o8_2;
import com.inmobi.media.pd;
import com.inmobi.media.qe;
import com.inmobi.media.rc;
import com.inmobi.media.tc;
import com.inmobi.media.w6_2;
import com.inmobi.media.w8_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.ironsource.cd;
import com.ironsource.dj;
import com.ironsource.e4_2;
import com.ironsource.e6_2;
import com.ironsource.kh;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.r3;
import com.ironsource.r3$c;
import com.ironsource.th;
import com.ironsource.uf;
import com.ironsource.vh;
import com.ironsource.xf;
import com.ironsource.y4_2;
import com.my.tracker.campaign.CampaignService;
import com.unity3d.ads.UnityAds;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.services.ads.operation.load.LoadOperationState;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several deferred calls, chosen by {@code kind}, on the three stored values.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run: 0 to 28 each pick a specific case, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * The three value slots hold different types for each kind and are cast only inside run, so a
     * value placed in the wrong slot fails with ClassCastException when the runnable executes, not
     * when it is built.
     */
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * Kind is the last parameter although it is the first field; callers must place each value in
     * the slot that their kind's case reads.
     */
    public DispatchRunnable(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
        case 0: {
                final Callable callable = (Callable) this.target;
                final Executor executor = (Executor) this.argument;
                final TaskCompletionSource tcs = (TaskCompletionSource) this.extra;
                // The callable must return a Task, whose outcome a kind-2 TaskResultForwarder
                // copies into tcs on the given executor using the strict setResult and
                // setException. If call itself throws, tcs fails with that exception instead, so
                // tcs is completed on both paths unless the returned task ends unsuccessful
                // without an exception.
                try {
                    ((Task) callable.call()).continueWith(executor, new TaskResultForwarder(2, tcs));
                } catch (Exception e) {
                    tcs.setException(e);
                }
                return;
            }
        case 1: {
                final IntentTaskService service = (IntentTaskService) this.target;
                final Intent intent = (Intent) this.argument;
                final TaskCompletionSource tcs = (TaskCompletionSource) this.extra;
                // The finally block completes tcs with null even when handleIntent throws, so
                // anything waiting on its task is released; the exception still leaves run after
                // that.
                try {
                    service.handleIntent(intent);
                } finally {
                    tcs.setResult(null);
                }
                return;
            }
        case 2: {
            BiConsumer consumer = (BiConsumer) this.target;
            String key = (String) this.argument;
            Payload payload = (Payload) this.extra;
            consumer.accept(key, payload);
            return;
        }
        case 3: {
            // Kinds 3 through 22 and 28, and the default branch, only cast the three slots and
            // pass them unchanged, in the order shown, to one static method, so their whole effect
            // lies in that method. The slot a value must occupy differs from kind to kind, so code
            // building one of these runnables has to follow the cast order of its case exactly.
            final com.inmobi.ads.controllers.a_2 controller = (com.inmobi.ads.controllers.a_2) this.target;
            final AdEventSource eventSource = (AdEventSource) this.argument;
            final AdEventData eventData = (AdEventData) this.extra;
            com.inmobi.ads.controllers.a_2.a(controller, eventSource, eventData);
            return;
        }
        case 4: {
            final com.inmobi.ads.controllers.a_2 controller = (com.inmobi.ads.controllers.a_2) this.target;
            final com.inmobi.ads.controllers.e_2 adUnit = (com.inmobi.ads.controllers.e_2) this.argument;
            final InMobiAdRequestStatus status = (InMobiAdRequestStatus) this.extra;
            com.inmobi.ads.controllers.e_2.r(controller, adUnit, status);
            return;
        }
        case 5: {
            final d6_2 loader = (d6_2) this.target;
            final ib adUnit = (ib) this.argument;
            final Context context = (Context) this.extra;
            d6_2.a(loader, adUnit, context);
            return;
        }
        case 6: {
            final fb receiver = (fb) this.target;
            final w6_2 requestMessage = (w6_2) this.argument;
            final JSONObject jsonResponse = (JSONObject) this.extra;
            fb.a(receiver, requestMessage, jsonResponse);
            return;
        }
        case 7: {
            final f2_2 state = (f2_2) this.target;
            final h2_2.b_2 callback = (h2_2.b_2) this.argument;
            final Handler handler = (Handler) this.extra;
            h2_2.b_2.a(state, callback, handler);
            return;
        }
        case 8: {
            final o8_2 renderer = (o8_2) this.target;
            final w8_2 viewContainer = (w8_2) this.argument;
            final ViewGroup surface = (ViewGroup) this.extra;
            o8_2.a(renderer, viewContainer, surface);
            return;
        }
        case 9: {
            final InMobiUnifiedIdInterface unifiedIdListener = (InMobiUnifiedIdInterface) this.target;
            final JSONObject response = (JSONObject) this.argument;
            final Error error = (Error) this.extra;
            pd.b(unifiedIdListener, response, error);
            return;
        }
        case 10: {
            final AdConfig.WebAssetCacheConfig webAssetCacheConfig = (AdConfig.WebAssetCacheConfig) this.target;
            final qe assetStore = (qe) this.argument;
            final Context context = (Context) this.extra;
            qe.a(webAssetCacheConfig, assetStore, context);
            return;
        }
        case 11: {
            final String method = (String) this.target;
            final Map request = (Map) this.argument;
            final tc responseHandler = (tc) this.extra;
            rc.b(method, request, responseHandler);
            return;
        }
        case 12: {
            final dj adapter = (dj) this.target;
            final AdapterNativeAdData nativeAdData = (AdapterNativeAdData) this.argument;
            final AdapterNativeAdViewBinder viewBinder = (AdapterNativeAdViewBinder) this.extra;
            dj.P(adapter, nativeAdData, viewBinder);
            return;
        }
        case 13: {
            final e4_2 dispatcher = (e4_2) this.target;
            final ImpressionDataListener listener = (ImpressionDataListener) this.argument;
            final ImpressionData impressionData = (ImpressionData) this.extra;
            e4_2.b(dispatcher, listener, impressionData);
            return;
        }
        case 14: {
            final e6_2 manager = (e6_2) this.target;
            final uf bannerView = (uf) this.argument;
            final cd params = (cd) this.extra;
            e6_2.c(manager, bannerView, params);
            return;
        }
        case 15: {
            final kh manager = (kh) this.target;
            final String instanceId = (String) this.argument;
            final Activity activity = (Activity) this.extra;
            kh.k(manager, instanceId, activity);
            return;
        }
        case 16: {
            // Unlike kind 15, this kind expects the error in target and the kh instance in extra,
            // so the two kinds are built with different slot orders.
            final IronSourceError ironSourceError = (IronSourceError) this.target;
            final AdInfo adInfo = (AdInfo) this.argument;
            final kh manager = (kh) this.extra;
            kh.f(ironSourceError, adInfo, manager);
            return;
        }
        case 17: {
            final r3 owner = (r3) this.target;
            final String instanceId = (String) this.argument;
            final r3.d_2 listener = (r3.d_2) this.extra;
            r3$c.c(owner, instanceId, listener);
            return;
        }
        case 18: {
            // Same layout as kind 16 but for th: error and ad info come first and the th instance
            // last, whereas kind 19 expects the th instance in target.
            final IronSourceError ironSourceError = (IronSourceError) this.target;
            final AdInfo adInfo = (AdInfo) this.argument;
            final th manager = (th) this.extra;
            th.r(ironSourceError, adInfo, manager);
            return;
        }
        case 19: {
            // Kinds 15 and 19 share a layout: an instance in target, an instance id in argument
            // and an activity in extra.
            final th adapter = (th) this.target;
            final String instanceId = (String) this.argument;
            final Activity activity = (Activity) this.extra;
            th.o(adapter, instanceId, activity);
            return;
        }
        case 20: {
            final Context context = (Context) this.target;
            final LevelPlayInitRequest initRequest = (LevelPlayInitRequest) this.argument;
            final LevelPlayInitListener listener = (LevelPlayInitListener) this.extra;
            vh.d(context, initRequest, listener);
            return;
        }
        case 21: {
            // Kinds 20 and 21 both take a context, a request and a listener, but kind 20 reads the
            // context from target and kind 21 from argument.
            final InitRequest initRequest = (InitRequest) this.target;
            final Context context = (Context) this.argument;
            final InitListener listener = (InitListener) this.extra;
            xf.b(initRequest, context, listener);
            return;
        }
        case 22: {
            final y4_2 container = (y4_2) this.target;
            final View view = (View) this.argument;
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.extra;
            y4_2.J(container, view, layoutParams);
            return;
        }
        case 23: {
            // Target is not read for this kind. When StatSender.resolveUrl yields null nothing is
            // sent; otherwise a new StatRequest is sent to that url.
            final String event = (String) this.argument;
            final Context context = (Context) this.extra;
            String url = StatSender.resolveUrl(event, true);
            if (url != null) {
                StatRequest sender = new StatRequest();
                sender.send(context, url, null, null);
            }
            return;
        }
        case 24: {
            final BaseBannerLoader baseLoader = (BaseBannerLoader) this.target;
            final AdRequestContext requestContext = (AdRequestContext) this.argument;
            final Context context = (Context) this.extra;
            // The result callback is given the same loader, request context and context as the
            // request itself.
            baseLoader.requestAd(requestContext, context, new AdResultCallback(baseLoader, requestContext, context, 14));
            return;
        }
        case 25: {
            final BaseBannerLoader baseLoader = (BaseBannerLoader) this.target;
            final BannerSource bannerSource = (BannerSource) this.argument;
            final AdError2 adError = (AdError2) this.extra;
            // The callback is read once into a local and cleared only after it has been called, so
            // each assigned callback receives at most one result; a later kind-25 run on the same
            // loader finds null and does nothing.
            final BannerResultCallback resultCallback = baseLoader.resultCallback;
            if (resultCallback != null) {
                resultCallback.onResult(bannerSource, adError);
                baseLoader.resultCallback = null;
            }
            return;
        }
        case 26: {
            final EnvironmentParamsDataProvider envProvider = (EnvironmentParamsDataProvider) this.target;
            final EnvironmentSettings environmentSettings = (EnvironmentSettings) this.argument;
            final Context context = (Context) this.extra;
            // Start of the duration stored with the result; uptimeMillis is monotonic, so changes
            // to the wall clock do not affect the measured time.
            final long startUptime = SystemClock.uptimeMillis();
            // When collection is disabled the provider still gets a result: an empty map with the
            // short elapsed time. Both writes to collectedParams hold the provider's lock, so a
            // whole TimedResult replaces the previous one.
            if (!environmentSettings.enabled) {
                synchronized (envProvider) {
                    envProvider.collectedParams = new TimedResult(new HashMap(), SystemClock.uptimeMillis() - startUptime, 6);
                }
            } else {
                final HashMap map = new HashMap();
                // Location is read with either fine or coarse permission, and whether or not
                // collectNetworkData is set.
                if (d_2.H("android.permission.ACCESS_FINE_LOCATION", context) || d_2.H("android.permission.ACCESS_COARSE_LOCATION", context)) {
                    final LocationManager lm = (LocationManager) context.getSystemService("location");
                    if (lm != null) {
                        float accu = Float.MAX_VALUE;
                        long time = 0L;
                        String providerName = null;
                        Location resultLoc = null;
                        final List<String> providers = lm.getAllProviders();
                        // Picks the newest, most accurate last known location among all providers
                        for (String provider : providers) {
                            // Each provider is tried on its own, so a SecurityException or any
                            // other failure on one provider only logs and moves on to the next.
                            try {
                                final Location loc = lm.getLastKnownLocation(provider);
                                if (loc == null) {
                                    continue;
                                }
                                final StringBuilder providerLog = new StringBuilder();
                                DebugLog.d(null, providerLog.append("EnvironmentParamsDataProvider: LocationProvider - ").append(provider).toString());
                                final float accuracy = loc.getAccuracy();
                                final long locationTime = loc.getTime();
                                // The first non-null location is always taken, and a later one
                                // replaces it only when it is both newer and has a smaller
                                // accuracy radius. Example: a fix at time 100 with accuracy 20
                                // followed by one at time 90 with accuracy 10 keeps the first,
                                // because the second is older.
                                if (resultLoc == null || locationTime > time && accuracy < accu) {
                                    resultLoc = loc;
                                    accu = accuracy;
                                    time = locationTime;
                                    providerName = provider;
                                }
                            } catch (Throwable e) {
                                DebugLog.d(null, "EnvironmentParamsDataProvider: No permissions for get geo data");
                            }
                        }
                        if (resultLoc != null) {
                            final StringBuilder locationBuilder = new StringBuilder();
                            // Fields are latitude, longitude, accuracy, speed and fix time in
                            // seconds; the fix time is in milliseconds, so dividing by 1000
                            // truncates it, for example 123456 ms becomes 123.
                            String locationData = locationBuilder.append(resultLoc.getLatitude()).append(",").append(resultLoc.getLongitude()).append(",").append(resultLoc.getAccuracy()).append(",").append(resultLoc.getSpeed()).append(",").append(time / 1000L).toString();
                            map.put("location", locationData);
                            DebugLog.d(null, "EnvironmentParamsDataProvider: Location - " + locationData);
                            // Records which provider supplied the chosen fix, stored next to the
                            // location string.
                            map.put("location_provider", providerName);
                        }
                    }
                }
                // Wi-Fi and cell data are gathered only when collectNetworkData is set, each
                // behind its own permission check.
                if (environmentSettings.collectNetworkData) {
                    if (d_2.H("android.permission.ACCESS_WIFI_STATE", context)) {
                        // The connected network and the scan list both come from this one
                        // AdEngineHolder, built from the context; either may be null and is then
                        // skipped.
                        final AdEngineHolder adEngineHolder = new AdEngineHolder(context);
                        final WifiInfo wifiInfo = (WifiInfo) adEngineHolder.wifiInfo;
                        if (wifiInfo != null) {
                            final StringBuilder wifiBuilder = new StringBuilder();
                            String bssid = wifiInfo.getBSSID();
                            if (bssid == null) {
                                bssid = "";
                            }
                            final StringBuilder wifiPrefix = wifiBuilder.append(bssid).append(",");
                            String ssid = wifiInfo.getSSID();
                            if (ssid == null) {
                                ssid = "";
                            }
                            // A null BSSID or SSID becomes an empty string so the comma-separated
                            // fields keep their positions: bssid, ssid, rssi, network id, link
                            // speed.
                            final String wifi = wifiPrefix.append(ssid).append(",").append(wifiInfo.getRssi()).append(",").append(wifiInfo.getNetworkId()).append(",").append(wifiInfo.getLinkSpeed()).toString();
                            map.put("wifi", wifi);
                            DebugLog.d(null, "EnvironmentParamsDataProvider: ip - " + wifiInfo.getIpAddress());
                            DebugLog.d(null, "EnvironmentParamsDataProvider: wifi - " + wifi);
                        }
                        final List<ScanResult> scanResults = (List) adEngineHolder.scanResults;
                        if (scanResults != null) {
                            // Only the first five scan results are kept, under keys wifi1 to
                            // wifi5; with 8 results indexes 0 to 4 are used, and with none the
                            // loop does not run. These numbered keys sit apart from the plain wifi
                            // key of the connected network.
                            final int numWifis = Math.min(scanResults.size(), 5);
                            for (int i = 0; i < numWifis; ++i) {
                                final ScanResult scanResult = (ScanResult) scanResults.get(i);
                                DebugLog.d(null, String.valueOf(scanResult.level));
                                String bssid = scanResult.BSSID;
                                if (bssid == null) {
                                    bssid = "";
                                }
                                String ssid = scanResult.SSID;
                                if (ssid == null) {
                                    ssid = "";
                                }
                                final String scanEntry = bssid + "," + ssid + "," + scanResult.level;
                                map.put("wifi" + (i + 1), scanEntry);
                                DebugLog.d(null, "EnvironmentParamsDataProvider: wifi" + (i + 1) + " - " + scanEntry);
                            }
                        }
                    }
                    if (d_2.H("android.permission.ACCESS_COARSE_LOCATION", context)) {
                        final TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                        ArrayList towers = null;
                        if (tm != null) {
                            try {
                                final boolean apiLowerThan10 = Build.VERSION.SDK_INT < 29 && d_2.H("android.permission.ACCESS_COARSE_LOCATION", context);
                                final boolean hasFineLocation = d_2.H("android.permission.ACCESS_FINE_LOCATION", context);
                                // Cells are read with coarse access below Android 10, otherwise only with fine access
                                if (apiLowerThan10 || hasFineLocation) {
                                    towers = CellInfoReader.readAllCells(tm);
                                    // When the full cell list is null or empty, the single current
                                    // cell location is used instead, wrapped in a one-element
                                    // list.
                                    if (towers == null || towers.isEmpty()) {
                                        final CellLocationData cellLocation = CellInfoReader.readCellLocation(tm);
                                        if (cellLocation != null) {
                                            towers = new ArrayList();
                                            towers.add(cellLocation);
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                // Any failure while reading cells is only logged; towers then
                                // keeps whatever was assigned before the failure, and if that is
                                // null the loop below is skipped.
                                ErrorLog.logError(e, new StringBuilder("EnvironmentParamsDataProvider$CellEnvironment: Environment provider error - "), null);
                            }
                        }
                        if (towers != null) {
                            for (int i = 0; i < towers.size(); ++i) {
                                CellData cell = (CellData) towers.get(i);
                                // The first cell gets the key cell and later ones get an index
                                // suffix, so three towers give cell, cell1 and cell2.
                                String cellKey = new StringBuilder("cell").append(i != 0 ? (Object) Integer.valueOf(i) : "").toString();
                                map.put(cellKey, cell.format());
                            }
                        }
                    }
                }
                synchronized (envProvider) {
                    // Publishes the collected map together with the time spent collecting, under
                    // the same lock as the disabled branch.
                    envProvider.collectedParams = new TimedResult(map, SystemClock.uptimeMillis() - startUptime, 6);
                }
            }
            return;
        }
        case 27: {
            final String network = (String) this.target;
            final NativeAdInfo info = (NativeAdInfo) this.argument;
            final Context context = (Context) this.extra;
            final String navigationType = info.navigationType;
            final float rating = info.rating;
            final int votes = info.votes;
            final String title = info.title;
            final String ctaText = info.ctaText;
            final String disclaimer = info.disclaimer;
            final DisclaimerInfo advertisingLabel = info.disclaimerInfo;
            final String ageRestrictions = info.ageRestrictions;
            final String domain = info.domain;
            final String description = info.description;
            String plainInfo;
            try {
                // JSONObject.put with a null value removes the key, so a null instance id, network
                // or navigationType is simply absent from the output.
                JSONObject keyValuePairs = new JSONObject();
                String instanceId = AdSdk.shared.identity.getInstanceId(context);
                keyValuePairs.put("instance_id", instanceId);
                keyValuePairs.put("network", network);
                keyValuePairs.put("navigationType", navigationType);
                if (StringChecks.isNotEmpty(title)) {
                    keyValuePairs.put("title", title);
                }
                if (StringChecks.isNotEmpty(ctaText)) {
                    keyValuePairs.put("ctaText", ctaText);
                }
                if (StringChecks.isNotEmpty(domain)) {
                    keyValuePairs.put("domain", domain);
                }
                if (StringChecks.isNotEmpty(ageRestrictions)) {
                    keyValuePairs.put("ageRestrictions", ageRestrictions);
                }
                if (StringChecks.isNotEmpty(disclaimer)) {
                    keyValuePairs.put("disclaimer", disclaimer);
                }
                if (advertisingLabel != null) {
                    JSONObject disclaimerInfoDict = new JSONObject();
                    disclaimerInfoDict.put("disclaimerType", advertisingLabel.type);
                    disclaimerInfoDict.put("disclaimerText", advertisingLabel.text);
                    keyValuePairs.put("disclaimerInfo", disclaimerInfoDict);
                }
                // Rating and votes are written as strings and only when positive: a rating of 4.5
                // becomes "4.5", and 0 leaves the key out.
                if (rating > 0.0f) {
                    keyValuePairs.put("rating", String.valueOf(rating));
                }
                if (votes > 0) {
                    keyValuePairs.put("votes", String.valueOf(votes));
                }
                if (StringChecks.isNotEmpty(description)) {
                    keyValuePairs.put("description", description);
                }
                if (info.hasVideo) {
                    keyValuePairs.put("hasVideo", "true");
                }
                plainInfo = keyValuePairs.toString();
            } catch (JSONException e) {
                plainInfo = null;
            }
            if (plainInfo != null) {
                AdContextRequest poster = new AdContextRequest(0);
                String encodedInfo;
                // Deflates the JSON and encodes it as unwrapped Base64
                try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        DeflaterOutputStream deflater = new DeflaterOutputStream(new Base64OutputStream(byteArrayOutputStream, 2))) {
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    deflater.write(plainInfo.getBytes());
                    // The deflater is closed before the buffer is read so it writes its remaining
                    // compressed bytes and the Base64 stream writes its final padding; reading
                    // earlier would give a truncated value.
                    deflater.close();
                    encodedInfo = byteArrayOutputStream.toString();
                } catch (Throwable e) {
                    ErrorLog.logError(e, new StringBuilder("EncryptionUtils: Cannot obtain bidder token - "), null);
                    // On any encoding failure the error is logged and an empty string is still
                    // sent.
                    encodedInfo = "";
                }
                // Posts the encoded summary to a fixed ad-context endpoint.
                poster.send(context, "https://ad.mail.ru/mobile/adcontext", encodedInfo, null);
            }
            return;
        }
        case 28: {
            final CampaignService service = (CampaignService) this.target;
            final String source = (String) this.argument;
            final Runnable onSuccess = (Runnable) this.extra;
            CampaignService.a(service, source, onSuccess);
            return;
        }
        default: {
            // Every kind not matched above lands here and expects a load state, a load error and a
            // detail string.
            final LoadOperationState loadOperationState = (LoadOperationState) this.target;
            final UnityAds.UnityAdsLoadError error = (UnityAds.UnityAdsLoadError) this.argument;
            final String detail = (String) this.extra;
            LoadOperationState.b(loadOperationState, error, detail);
            return;
        }
        }
    }
}
