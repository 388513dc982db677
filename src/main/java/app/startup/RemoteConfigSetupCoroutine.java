/*
 * Serves as a startup coroutine body: it gives Firebase Remote Config the app's current settings
 * as defaults and starts a fetch-and-activate. When that ends, it passes the success flag, the
 * config instance and a logging callback to MultiActionHandler kind 4. The body returns Unit
 * without waiting for either task, so startup never waits on the network. Unlike the other startup
 * coroutines it keeps no receiver scope.
 */
package app.startup;

import P6.n0_2;

import app.navigation.MultiActionHandler;
import app.video2.DebugUtils;

import com.example.timewarpscan.myapp.MyApplication;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import config.AdConfig2;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Startup coroutine that sets the app's own settings as the remote-config defaults, fetches, and
 * copies the values into the settings (MultiActionHandler kind 4).
 */
public final class RemoteConfigSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyApplication application;

    public RemoteConfigSetupCoroutine(MyApplication application, Continuation completion) {
        super(2, completion);
        this.application = application;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The receiver scope passed in is dropped, because nothing in the body needs it.
        return new RemoteConfigSetupCoroutine(application, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RemoteConfigSetupCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        n0_2.Q(result);
        // getInstance returns the default Firebase app's shared instance, so defaults and
        // listeners set here affect every reader of remote config.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The returned task is not awaited: defaults apply once it completes, and activated remote
        // values then take precedence over them key by key.
        remoteConfig.setDefaultsAsync(defaults());
        // Takes a Boolean, logs it with a prefix and returns Unit; MultiActionHandler receives it
        // and decides when to call it.
        Function1<Boolean, Object> applied = done -> {
            DebugUtils.logDebug("remote config applied: " + done);
            return Unit.INSTANCE;
        };
        // Without an executor the listener runs on the main thread once the task ends;
        // isSuccessful is false for a failed or cancelled fetch, and MultiActionHandler gets the
        // flag either way.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task ->
                new MultiActionHandler(4, remoteConfig, applied).invoke(task.isSuccessful()));
        return Unit.INSTANCE;
    }

    /** The values the app runs with, under their remote-config keys. */
    private static Map<String, Object> defaults() {
        // Built fresh on each call, so the values are whatever the AdConfig2 fields and
        // DebugUtils.videosJson hold at that moment, and later changes to those fields do not
        // reach Firebase's defaults.
        Map<String, Object> defaults = new HashMap<>();
        // Each key has to match a remote-config parameter name exactly, since a key with no remote
        // counterpart just keeps its default.
        defaults.put("exit_dialog_layout_type", AdConfig2.exitDialogLayoutType);
        defaults.put("show_app_open_ad", AdConfig2.showAppOpenAd);
        defaults.put("show_native_on_image_preview_new", AdConfig2.showNativeOnImagePreviewNew);
        defaults.put("show_native_on_language_vc22", AdConfig2.showNativeOnLanguageVc22);
        defaults.put("show_native_on_saved_images", AdConfig2.showNativeOnSavedImages);
        defaults.put("show_native_on_feedback", AdConfig2.showNativeOnFeedback);
        defaults.put("interstitial_remote_strategy", AdConfig2.interstitialRemoteStrategy);
        defaults.put("native_remote_strategy", AdConfig2.nativeRemoteStrategy);
        defaults.put("cta_color", AdConfig2.ctaColor);
        defaults.put("cta_color_for_lang_vc_22", AdConfig2.ctaColorForLangVc22);
        defaults.put("cta_color_for_new_onboarding", AdConfig2.ctaColorForNewOnboarding);
        // videos_list is the only value that does not come from AdConfig2.
        defaults.put("videos_list", DebugUtils.videosJson);
        defaults.put("show_native_on_exit", AdConfig2.showNativeOnExit);
        defaults.put("feature_screen_state", AdConfig2.featureScreenState);
        defaults.put("splash_native_layout_type_for_new", AdConfig2.splashNativeLayoutTypeForNew);
        defaults.put("language_bottom_layout_type_for_new", AdConfig2.languageBottomLayoutTypeForNew);
        defaults.put("home_premium_dialog_layout_type", AdConfig2.homePremiumDialogLayoutType);
        defaults.put("native_single_video_player_ad_layout_type", AdConfig2.nativeSingleVideoPlayerAdLayoutType);
        defaults.put("show_home_premium_dialog", AdConfig2.showHomePremiumDialog);
        defaults.put("show_native_on_video_preview", AdConfig2.showNativeOnVideoPreview);
        defaults.put("banner_show_strategy", AdConfig2.bannerShowStrategy);
        defaults.put("show_native_on_splash", AdConfig2.showNativeOnSplash);
        defaults.put("show_native_on_popup_screen", AdConfig2.showNativeOnPopupScreen);
        defaults.put("show_native_single_video_player", AdConfig2.showNativeSingleVideoPlayer);
        defaults.put("app_open_capping", AdConfig2.appOpenCapping);
        defaults.put("video_preview_native_ad_layout_type", AdConfig2.videoPreviewNativeAdLayoutType);
        defaults.put("new_onboarding_ad_type", AdConfig2.newOnboardingAdType);
        defaults.put("show_native_on_new_onboarding", AdConfig2.showNativeOnNewOnboarding);
        defaults.put("collapsible_banner", AdConfig2.collapsibleBanner);
        defaults.put("interstitial1_id", AdConfig2.interstitial1Id);
        defaults.put("splash_interstitial_id", AdConfig2.splashInterstitialId);
        defaults.put("native_app_id", AdConfig2.nativeAppId);
        defaults.put("native_exit_id", AdConfig2.nativeExitId);
        defaults.put("onboarding_native_id", AdConfig2.onboardingNativeId);
        defaults.put("new_onboarding_native_id", AdConfig2.newOnboardingNativeId);
        defaults.put("native_splash_id", AdConfig2.nativeSplashId);
        defaults.put("app_open_id", AdConfig2.appOpenId);
        defaults.put("banner_id", AdConfig2.bannerId);
        defaults.put("rv_native_ad", AdConfig2.rvNativeAd);
        defaults.put("cta_radius", AdConfig2.ctaRadius);
        // setDefaultsAsync does not depend on key order, so a HashMap works, and a key put twice
        // would keep its last value.
        return defaults;
    }
}
