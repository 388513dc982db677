// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the base of its native banner layouts (child views and sizes).
package ad.parser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BannerLayoutBase extends ViewGroup {
    public final ImageLoader imageLoader;
    public final AdStatsSink statsSink;
    public final AdVideoController videoController;
    public final FrameLayout layout;
    public final AdStyle adStyle;
    public int sidePadding;
    public int innerPadding;
    public int spacing;
    public int buttonSize;
    public int ctaHeight;
    public final View adChoicesView;
    public final View logoView;
    public final View iconView;
    public final View extraView;
    public final View mediaView;
    public final View ratingView;
    public final View closeButton;
    public final View sponsoredView;
    public final View ctaButton;
    public final TextView titleView;
    public final TextView descriptionView;
    public final ViewPolicy viewPolicy = new ViewPolicy();
    public AdBanner banner;

    public BannerLayoutBase(ImageLoader imageLoader, AdStatsSink statsSink, AdVideoController videoController, FrameLayout layout, AdStyle adStyle, Context context) {
        super(context);
        this.imageLoader = imageLoader;
        this.statsSink = statsSink;
        this.videoController = videoController;
        this.layout = layout;
        this.adStyle = adStyle;
        sidePadding = AdViewHelper.dpToPx(12, context);
        innerPadding = AdViewHelper.dpToPx(4, context);
        spacing = AdViewHelper.dpToPx(8, context);
        buttonSize = AdViewHelper.dpToPx(28, context);
        ctaHeight = AdViewHelper.dpToPx(40, context);
        adChoicesView = add(new AdChoicesView(context));
        logoView = add(new ImageView(context));
        iconView = add(new ImageView(context));
        extraView = add(new FrameLayout(context));
        mediaView = add(layout);
        ratingView = add(new StarView(context));
        closeButton = add(new Button(context));
        sponsoredView = add(new TextView(context));
        ctaButton = add(new Button(context));
        titleView = (TextView) add(new TextView(context));
        descriptionView = (TextView) add(new TextView(context));
    }

    private View add(View view) {
        addView(view);
        return view;
    }

    public void setBanner(AdBanner banner) {
        this.banner = banner;
    }

    /** Whether the views take clicks. */
    public static class ViewPolicy {
        public boolean enabled;

        public void enable(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
