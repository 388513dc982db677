/*
 * Lays out a native banner in one of two arrangements, chosen by aspect ratio. When width is at
 * least height, onMeasure hides the title, description and icon, and onLayout pins the media
 * bottom-left with the extra view above it. Otherwise the media goes on top and the text column is
 * built upward from the bottom: sponsored label, call-to-action button, title, then description.
 * onMeasure must run before onLayout, because layout reads the measured sizes and visibilities it
 * set. layoutMode, fixed in the constructor, decides where the extra view and logo go in portrait.
 */
package ad.parser;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BannerLayout extends BannerLayoutBase {

    /**
     * 0 when the action button goes at the bottom, 1 otherwise; it is read by both onMeasure and
     * onLayout in the portrait arrangement.
     */
    public final int layoutMode;

	@Override
	@SuppressWarnings({"SuspiciousNameCombination"})
	public final void onLayout(boolean changed, int l, int t, int r, int b) {

		// The w >= h test here is the inverse of onMeasure's w < h split, so layout follows the
		// arrangement that was measured.
		int w = r - l;
		int h = b - t;

		int pad = sidePadding;

		View adChoices = adChoicesView;
		View logo = logoView;
		View icon = iconView;
		View extra = extraView;
		View media = mediaView;
		View rating = ratingView;
		int closeTouchPad = innerPadding;

		int space = spacing;
		View close = closeButton;

		if (w >= h) {
			// Visibility 0 is View.VISIBLE. The close button is measured with innerPadding around
			// its icon, so offsetting by pad minus innerPadding puts the icon itself pad from the
			// edge; for example, pad 16 and innerPadding 8 place the button 8 px from the top and
			// right. The rating view takes that corner only when close is hidden.
			if (close.getVisibility() == 0) {
				int closeOffset = pad - closeTouchPad;
				AdViewHelper.layoutTopRight(close, t + closeOffset, w - closeOffset);
			} else {
				AdViewHelper.layoutTopRight(rating, t + pad, w - pad);
			}

			AdViewHelper.layoutBottomLeft(media, b, l);
			// The extra view is anchored to the media's top, so the media must be laid out first;
			// the logo then uses the extra view's bottom, or b when there is no extra view.
			AdViewHelper.layoutBottomLeft(extra, media.getTop(), 0);
			// The icon was set GONE in landscape by onMeasure and is collapsed to zero bounds
			// here.
			icon.layout(0, 0, 0, 0);
			AdViewHelper.layoutTopLeft(logo, extra != null ? extra.getBottom() : b, 0);
			AdViewHelper.layoutBottomRight(adChoices, media.getTop() - space, r - pad);
		} else {
			// Portrait uses spacing rather than sidePadding for the close and rating insets.
			if (close.getVisibility() == 0) {
				int closeOffset = space - closeTouchPad;
				AdViewHelper.layoutTopRight(close, t + closeOffset, w - closeOffset);
			} else {
				AdViewHelper.layoutTopRight(rating, t + space, w - space);
			}

			AdViewHelper.layoutTopLeft(media, t, l);
			View sponsoredT = sponsoredView;
			// The CTA is placed bottom-up: its bottom sits one spacing above the sponsored label.
			// Example: b 800, sponsored 40, space 10 and CTA 60 give a CTA running from 690 to
			// 750; ctaBottom ends up holding the top.
			int ctaBottom = b - sponsoredT.getMeasuredHeight() - space;
			View ctaT = ctaButton;
			ctaBottom -= ctaT.getMeasuredHeight();
			AdViewHelper.layoutCentered(ctaT, 0, ctaBottom, r, b - sponsoredT.getMeasuredHeight() - space);

			int modeT = layoutMode;
            // In mode 1 the extra view fills everything below the media down to b.
            if (modeT == 1) {
                AdViewHelper.layoutCentered(extra, l, media.getBottom(), r, b);
            }

            int titleBottom = ctaT.getTop() - space;
            TextView titleT = titleView;
            AdViewHelper.layoutCentered(titleT, 0, titleBottom - titleT.getMeasuredHeight(), r, titleBottom);

            // A GONE title leaves its slot to the description, whose bottom then sits two spacings
            // above the CTA top instead of one spacing above the title.
            int descBottom = titleT.getVisibility() == 0 ? titleT.getTop() : titleBottom;
            descBottom -= space;

            TextView descT = descriptionView;
            AdViewHelper.layoutCentered(descT, 0, descBottom - descT.getMeasuredHeight(), r, descBottom);

            int logoBottom = b;
            // In mode 0 the extra view fills the gap between the media and the title, and the logo
            // aligns to its bottom.
            if (modeT == 0) {
                AdViewHelper.layoutCentered(extra, l, media.getBottom(), r, titleT.getTop());

                if (extra != null) {
                    logoBottom = extra.getBottom();
                }
            }

            // The icon overlays the media's top-left corner.
            AdViewHelper.layoutTopLeft(icon, media.getTop(), media.getLeft());
            AdViewHelper.layoutTopLeft(logo, logoBottom, l);
            AdViewHelper.layoutBottomRight(adChoices, b - space, r - space);
            // The sponsored label is inset by sidePadding from the bottom-left, matching the
            // height subtracted above for the CTA.
            AdViewHelper.layoutBottomLeft(sponsoredT, b - pad, pad);
			
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w 					 = MeasureSpec.getSize(widthMeasureSpec);
		int h 		       		 = MeasureSpec.getSize(heightMeasureSpec);
		View adChoicesV 	     = adChoicesView;
		View logoV 		   		 = logoView;
		View extraV  			 = extraView;
		TextView titleV 		 = titleView;
		TextView descV 			 = descriptionView;
		View iconV  			 = iconView;
		int space  				 = spacing;
		int btnHeight       	 = buttonSize;
		View imgV 		   		 = mediaView;

		// Portrait: the media and icon are shown, and the media may use the width left after
		// buttonSize.
		if (w < h) {
			imgV.setVisibility(View.VISIBLE);
			iconV.setVisibility(View.VISIBLE);
			AdViewHelper.measureView(imgV, w - btnHeight, h, MeasureSpec.AT_MOST);
			// The icon is measured exactly to the media's measured height, so the media must be
			// measured first.
			AdViewHelper.measureView(iconV, w,  imgV.getMeasuredHeight(), MeasureSpec.EXACTLY);
            // Empty text sets GONE, which onLayout checks for the title when it positions the
            // description.
            if (!TextUtils.isEmpty(descV.getText())) {
                descV.setVisibility(View.VISIBLE);
            } else {
                descV.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(titleV.getText())) {
                titleV.setVisibility(View.VISIBLE);
            } else {
                titleV.setVisibility(View.GONE);
            }

            View ctaT = ctaButton;
            int modeT = layoutMode;

            // Only mode 0 measures the CTA, title and description and shows the logo; in mode 1
            // the logo is GONE and those three views are not measured in this pass.
            if (modeT == 0) {

                int sspace2 = space * 2;
                int sideSpace = space * 4;
                int adChoicesWidth = adChoicesV.getMeasuredWidth();
                int sponsoredWidth = sponsoredView.getMeasuredWidth();

                // The CTA gets at most the width left after four spacings and the AdChoices and
                // sponsored widths; for example, w 600, space 10, AdChoices 48 and sponsored 100
                // leave 412.
                int measuredSpaceW = w - sideSpace - adChoicesWidth - sponsoredWidth;

                int measuredSpecW = MeasureSpec.makeMeasureSpec(measuredSpaceW, MeasureSpec.AT_MOST);

                int height = ctaHeight;
                ctaT.measure(measuredSpecW, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

                // The text views get the full size less two spacings.
                int innerW = w - sspace2;
                int innerH = h - sspace2;

                AdViewHelper.measureView(descV, innerW, innerH, MeasureSpec.AT_MOST);
                AdViewHelper.measureView(titleV, innerW, innerH, MeasureSpec.AT_MOST);
                logoV.setVisibility(View.VISIBLE);
                AdViewHelper.measureView(logoV, w, h, MeasureSpec.EXACTLY);

            } else {
                logoV.setVisibility(View.GONE);
            }

            if (modeT == 1) {
                // Mode 1: the extra view gets the height left after the icon, which matches the
                // media height, and two spacings.
                AdViewHelper.measureView(extraV, w, h - iconV.getMeasuredHeight() - space * 2, MeasureSpec.AT_MOST);
            } else if (modeT == 0) {
                // Mode 0: the extra view gets what remains after the media, description, CTA,
                // title and eight spacings.
                AdViewHelper.measureView(extraV, w, h - imgV.getMeasuredHeight() - descV.getMeasuredHeight() - ctaT.getMeasuredHeight() - titleV.getMeasuredHeight() - space * 8, MeasureSpec.AT_MOST);
            }

        } else {

            // Landscape hides all text and the icon; only the media, the logo over it and the
            // extra view are shown.
            descV.setVisibility(View.GONE);
            titleV.setVisibility(View.GONE);
            iconV.setVisibility(View.GONE);
            imgV.setVisibility(View.VISIBLE);
            logoV.setVisibility(View.VISIBLE);
            AdViewHelper.measureView(imgV, w, h, MeasureSpec.AT_MOST);
            AdViewHelper.measureView(logoV, imgV.getMeasuredWidth(), imgV.getMeasuredHeight(), MeasureSpec.EXACTLY);
            AdViewHelper.measureView(extraV, w, h - imgV.getMeasuredHeight() - space * 2, MeasureSpec.EXACTLY);

        }

		// The rating view is a buttonSize square, while close and AdChoices add innerPadding on
		// each side; for example, buttonSize 32 and innerPadding 8 give 48.
		AdViewHelper.measureView(ratingView, btnHeight, btnHeight, MeasureSpec.EXACTLY);
		int cSize = innerPadding * 2 + btnHeight;
		AdViewHelper.measureView(closeButton, cSize, cSize, MeasureSpec.EXACTLY);
		cSize = innerPadding * 2 + btnHeight;
		AdViewHelper.measureView(adChoicesView, cSize, cSize, MeasureSpec.EXACTLY);
		// The view reports the spec sizes as given, whatever its children measured.
		setMeasuredDimension(w, h);
	}

	public BannerLayout(boolean actionButtonAtTheBottom, @NonNull ImageLoader imageLoader, @NonNull AdStatsSink statsSink, @Nullable AdVideoController adVideoController, @NonNull FrameLayout layout, @NonNull AdStyle adStyle, @NonNull Context context) {
		super(imageLoader, statsSink, adVideoController, layout, adStyle, context);
		// true maps to mode 0 and false to mode 1.
		this.layoutMode = actionButtonAtTheBottom ? 0 : 1;
	}

	@Override
	public void setBanner(@NonNull AdBanner ad) {
		super.setBanner(ad);
		// After the base binds the banner, viewPolicy is enabled and the extra view, if present,
		// is made visible.
		viewPolicy.enable(true);
		View layout = extraView;
		if (layout != null) {
			layout.setVisibility(VISIBLE);
		}
	}
}
