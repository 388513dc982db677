/*
 * Serves as a single callback object whose int kind decides how target is cast and which branch of
 * each callback runs. Kind 0 wraps the app's private SharedPreferences, kind 2 wraps a
 * VideoConfig, kind 4 starts with no target and keeps the first AdError2 handed to setError, and
 * other kinds mostly expect an AdSession. The same class also builds ad request parameters and
 * runs the request. requestAds deflates and Base64-encodes the query and tries each host in order
 * until one returns VAST or JSON. It then maps HTTP failures to errors or parses and processes the
 * response, and reports both through the descriptor's listener.
 */
package ad.parser;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64OutputStream;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.iab.omid.library.corpmailru.adsession.CreativeType;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

import config.AppSettings;
import config.SdkConfig;
import config.SdkVersion;
import config.UserParams;
import listeners.RewardListener;
import logging.SdkLog;
import navigation.UrlTracker;
import parsing.ResponseParser;
import privacy.ConsentData;
import request.RequestDescriptor;
import reward.Reward;
import stat.ViewTracker;
import text.StringHelper;
import util.UrlJoiner;
import viewability.ObstructionInfo;

public class AdController implements AdListener2, AdListenerBase, AdEventListener, AdStatusListener, AdViewListener, AdPromoListener {

 /**
  * Volatile so the double-checked locking in getInstance never hands out a half-built controller
  * to another thread.
  */
 public static volatile AdController instance;
 /**
  * Picks the cast applied to target in every switch; a controller built with the wrong kind for
  * its target fails with ClassCastException on the first callback.
  */
 public final int kind;
 public Object target;

 public AdController(Object target, int kind) {
  this.kind = kind;
  this.target = target;
 }
 /**
  * Leaves target null, which setError needs before it will store an error; requestAds uses this
  * with kind 4.
  */
 public AdController(int kind) {
  this.kind = kind;
 }

 /**
  * Reads instance once without locking, then again under the class lock, so two racing threads
  * still create only one prefs-backed controller of kind 0.
  */
 public static AdController getInstance(Context ctx) {
  AdController local = instance;
  if (local == null) {
   synchronized (AdController.class) {
    local = instance;
    if (local == null) {
     SharedPreferences prefs = ctx.getSharedPreferences("mytarget_prefs", Context.MODE_PRIVATE);
     instance = local = new AdController(prefs, 0);
    }
   }
  }
  return local;
 }

