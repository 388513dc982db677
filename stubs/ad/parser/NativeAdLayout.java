// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the view of a full-screen native ad.
package ad.parser;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import media.ImageData;

public class NativeAdLayout extends RelativeLayout {
    public ImageData mainImage;
    public ImageData iconImage;
    public final MainImageView mainImageView;
    public final RelativeLayout.LayoutParams imageParams;
    public final AdChoicesView adChoicesView;
    public final View closeButton;
    public final TextView ageRestrictionsView;

    public NativeAdLayout(Context context) {
        super(context);
        mainImageView = new MainImageView(context);
        imageParams = new RelativeLayout.LayoutParams(-2, -2);
        addView(mainImageView, imageParams);
        adChoicesView = new AdChoicesView(context);
        adChoicesView.setVisibility(GONE);
        addView(adChoicesView);
        closeButton = new View(context);
        addView(closeButton);
        ageRestrictionsView = new TextView(context);
        addView(ageRestrictionsView);
    }

    public void layoutViews() {
        if (mainImage != null) {
            mainImageView.setImage(mainImage.getBitmap(), false);
        }
    }

    public void setAgeRestrictions(String text) {
        ageRestrictionsView.setText(text);
    }

    public View getImageView() {
        return mainImageView;
    }

    public View getCloseButton() {
        return closeButton;
    }
}
