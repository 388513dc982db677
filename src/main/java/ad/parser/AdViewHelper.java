/*
 * Multi-purpose helper whose behaviour depends on the kind code and on the object in target, which
 * each instance method casts to the type it needs: a RecyclerView layout manager for margin-aware
 * edges, a Context for unit conversion, a CookieHandler for request cookies, or an ad engine or
 * controller for click, show, load and no-ad events. The event callbacks forward to listeners,
 * send stat trackers, and start or reschedule loads and refreshes. A helper must therefore hold a
 * target of the type its caller's methods cast to. Static helpers build pressed-state backgrounds
 * with darkened ripples, place measured views, convert units, and read screen size, orientation
 * and hardware acceleration.
 */
package ad.parser;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.Button;

import ad.accessibility.LabelAccessibilityDelegate;
import ad.common.AdLoadingError;
import ad.helper.ErrorLogUtils;
import ad.log.Logger;
import ad.util.LogUtils;
import ad.view.AdView;
import ad.view.AdViewListener;
import androidx.recyclerview.widget.O0_2;
import androidx.recyclerview.widget.RecyclerView;

import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdViewHelper implements InterstitialImageListener, AdEventListener, O0_2 {
    public static volatile AdViewHelper instance;

    /**
     * Builds a helper around a Context with kind 3; the dp and sp conversions read display metrics
     * from that Context.
     */
    public static AdViewHelper create(Context context) {
        return new AdViewHelper(context, 3);
    }

    /**
     * Asks the CookieHandler held in target for the cookie headers of the connection's URL,
     * passing an empty request-header map, and copies the result onto the connection. Any failure,
     * a failed cast included, is logged and the request goes on without cookies.
     */
    public void applyCookies(HttpURLConnection urlConnection) {
        URI uri = URI.create(urlConnection.getURL().toString());
        Map<String, List<String>> m = new HashMap<>();
        try {
            Map<String, List<String>> cookies = ((CookieHandler) this.target).get(uri, m);
            applyRequestHeaders(urlConnection, cookies);
        } catch (Throwable th) {
            ErrorLogUtils.logError(th, new StringBuilder("MyTargetCookieManager: Unable to set cookies to urlconnection - "), null);
        }
    }

    /**
     * Adds each value of each header with addRequestProperty, so a key with two values yields two
     * header entries instead of one overwriting the other. HttpURLConnection accepts this only
     * before it connects.
     */
    public static void applyRequestHeaders(HttpURLConnection urlConnection, Map<String, List<String>> cookie) {
        for (Map.Entry<String, List<String>> entry : cookie.entrySet()) {
            String key = entry.getKey();
            List<String> cookies = entry.getValue();
            for (String cook : cookies) {
                urlConnection.addRequestProperty(key, cook);
            }
        }
    }

    /**
     * Selects the branch in the kind-switched methods. In the edge methods, 0 means the horizontal
     * axis and any other value the vertical one; in onReady, 1 means an interstitial image engine.
     */
    public final int kind;
    /**
     * Object the methods cast to the type they need; its real type must match the methods called,
     * or the cast throws.
     */
    public final Object target;

    public AdViewHelper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns the far edge of a child, including decorations and its end margin; for example, with
     * kind 0 a decorated right of 200 and a right margin of 8 give 208.
     */
    public int getEndWithMargin(View view) {
        switch (kind) {
            case 0:
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                RecyclerView.LayoutManager lm = (RecyclerView.LayoutManager) target;
                return lm.getDecoratedRight(view) + lp.rightMargin;
            case 1:
            default:
                lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                lm = (RecyclerView.LayoutManager) this.target;
                return lm.getDecoratedBottom(view) + lp.bottomMargin;
        }
    }

    /**
     * Mirrors getEndWithMargin for the near edge and subtracts the margin; for any kind other than
     * 0, a decorated top of 50 with a top margin of 10 gives 40.
     */
    public int getStartWithMargin(View view) {
        switch (kind) {
            case 0:
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                RecyclerView.LayoutManager lm = (RecyclerView.LayoutManager) this.target;
                return lm.getDecoratedLeft(view) - lp.leftMargin;
            case 1:
            default:
                lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                lm = (RecyclerView.LayoutManager) this.target;
                return lm.getDecoratedTop(view) - lp.topMargin;
        }
    }

    /**
     * Treats the argument as sp units, scaled by the display's density and font scale, and
     * truncates the pixel result toward zero.
     */
    public int dpToSp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) dp, ((Context) this.target).getResources().getDisplayMetrics());
    }

    /**
     * Converts density-independent units to pixels with the target Context's metrics and
     * truncates; 1.5 at density 2 gives 3.
     */
    public int dpToPx(float f) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, ((Context) this.target).getResources().getDisplayMetrics());
    }

    @Override
    public final void onReady() {
        // Kind 1 closes the interstitial screen at once; any other kind treats target as an
        // AdViewController, marks its state initialized and may start a load.
        switch (kind) {
            case 1:
                ((InterstitialAdImageEngine) this.target).finishActivity();
                return;
            default:
                AdViewController controller = (AdViewController) this.target;
                ViewState state = controller.state;
                // Loads only when the view is not paused, is on screen, and either holds focus or
                // does not need it.
                if (!state.paused && state.onScreen && (state.hasFocus || !state.focusRequired)) {
                    controller.load();
                }
                state.initialized = true;
        }
    }

    /**
     * Looks up the listener on each call, so the listener current at click time is used; a null
     * listener drops the event.
     */
    public void notifyClick() {
        AdView ad = ((AdViewController) target).adView;
        AdViewListener listener = ad.getListener();
        if (listener != null) {
            listener.onClick(ad);
        }

    }

    public void notifyShow() {
        AdView ad = ((AdViewController) target).adView;
        AdViewListener listener = ad.getListener();
        if (listener != null) {
            listener.onShow(ad);
        }
    }

    /**
     * Only the first successful load after a request, while awaitingLoad is set, marks the state
     * loaded and reports onLoad. Clearing the flag keeps later refreshed loads silent.
     */
    public void handleLoad() {
        AdViewController adEngine = (AdViewController) target;
        if (adEngine.awaitingLoad) {
            adEngine.state.loaded = true;
            AdView ad = adEngine.adView;
            AdViewListener listener = ad.getListener();
            if (listener != null) {
                listener.onLoad(ad);
            }

            adEngine.awaitingLoad = false;
        }
        ViewState controller = adEngine.state;
        // A refresh is scheduled after every load, first or refreshed, while the state is active.
        if (controller.isActive()) {
            adEngine.scheduleRefresh();
        }
    }

    /**
     * A failure on the awaited load is reported to the listener. A failure during refresh is not
     * reported; it clears the engine and retries instead.
     */
    public void handleNoAd(AdLoadingError noAdReason) {
        AdViewController adEngine = (AdViewController) target;
        AdView ad = adEngine.adView;
        if (adEngine.awaitingLoad) {
            ViewState controller = adEngine.state;
            controller.loaded = false;
            AdViewListener listener = ad.getListener();
            if (listener != null) {
                listener.onNoAd(noAdReason, ad);
            }

            adEngine.awaitingLoad = false;
        } else {
            adEngine.clearEngine();
            if (adEngine.refreshEnabled && adEngine.refreshInterval > 0) {
                // Removing the pending task first keeps at most one refresh queued. postDelayed
                // takes milliseconds, so an interval of 60000 retries after one minute; a zero or
                // negative interval, or disabled refresh, stops retrying.
                ad.removeCallbacks(adEngine.refreshTask);
                ad.postDelayed(adEngine.refreshTask, adEngine.refreshInterval);
            }
        }
    }

    /**
     * Multiplier for HSV brightness in darkenColor.
     */
    private static final float DARKEN_FACTOR = 0.7f;

    /**
     * Builds a rounded background that switches to bgColorPressed when pressed and shows a ripple
     * in the darkened colour of the current state.
     */
    public static void setRoundedBackground(View view, int bgColor, int bgColorPressed, int borderColor, int borderWidth, int cornerRadius) {
        GradientDrawable normalDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{bgColor, bgColor});
        normalDrawable.setCornerRadius(cornerRadius);

        GradientDrawable pressedDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{bgColorPressed, bgColorPressed});
        pressedDrawable.setCornerRadius(cornerRadius);

        // A border colour of 0 means no stroke on either state.
        if (borderColor != 0) {
            normalDrawable.setStroke(borderWidth, borderColor);
            pressedDrawable.setStroke(borderWidth, borderColor);
        }

        StateListDrawable drawable = new StateListDrawable();
        // The pressed state is added before the wildcard because StateListDrawable uses the first
        // match and the wildcard matches every state; in the reverse order the pressed drawable
        // would never show.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(StateSet.WILD_CARD, normalDrawable);

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                StateSet.WILD_CARD
        };
        // Ripple colours line up with states by index: pressed uses the darkened pressed colour,
        // and every other state uses the darkened normal colour.
        int[] colors = new int[]{
                darkenColor(bgColorPressed),
                darkenColor(bgColor)
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);

        view.setBackground(new RippleDrawable(colorStateList, drawable, null));
    }

    /**
     * Same pressed-state and ripple scheme as setRoundedBackground, but with square plain-colour
     * drawables and no border.
     */
    public static void setRippleBackground(View view, int bgColor, int bgColorPressed) {
        ColorDrawable normalDrawable = new ColorDrawable(bgColor);
        ColorDrawable pressedDrawable = new ColorDrawable(bgColorPressed);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(StateSet.WILD_CARD, normalDrawable);

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                StateSet.WILD_CARD
        };
        int[] colors = new int[]{
                darkenColor(bgColorPressed),
                darkenColor(bgColor)
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);

        view.setBackground(new RippleDrawable(colorStateList, drawable, null));
    }

    /**
     * Scales the HSV value by 0.7 and keeps hue and saturation, so a value of 1.0 becomes 0.7. The
     * one-argument HSVToColor returns an opaque colour, so any input alpha is dropped.
     */
    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] * DARKEN_FACTOR;
        return Color.HSVToColor(hsv);
    }

    /**
     * Passing border colour 0 skips the stroke.
     */
    public static void setButtonBackground(Button btn, int bgColor, int bgColorPressed, int cornerRadius) {
        setRoundedBackground(btn, bgColor, bgColorPressed, 0, 0, cornerRadius);
    }

    /**
     * Places visible views left to right from viewLeft, each centred vertically in the band; with
     * top 0, bottom 100 and a view 40 high, its top is 30. The cursor advances by width plus
     * spacing only for views of positive measured width, so zero-width views add no gap.
     */
    public static void layoutHorizontalChain(int viewTop, int viewLeft, int viewBottom, int spacing, View... items) {
        final int height = viewBottom - viewTop;
        int sumViewLeft = viewLeft;
        for (View item : items) {
            if (item.getVisibility() == View.GONE) continue;
            layoutTopLeft(item, viewTop + (height - item.getMeasuredHeight()) / 2, sumViewLeft);
            if (item.getMeasuredWidth() > 0) {
                sumViewLeft += item.getMeasuredWidth() + spacing;
            }
        }
    }

    /**
     * Starts from 0, so an empty argument list or all-negative values return 0.
     */
    public static int maxOf(int... values) {
        int result = 0;
        for (int value : values) {
            result = Math.max(value, result);
        }
        return result;
    }

    /**
     * Applies the same mode to both dimensions; null or GONE views are left unmeasured.
     */
    public static void measureView(View view, int parentWidth, int parentHeight, int mode) {
        if (view == null || view.getVisibility() == View.GONE) return;
        view.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, mode), View.MeasureSpec.makeMeasureSpec(parentHeight, mode));
    }

    public static void layoutTopLeft(View view, int viewTop, int left) {
        if (view == null || view.getVisibility() == View.GONE) return;
        view.layout(left, viewTop, left + view.getMeasuredWidth(), viewTop + view.getMeasuredHeight());
    }

    /**
     * Centres the measured view in the box; a 40-wide view between left 0 and right 100 gets left
     * 30. A view larger than the box gets a negative offset and overflows on both sides.
     */
    public static void layoutCentered(View view, int viewLeft, int viewTop, int viewRight, int viewBottom) {
        if (view == null || view.getVisibility() == View.GONE) return;
        int w = viewRight - viewLeft;
        int h = viewBottom - viewTop;
        int left = (w - view.getMeasuredWidth()) / 2 + viewLeft;
        int top = (h - view.getMeasuredHeight()) / 2 + viewTop;
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }

    /**
     * Anchors the view's top-right corner at the given point using its measured size; the view
     * must not be null.
     */
    public static void layoutTopRight(View view, int viewTop, int viewRight) {
        if (view.getVisibility() == View.GONE) return;
        view.layout(viewRight - view.getMeasuredWidth(), viewTop, viewRight, viewTop + view.getMeasuredHeight());
    }

    /**
     * Anchors the bottom-right corner at the given point; GONE views keep their old bounds.
     */
    public static void layoutBottomRight(View view, int viewBottom, int viewRight) {
        if (view.getVisibility() == View.GONE) return;
        view.layout(viewRight - view.getMeasuredWidth(), viewBottom - view.getMeasuredHeight(), viewRight, viewBottom);
    }

    public static void layoutBottomLeft(View view, int viewBottom, int viewLeft) {
        if (view == null || view.getVisibility() == View.GONE) return;
        view.layout(viewLeft, viewBottom - view.getMeasuredHeight(), viewLeft + view.getMeasuredWidth(), viewBottom);
    }

    public static void setAccessibilityLabel(View view, final String text) {
        view.setAccessibilityDelegate(new LabelAccessibilityDelegate(text));
    }

    /**
     * Divides by the density scale densityDpi/160 and rounds; at 480 dpi, 300 px becomes 100.
     */
    public static int pxToDp(final int px) {
        return Math.round(px / (DeviceParams.densityDpi / 160f));
    }

    /**
     * Truncates the pixel value; 10 dp at density 2.625 gives 26.25, returned as 26.
     */
    public static int dpToPx(final int dp, Context context) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Returns width and height in pixels, or 0 by 0 when no window manager or display is
     * available.
     */
    public static Point getScreenSize(final Context context) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) return point;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
            WindowInsets insets = metrics.getWindowInsets();

            // On API 30 and later, the current window bounds are reduced by navigation-bar and
            // display-cutout insets, counted even when hidden, so the size stays the same as those
            // bars show or hide.
            Insets windowInsets = insets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());

            int insetsWidth = windowInsets.right + windowInsets.left;
            int insetsHeight = windowInsets.top + windowInsets.bottom;

            Rect bounds = metrics.getBounds();
            point.y = bounds.height() - insetsHeight;
            point.x = bounds.width() - insetsWidth;
        } else {
            // Older releases fall back to the default display's getSize.
            Display display = windowManager.getDefaultDisplay();
            if (display == null) return point;
            //noinspection deprecation
            display.getSize(point);
        }
        return point;
    }

    /**
     * Walks from root up through its parents; any view that is not hardware accelerated or uses a
     * software layer ends the walk with false. At a view whose parent is not a View, the activity
     * window's hardware-acceleration flag decides, and a missing window gives false.
     */
    public static boolean isWindowHardwareAccelerated(AdContentView root, Activity activity) {
        View view = root;
        while (view.isHardwareAccelerated() && (view.getLayerType() & View.LAYER_TYPE_SOFTWARE) != View.LAYER_TYPE_SOFTWARE) {
            if (!(view.getParent() instanceof View)) {
                Window window = activity.getWindow();
                return window != null && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0;
            }

            view = (View) view.getParent();
        }

        return false;
    }

    /**
     * Returns landscape or portrait, or null when resources or configuration are missing or the
     * orientation is neither.
     */
    public static String getOrientationName(Context ctx) {
        Resources r = ctx.getResources();
        int orientation = 0;
        if (r != null) {
            Configuration config = r.getConfiguration();
            if (config != null) {
                orientation = config.orientation;
            }
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return "landscape";
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return "portrait";
        }
        return null;
    }

    @Override
    public void onCardClick(int mode, View view) {
        CardRecyclerView contract = (CardRecyclerView) target;
        // Ignores clicks while the list is scrolling or not clickable, and clicks from views
        // outside any item.
        if (contract.scrolling) return;
        if (contract.isClickable()) {
            View itemView = contract.layoutManager.findContainingItemView(view);
            if (itemView == null) return;
            if (contract.cardClickListener != null) {
                int position = contract.layoutManager.getPosition(itemView);
                if (position >= 0) {
                    // Resolves the click listener's controller and, for a position inside the card
                    // list, reports the click on that card.
                    CardClickHandler clickHandler = (CardClickHandler) contract.cardClickListener;
                    NativeAdViewController controller = (NativeAdViewController) clickHandler.controller;
                    Logger.d(null, "NativeAdEngine: Click on native card received");
                    AdContent adData = controller.adData;
                    ArrayList cards = adData.getCards();
                    if (position >= 0 && position < cards.size()) {
                        PromoCard adCard = (PromoCard) cards.get(position);
                        controller.onAdClicked(adCard, null, mode, itemView.getContext());
                    }
                    Context context = itemView.getContext();
                    if (context != null) {
                        String point;
                        // Mode 2 sends the ctaClick trackers and any other mode the click
                        // trackers; these go out even when the position lies past the end of the
                        // card list.
                        if (mode == 2) {
                            point = "ctaClick";
                        } else {
                            point = "click";
                        }
                        ArrayList trackers = adData.statHolder.getStats(point);
                        StatSender.send(context, trackers);
                    }
                }
            }
        }
    }

    @Override
    public void onBannerClick(ImageBanner ad, String url, int clicks, Context context) {
        InterstitialAdImageEngine engine = (InterstitialAdImageEngine) target;
        // The click is handled and the listener told before the activity is finished.
        new AdClickHandler().handleClick(engine.banner, clicks, context);
        engine.listener.onClick();
        engine.finishActivity();
    }

    @Override
    public void onCloseClick(ImageBanner ad, Context context) {
        InterstitialAdEngine engine = (InterstitialAdImageEngine) target;
        // Sends the closedByUser trackers before the activity is finished.
        ArrayList closedByUserStats = ad.statHolder.getStats("closedByUser");
        StatSender.send(context, closedByUserStats);
        engine.finishActivity();
    }

    @Override
    public void onBannerShown(final ImageBanner ad, final View adView) {
        LogUtils.logWithValue(new StringBuilder("InterstitialAdImagineEngine$InterstitialImageListener: Ad shown, banner Id = "), ad.id, null);
        InterstitialAdImageEngine engine = (InterstitialAdImageEngine) target;
        // Stops any previous viewability tracker so only one tracks the view; the new tracker
        // starts now only if the engine is visible.
        ViewabilityTracker tracker = engine.viewabilityTracker;
        if (tracker != null) {
            tracker.stop();
        }

        ImageBanner banner = engine.banner;
        tracker = new ViewabilityTracker(banner.viewability, banner.statHolder, true);
        engine.viewabilityTracker = tracker;
        tracker.listener = new TrackerCallback(1, engine, adView);

        if (engine.visible) {
            tracker.startTracking(adView);
        }
        LogUtils.logWithValue(new StringBuilder("InterstitialAdImagineEngine: Ad shown, banner Id = "), ad.id, null);
        // The playbackStarted trackers are sent on every shown event, whatever the visibility.
        ArrayList statEventList = ad.statHolder.getStats("playbackStarted");
        StatSender.send(adView.getContext(), statEventList);
    }
}