 @Override
 public final void onRewarded(Context context) {
  switch (kind) {
 
  case 2:
   VideoConfig vc = (VideoConfig) target;
   // The video listener hears every completion, but reward stats and the RewardListener fire only
   // once, because the rewarded flag is set before they run.
   vc.listener.onVideoCompleted();
   if (!vc.rewarded) {
    vc.rewarded = true;
    ArrayList rewardStats = vc.banner.stats.getStats("reward");
    StatSender.send(context, rewardStats);
    RewardListener ecommerceListener = vc.rewardListener;
    if (ecommerceListener != null) {
     Reward purchaseEvent = new Reward();
     ecommerceListener.onReward(purchaseEvent);
    }
   }
   
   // The completion ad replaces the current view only when one exists and the current view is
   // attached to a ViewGroup.
   AdBase adBase = vc.banner.completionAd;
   AdViewHolder adEngineHolder = vc.getViewHolder();
   ViewParent parent = adEngineHolder != null ? adEngineHolder.getView().getParent() : null;
   if (adBase != null && (parent instanceof ViewGroup)) {
    ViewGroup container = (ViewGroup) parent;
    AdViewHolder holder = vc.getViewHolder();
    if (holder != null) {
     // The old holder is destroyed before the container is emptied and refilled.
     holder.destroy();
    }
    if (adBase instanceof HtmlAdBanner) {
     container.removeAllViews();
     // Any running request is finished before a new AdRequest2 is created for the completion
     // banner, so only one is open per VideoConfig.
     AdRequest2 request = vc.adRequest;
     if (request != null) {
      request.finish();
     }
     vc.adRequest = AdRequest2.create(adBase, 2, null, container.getContext());
     AdLoadListenerBase engineListenerBase;
     // A type of "mraid" selects the MRAID view; every other HTML banner uses the plain HTML view.
     if ("mraid".equals(adBase.type)) {
      engineListenerBase = new MraidAdView(container.getContext());
     } else {
      engineListenerBase = new HtmlAdView(container.getContext());
     }
     // Held weakly, so the VideoConfig does not keep the new view alive.
     vc.viewRef = new WeakReference<>(engineListenerBase);
     // A fresh kind-2 controller over the same VideoConfig routes the new view's events back into
     // these callbacks.
     engineListenerBase.setListener(new AdController(vc, 2));
     HtmlAdBanner banner = (HtmlAdBanner) adBase;
     engineListenerBase.load(banner);
     // -1 is MATCH_PARENT, so the new view fills the container in both directions.
     FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
     container.addView(engineListenerBase.getView(), params);
    } else if (adBase instanceof NativeAdData) {
     container.removeAllViews();
     NativeAdData nativeAd = (NativeAdData) adBase;
     AdRequest2 req2 = vc.adRequest;
     if (req2 != null) {
      req2.finish();
     }
     vc.adRequest = AdRequest2.create(nativeAd, 2, null, container.getContext());
     Context context2 = container.getContext();
     AdController callback = new AdController(vc, 2);
     NativePromoView adView = new NativePromoView(context2);
     NativeAdBinder binder = new NativeAdBinder(adView, callback);
     vc.viewRef = new WeakReference<>(binder);
     binder.bindAd(nativeAd);
     FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
     container.addView(adView, layoutParams);
    } else if (adBase instanceof AdBanner) {
     container.removeAllViews();
     vc.showBanner((AdBanner) adBase, container);
    }
   }
   break;
  default:
   // Any kind other than 2 stops the session's engine first, then lets the session's own
   // controller send close stats and finish.
   AdEngine engine = ((AdSession) target).engine;
   if (engine != null) {
    engine.stop();
   }
   AdSession session = (AdSession) target;
   session.controller.onCloseByUser(session.ad, context);
   break;
  }
 }

 @Override
 public final void onAdResult(AdSettings ad) {
  // The target must be a VideoConfig; with kind 2, performAction then finishes it after the
  // settings are applied.
  Context endCardContext = ((VideoConfig) target).context;
  if (endCardContext != null) {
   ad.apply(endCardContext);
  }
  performAction();
 }

 @Override
 public final void dismissDialog() {
  // Kind 5 behaves like performAction; other kinds expect an AdEngineHolder and close its dialog
  // if one is open.
  switch (kind) {

  case 5:
   performAction();
   break;
  default:
   VideoDialog dialog = ((AdEngineHolder) target).dialog;
   if (dialog != null) {
    dialog.dismiss();
   }
   break;
  }
 }

 @Override
 public final void onContextReady(Context context) {

 }

 @Override
 public final void onBannerLoaded(AdBase ad, Context context, String source) {
  // The source string selects which stat group is sent, such as the one for the place the banner
  // was loaded from.
  ArrayList loadedStats = ad.stats.getStats(source);
  StatSender.send(context, loadedStats);
 }

