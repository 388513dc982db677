/*
 * Base for full-screen ad engines. createEngine picks a subclass from the ad data's runtime type.
 * initialize marks the engine open, publishes it through a static field of MyTargetActivity and
 * starts that activity, which then calls back into setupWindow and onActivityCreate. The engine
 * keeps the application context and a weak activity reference so that finishActivity can close the
 * screen later. isOpen blocks a second show until finishActivity clears it.
 */
package ad.parser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.my.target.common.MyTargetActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import callbacks.ActivityCallbacks;
import log.AdLog;
import status.StatusListener;

public abstract class InterstitialAdEngine implements AdEngine, ActivityCallbacks {
    public final InterstitialAdListener engineListener;
    public StatusListener statusListener;
    public boolean isPaused;
    public boolean isOpen;
    public boolean isLoaded;
    public Context context;
    public WeakReference activityRef;
    
    public InterstitialAdEngine(final InterstitialAdListener engineListener) {
        this.engineListener = engineListener;
    }
    
    /**
     * Checks AdBanner, then AdResult, then NativeAdData, and only the AdBanner engine receives the
     * boolean. Any other data type yields null, so callers must check the result.
     */
    public static InterstitialAdEngine createEngine(final AdData adData, final NativeBanner nativeBanner, final boolean b, final InterstitialAdListener interstitialAdListener) {
        if (adData instanceof AdBanner) {
            return new VideoConfig((AdBanner) adData, nativeBanner, b, interstitialAdListener);
        }
        if (adData instanceof AdResult) {
            return new ResultEngine((AdResult) adData, nativeBanner, interstitialAdListener);
        }
        if (adData instanceof NativeAdData) {
            return new NativeEngine((NativeAdData) adData, interstitialAdListener);
        }
        return null;
    }
    
    public abstract boolean isAdReady();
    
    @Override
    public final boolean isReady() {
        return this.isAdReady();
    }
    
    @Override
    public final void setupWindow(final MyTargetActivity obj) {
        final Window window = obj.getWindow();
        if (window == null) {
            return;
        }
        // 67108864 is FLAG_TRANSLUCENT_STATUS and Integer.MIN_VALUE is
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. Together they let the window paint the status bar
        // itself, which is then set to opaque black (-16777216 is 0xFF000000).
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(-16777216);
        final View decorView = window.getDecorView();
        if (decorView == null) {
            // 1024 is FLAG_FULLSCREEN. When the decor view, display or insets are missing, the
            // cutout cannot be checked, so the code falls back to fullscreen.
            window.setFlags(1024, 1024);
            return;
        }
        decorView.setBackgroundColor(-16777216);
        final int sdkInt = Build.VERSION.SDK_INT;
        DisplayCutout displayCutout;
        // On API 29 and up the cutout comes from the Display, and on API 28 from the root window
        // insets. Below 28 there is no cutout API, so the value stays null and fullscreen applies.
        if (sdkInt >= 28) {
            if (sdkInt >= 29) {
                final Display display = decorView.getDisplay();
                if (display == null) {
                    window.setFlags(1024, 1024);
                    return;
                }
                displayCutout = display.getCutout();
            }
            else {
                final WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                if (rootWindowInsets == null) {
                    window.setFlags(1024, 1024);
                    return;
                }
                displayCutout = rootWindowInsets.getDisplayCutout();
            }
        }
        else {
            displayCutout = null;
        }
        // Without a display cutout the ad is shown fullscreen.
        if (displayCutout == null) {
            window.setFlags(1024, 1024);
        }
    }
    
    @Override
    public void onActivityCreate(final MyTargetActivity obj, final Intent intent, final FrameLayout frameLayout) {
        obj.setTheme(android.R.style.Theme_NoTitleBar);
        // The engine stores the application context and only a weak reference to the activity, so
        // a closed activity is not kept alive by the engine.
        context = obj.getApplicationContext();
        activityRef = new WeakReference<>(obj);
        engineListener.onShow();
    }
    
    @Override
    public void onResume() {
    }
    
    @Override
    public final void initialize(final Context context) {
        if (isOpen) {
            AdLog.debug(null, "InterstitialAdEngine: Unable to open Interstitial Ad twice, please dismiss currently showing ad first");
            return;
        }
        isOpen = true;
        // The activity finds the engine through this static field, so the field must be set before
        // startActivity.
        MyTargetActivity.d = this;
        final Intent intent = new Intent(context, MyTargetActivity.class);
        if (!(context instanceof Activity)) {
            // 268435456 is FLAG_ACTIVITY_NEW_TASK. It is required when the activity is started
            // from a context that is not itself an Activity.
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }
    
    @Override
    public final void destroy() {
        finishActivity();
    }
    
    public final void finishActivity() {
        // isOpen is cleared even when the activity is already gone, so a later initialize can show
        // the ad again.
        isOpen = false;
        final Reference activityRef = this.activityRef;
        final Activity activity;
        if (activityRef == null) {
            activity = null;
        }
        else {
            activity = (MyTargetActivity) activityRef.get();
        }
        if (activity != null) {
            activity.finish();
        }
    }
}