 @Override
 public final void onSizeChanged(float oldHeight, float newHeight, Context context) {
  // Sends each pending progress stat once, when its limit falls within newHeight - oldHeight. With
  // old 2 and new 12 the span is 10. A stat with value -1 and previousValue 50 gets a limit of 6
  // and is sent and removed. A stat with value 15 stays pending.
  VideoConfig vc = (VideoConfig) target;
  ArrayList<ProgressStat> stats = vc.progressStats;

  if (!stats.isEmpty()) {
   float width = newHeight - oldHeight;
   ArrayList<ProgressStat> matchedStats = new ArrayList<>();
   Iterator<ProgressStat> iterator = stats.iterator();

   while (iterator.hasNext()) {
    ProgressStat stat = iterator.next();
    float statTimeLimit = stat.value;
    // A negative time limit falls back to a percentage of the total
    if (statTimeLimit < 0.0F) {
     float statPercentLimit = stat.previousValue;
     if (statPercentLimit >= 0.0F) {
      statTimeLimit = newHeight / 100.0F * statPercentLimit;
     }
    }

    // Matched stats are removed so they are never sent twice; a stat whose value and previousValue
    // are both negative never matches and stays in the list.
    if (statTimeLimit >= 0.0F && statTimeLimit <= width) {
     matchedStats.add(stat);
     iterator.remove();
    }
   }

   StatSender.send(context, matchedStats);
  }
 }

 @Override
 public final void onCloseByUser(AdBase ad, Context context) {
  VideoConfig vc = (VideoConfig) target;
  // Close stats are sent before finish tears the VideoConfig down.
  ArrayList closeStats = ad.stats.getStats("closedByUser");
  StatSender.send(context, closeStats);
  vc.finish();
 }

 @Override
 public final void onAdShown(AdBase ad, View adView) {
  VideoConfig vc = (VideoConfig) target;
  // The previous AdContext is destroyed so only one tracker watches the shown view.
  AdContext prevCtx = vc.adContext;
  if (prevCtx != null) {
   prevCtx.destroy();
  }

  AdContext context2 = new AdContext(ad.viewSettings, ad.stats, true);
  vc.adContext = context2;
  context2.callback = new AdShowCallback(2, vc, adView);
  // Tracking starts at once only when the VideoConfig is already started.
  if (vc.started) {
   context2.start(adView);
  }

  SdkLog.debug(null, "InterstitialAdPromoEngine: Ad shown, banner Id = " + ad.id);
  ArrayList shownStats = ad.stats.getStats("playbackStarted");
  StatSender.send(adView.getContext(), shownStats);
 }

 @Override
 public final void onAdClicked(AdBase ad, String url, int clickArea, Context context) {
  // A null ad or a missing view holder ends the call with no click handling, stats or listener
  // call.
  if (ad == null) return;
  VideoConfig vc = (VideoConfig) target;
  AdViewHolder engine = vc.getViewHolder();
  if (engine == null) return;

  AdClickHandler adClickHandler = new AdClickHandler();

  // An empty url uses the generic click path for the area; otherwise the given url is handled.
  if (TextUtils.isEmpty(url)) {
   adClickHandler.handleClick(ad, clickArea, context);
  } else {
   adClickHandler.handleUrlClick(ad, url, clickArea, context);
  }

  boolean isPromo = ad instanceof InterstitialAdPromo;
  if (isPromo) {
   String clickType;
   // Area 2 counts as a CTA click only if the banner has a cta; for example, area 2 with a null
   // cta sends the "click" stats.
   if (clickArea == 2 && vc.banner.cta != null) {
    clickType = "ctaClick";
   } else {
    clickType = "click";
   }
   ArrayList clickStats = vc.banner.stats.getStats(clickType);
   StatSender.send(context, clickStats);
  }

  vc.listener.onClick();
  // Only promo or AdBanner clicks can close, and only when the banner has no ctaCore and
  // closeAfterClick is set.
  boolean closeOnClick = isPromo || (ad instanceof AdBanner);
  if (closeOnClick) {
   AdBanner banner = vc.banner;
   if (banner.ctaCore == null && banner.closeAfterClick) {
    vc.finish();
   }
  }
 }

 @Override
 public final void attachWebView(WebView webView) {
  VideoConfig vc = (VideoConfig) target;
  AdRequest2 adRequest = vc.adRequest;
  // Only HTML display requests get the WebView; the close button is registered as an obstruction
  // before start is called.
  if (adRequest != null && adRequest.creativeType == CreativeType.HTML_DISPLAY) {
   adRequest.registerWebView(webView);
   AdViewHolder adViewHolder = vc.getViewHolder();

   if (adViewHolder != null) {
    View closeButton = adViewHolder.getCloseButton();
    if (closeButton != null) {
     AdRequest2 adRequest2 = vc.adRequest;
     ObstructionInfo closeButtonView = new ObstructionInfo(closeButton, 0);
     adRequest2.addObstruction(closeButtonView);
    }

    AdRequest2 adRequest3 = vc.adRequest;
    adRequest3.start();
   }
  }
 }

 @Override
 public final void onMessage(String text) {

 }

 /**
  * Returns -1 when the key is absent and 0 on any failure, including a target that is not
  * SharedPreferences.
  */
 public final int getPrefsInt(String key) {
  int value = -1;
  try {
   value = ((SharedPreferences) this.target).getInt(key, value);
  } catch (Throwable e) {
   SdkLog.error("PrefsCache exception - " + e);
   value = 0;
  }
  return value;
 }

 /**
  * Kind 0 stores the value under "asis". Other kinds treat it as a click area on the session's ad,
  * sent through the session controller's onAdClicked.
  */
 public final void onSkip(int value) {
  switch (kind) {
  case 0:
   putPrefsInt("asis", value);
   break;
  default:
   AdSession session = (AdSession) this.target;
   AdController adController = session.controller;
   InterstitialPromoView interstitialPromoView = (InterstitialPromoView) session.view;
   View rootView = interstitialPromoView.getView();
   Context context = rootView.getContext();
   adController.onAdClicked(session.ad, null, value, context);
   break;
  }
 }

 @Override
 public final void performAction() {
  AdSession session;
  InterstitialPromoView view;
  Context context;
  AdBannerInfo info;
  CameraInfo cameraInfo;

  switch (kind) {
  
  case 2:
   VideoConfig vc = (VideoConfig) target;
   vc.finish();
   break;

  default:
   // Needs an AdSession whose view is an InterstitialPromoView; without bannerInfo nothing
   // happens.
   session = (AdSession) target;
   view = (InterstitialPromoView) session.view;
   context = view.getView().getContext();
   info = session.ad.bannerInfo;
   if (info == null) {
    break;
   }

   cameraInfo = session.cameraInfo;
   // With no cameraInfo the info url is tracked. Unhandled cameraInfo opens itself, and handled
   // cameraInfo does nothing.
   if (cameraInfo == null || !cameraInfo.isHandled()) {
    if (cameraInfo == null) {
     String click = (String) info.url;
     UrlTracker.trackUrl(click,  null,  null,  null, context);
    } else {
     cameraInfo.open(context);
    }
   }
   break;
  }
 }

 /**
  * Keeps only the first error: once target is set, later errors are ignored.
  */
 public final void setError(AdError2 error) {
  if (this.target != null) {
   return;
  }
  target = error;
 }

 /**
  * commit writes synchronously; any failure is logged and swallowed.
  */
 public final void putPrefsInt(String key, int value) {
  try {
   SharedPreferences.Editor edit = ((SharedPreferences) this.target).edit();
   edit.putInt(key, value);
   edit.commit();
  } catch (Throwable e) {
   SdkLog.error("PrefsCache exception - " + e);
  }
 }

 public int getSdkFlags(Context context) {
  return SdkInfo.flags;
 }

 /**
  * Later puts overwrite earlier ones. Collected signals can replace user params, and lang,
  * sdk_flags and test_mode are applied last.
  */
 public HashMap<String, String> buildRequestParams(AdConfig3 requestContext, AdRequestContext cachedParams, Context context) {
  HashMap<String, String> params = new HashMap<>();
  params.put("formats", requestContext.formats);
  params.put("adman_ver", "5.21.0");
  params.put("sdk_ver_int", SdkVersion.versionInt);

  ConsentData consentData = new ConsentData(0);
  if (consentData.userAgeRestricted) {
   params.put("user_age_restricted", "1");
  }

  int preloadType = requestContext.cachePolicy;
  // Cache policies 0 and 2 ask the server for video preloading.
  if (preloadType == 0 || preloadType == 2) {
   params.put("preloadvideo", "1");
  }

  String bidId = requestContext.bidId;
  if (bidId != null) {
   params.put("bid_id", bidId);
  }

  UserParams userParams = requestContext.userParams;

  // Private user params go in only with consent, copied while holding the UserParams lock;
  // otherwise only the public ones are added.
  boolean includePrivateParams = consentData.hasConsent();

  if (includePrivateParams) {
   synchronized (userParams) {
    params.putAll(userParams.allParams);
   }
  } else {
   params.putAll(userParams.publicParams);
  }

  AppSettings appSettings = SdkConfig.settings;
  try {
   // A failure here is logged and the request continues without these signals.
   Map<String, String> signalParams = DataCollector.instance.collect(appSettings, consentData, cachedParams, context);
   params.putAll(signalParams);
  } catch (Throwable th) {
   SdkLog.debug(null, "AdServiceBuilder: Error collecting data - " + th);
  }

  String lang = userParams.getParam("lang");
  if (lang != null) {
   params.put("lang", lang);
  }

  int sdkFlags = getSdkFlags(context);
  // A negative flag value means no sdk_flags parameter is sent.
  if (sdkFlags >= 0) {
   String flagsString = String.valueOf(sdkFlags);
   params.put("sdk_flags", flagsString);
  }

  String[] testDevices = appSettings.testDevices;
  // Test mode depends on instance_id from the merged params; a null testDevices array means the
  // device is never in test mode.
  String userId = params.get("instance_id");
  if (userId != null) {
   boolean isTestDevice = false;
   if (testDevices != null) {
    for (String id : testDevices) {
     if (userId.equals(id)) {
      isTestDevice = true;
      break;
     }
    }
   }

   if (isTestDevice) {
    params.put("test_mode", "1");
    SdkLog.debug(null, "DefaultAdServiceBuilder: Test mode is enabled on current device");
   } else {
    SdkLog.debug(null, "AdServiceBuilder: Device instanceId is " + userId + ". Use this value in adInstance.withTestDevices() to enable test mode on this device.");
   }
  }

  return params;
 }

 public final void putPrefsString(String key, String value) {
  try {
   SharedPreferences.Editor edit = ((SharedPreferences) this.target).edit();
   edit.putString(key, value);
   edit.commit();
  } catch (Throwable e) {
   SdkLog.error("PrefsCache exception - " + e);
  }
 }

 /**
  * Returns "" both for a missing key and on any failure.
  */
 public final String getPrefsString(String key) {
  String fallback = "";
  try {
   String value = ((SharedPreferences) this.target).getString(key, null);
   return value != null ? value : fallback;
  } catch (Throwable e) {
   SdkLog.error("PrefsCache exception - " + e);
   return "";
  }
 }

 public final void requestAds(String url, AdConfig3 config, Map<String, String> extraParams, AdRequestContext cachedParams, Context context, RequestDescriptor adRequestDescriptor) {
  HttpResponse lastHttpResponse = null;

  // Cleared before the request, so this controller starts each request with no target.
  target = null;
  Map<String, String> allQueryParams = extraParams;
  // The caller's map is changed in place, and built params replace caller keys of the same name.
  allQueryParams.putAll(buildRequestParams(config, cachedParams, context));
  
  String segment = config.path;
  String idPath = UrlJoiner.join(new StringBuilder().append(url), segment, "/");

  // Query string is deflated and Base64-encoded
  String requestBody = "";
  // Bytes written pass through the deflater, then Base64 without line breaks, into base64Out.
  // Names go in raw and values URL-encoded; null values are skipped and a failed encoding sends an
  // empty value. Any failure leaves the body "" but the request still goes out.
  try (ByteArrayOutputStream base64Out = new ByteArrayOutputStream();
       DeflaterOutputStream compressDeflate = new DeflaterOutputStream(new Base64OutputStream(base64Out, android.util.Base64.NO_WRAP))) {

   // First encoded param does not need '&'
   boolean isFirstParam = true;

   Iterator<Map.Entry<String, String>> it = allQueryParams.entrySet().iterator();
   while (it.hasNext()) {
    Map.Entry<String, String> param = it.next();
    String paramValue = param.getValue();
    if (paramValue == null) {
     continue;
    }
    String paramName = param.getKey();
    String encodedValue;
    try {
     encodedValue = URLEncoder.encode(paramValue, "UTF-8");
    } catch (Throwable th) {
     SdkLog.debug(null, "UrlResolver: Unable to encode url - " + th.getMessage());
     encodedValue = "";
    }

    if (isFirstParam) {
     isFirstParam = false;
    } else {
     compressDeflate.write('&');
    }
    // getBytes uses the platform default charset.
    compressDeflate.write(paramName.getBytes());
    compressDeflate.write('=');
    compressDeflate.write(encodedValue.getBytes());
   }
   // Closing flushes the deflater's final block and the Base64 tail before base64Out is read.
   compressDeflate.close();
   requestBody = base64Out.toString();
  } catch (Throwable th5) {
   StringHelper.appendAndLog(th5, new StringBuilder("EncryptionUtils: Cannot encode message - "), null);
  }

  RequestArgs args = new RequestArgs(idPath, requestBody);

  AdRequestHandler adRequest = (AdRequestHandler) adRequestDescriptor.handler;
  AdRequestContext adGroupAdRequest = (AdRequestContext) adRequestDescriptor.requestContext;
  List<String> hostStats = (List<String>) adRequestDescriptor.hosts;
  AdController prefsCache = (AdController) adRequestDescriptor.prefs;
  Context appContext = (Context) adRequestDescriptor.context;
  ResultListener adListener = (ResultListener) adRequestDescriptor.listener;

  HttpClient httpClient = new HttpClient();
  adGroupAdRequest.start();
  long requestStartTime = System.currentTimeMillis();
  StringBuilder attemptedHosts = new StringBuilder();
  HashMap<String, String> httpHeaders = new HashMap<>();
  // This is the last host index; an empty host list gives -1, so the loop ends at once with no
  // data and the error becomes REQUEST_FAILED.
  int requestHostCount = hostStats.size() - 1;
  int hostIndex = 0;
  String responseData;
  // Try each host in turn until one returns VAST or JSON
  while (true) {
   if (hostIndex > requestHostCount) {
    responseData = null;
    break;
   }
   String adHostname = hostStats.get(hostIndex);
   String clickUrl = "https://" + adHostname + "/mobile/";
   clickUrl = UrlJoiner.join(StringHelper.newBuilder(clickUrl), adRequest.config.path, "/");
   List<Object> updatedAdBanners = new ArrayList<>();
   List<Object> failedHosts = new ArrayList<>();
   ViewTracker.reset();
   HttpResponse response = httpClient.request(appContext, clickUrl, args.body, httpHeaders);
   ResponseHolder responseHandler;
   // Only a successful response carries data, but a failed one is still kept for error mapping.
   if (response.success) {
    responseHandler = new ResponseHolder(response, (String) response.data, 10);
   } else {
    responseHandler = new ResponseHolder(response, null, 10);
   }
   HttpResponse handledResponse = (HttpResponse) responseHandler.response;
   if (handledResponse != null) {
    lastHttpResponse = handledResponse;
   }
   responseData = (String) responseHandler.data;
   String parseMessage;
   if (responseData == null) {
    parseMessage = "AdResponseParser: Null data";
   } else {
    String trimmedResponseData = responseData.trim();
    if (trimmedResponseData.length() != 0) {
     String content = trimmedResponseData.trim();
     // Trimmed data starting with <VAST or <?xml, or wrapped in braces, is accepted and stops the
     // loop; anything else moves on to the next host.
     if (content.startsWith("<VAST") || content.startsWith("<?xml")) {
      SdkLog.debug(null, "AdResponseParser: Vast is received");
      break;
     }
     if (trimmedResponseData.startsWith("{") && trimmedResponseData.endsWith("}")) {
      SdkLog.debug(null, "AdResponseParser: JSON is received");
      break;
     }
     parseMessage = "AdResponseParser: Unsupported data is received";
    } else {
     parseMessage = "AdResponseParser: Empty data";
    }
   }
   SdkLog.debug(null, parseMessage);
   // When the last host fails, the data is cleared so the error branch runs.
   if (hostIndex == requestHostCount) {
    responseData = null;
    break;
   }
   // Failed hosts build up in a header; after hosts a and b fail, the third request carries
   // X-Failed-Hosts: a,b.
   if (attemptedHosts.length() != 0) {
    attemptedHosts.append(",");
   }
   attemptedHosts.append(adHostname);
   httpHeaders.put("X-Failed-Hosts", attemptedHosts.toString());
   hostIndex++;
  }
  // Maps the last response: 403 forbidden, 404 not found, 408 or 504 timeout, 500 server error,
  // and 200 invalid data, since its body was rejected. Any other code gets a message like "code –
  // message".
  if (responseData == null) {
   AdError2 adRequestData;
   if (lastHttpResponse == null) {
    adRequestData = AdError2.REQUEST_FAILED;
   } else {
    int requestResult = lastHttpResponse.code;
    String requestResultString = requestResult + " \u2013 " + lastHttpResponse.message;
    if (requestResult != 403) {
     if (requestResult != 404) {
      if (requestResult != 408) {
       if (requestResult == 500) {
        adRequestData = AdError2.SERVER_ERROR;
       } else if (requestResult != 504) {
        if (requestResult != 200) {
         adRequestData = new AdError2(requestResultString);
        } else {
         adRequestData = AdError2.INVALID_DATA;
        }
       } else {
        adRequestData = AdError2.TIMEOUT;
       }
      } else {
       adRequestData = AdError2.TIMEOUT;
      }
     } else {
      adRequestData = AdError2.NOT_FOUND;
     }
    } else {
     adRequestData = AdError2.FORBIDDEN;
    }
   }
   adListener.onResult(null, adRequestData);
  } else {
   long mRequestTime = System.currentTimeMillis();
   // Durations are recorded in order under stages 1, 2 and 3, for the network request, parsing and
   // processing.
   adGroupAdRequest.trackTime(1, mRequestTime - requestStartTime);
   ArrayList clickUrls = new ArrayList<>();
   AdFactory adFactory = adRequest.factory;
   ResponseParser source = adFactory.createParser();
   // A fresh kind-4 controller collects the first error raised during parsing and processing; its
   // target, possibly null, is what the listener receives.
   AdController adClickData = new AdController(4);
   AdResponse extractedAd = source.parse(responseData, args, null, adRequest.config, adRequest.params, adGroupAdRequest, clickUrls, adClickData, appContext);
   adGroupAdRequest.trackTime(2, System.currentTimeMillis() - mRequestTime);
   // Hosts found by the parser are saved comma-joined under "hosts"; an empty list stores null.
   prefsCache.putPrefsString("hosts", clickUrls.isEmpty() ? null : TextUtils.join(",", clickUrls));
   // Chained responses are loaded only when the factory reports a chain.
   if (adFactory.hasChain()) {
    extractedAd = adRequest.loadChained(args.url, extractedAd, source, httpClient, adGroupAdRequest, adClickData, appContext);
   }
   mRequestTime = System.currentTimeMillis();
   extractedAd = adRequest.process(extractedAd, adClickData, appContext);
   adGroupAdRequest.trackTime(3, System.currentTimeMillis() - mRequestTime);
   adListener.onResult(extractedAd, (AdError2) adClickData.target);
  }
 }

}
