/*
 * Fills a NativeAdLayout from NativeAdData and then hands both to the renderer. bindAd copies the
 * images, draws an optional offset background, wires click listeners on the image and close
 * button, and shows the AdChoices icon when present. When the AdChoices data has items, bindAd
 * also builds a slider adapter whose listener points back to this binder. The lifecycle methods
 * are empty, so the binder keeps no resources that need releasing.
 */
package ad.parser;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import handlers.IndexedClickListener;
import media.ImageData;
import util.ListFactory;

public final class NativeAdBinder implements AdLoadListenerBase
{
    public CameraInfo sliderAdapter;
    public final NativeAdLayout adView;
    public final AdListenerBase renderer;
    public final AdClickHandler clickHandler = new AdClickHandler();
    
    public NativeAdBinder(final NativeAdLayout nativeAdLayout, final AdListenerBase closeButtonListener) {
        adView = nativeAdLayout;
        renderer = closeButtonListener;
    }
    
    @Override
    public final View getCloseButton() {
        return adView.getCloseButton();
    }
    
    @Override
    public final View getView() {
        return adView;
    }
    
    @Override
    public final void onAttach() {
    }
    
    @Override
    public final void destroy() {
    }
    
    @Override
    public final void pause() {
    }
    
    @Override
    public final void stop() {
    }
    
    /**
     * The renderer is called last, so it sees a layout whose views, margins and listeners are
     * already set.
     */
    public final void bindAd(final NativeAdData nativeAdData) {
        final ImageData mainImage = nativeAdData.mainImage;
        final ImageData iconImage = nativeAdData.iconImage;
        final ImageData background = nativeAdData.background;
        final NativeAdLayout adView = this.adView;
        adView.mainImage = mainImage;
        adView.iconImage = iconImage;
        final Bitmap bitmap;
        // A background without a decodable bitmap is treated like no background, and the main
        // image view is then left untouched.
        if (background != null) {
            bitmap = background.getBitmap();
        }
        else {
            bitmap = null;
        }
        if (bitmap != null) {
            final MainImageView mainImageView = adView.mainImageView;
            mainImageView.setImage(bitmap, true);
            // Shift the image so it is drawn partly outside the layout.
            final RelativeLayout.LayoutParams imageParams = adView.imageParams;
            // Both margins get the negated measured width; a view measured at 120 px gets
            // bottomMargin and leftMargin of -120.
            imageParams.bottomMargin = imageParams.leftMargin = -mainImageView.getMeasuredWidth();
        }
        adView.layoutViews();
        adView.setAgeRestrictions(nativeAdData.ageRestrictions);
        adView.getImageView().setOnClickListener(new IndexedClickListener(9, this, nativeAdData));
        adView.getCloseButton().setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 21));
        final AdChoicesData adChoices = nativeAdData.adChoices;
        // Without AdChoices data, the AdChoices view keeps whatever visibility the layout gave it,
        // and no slider adapter is created.
        if (adChoices != null) {
            final AdChoicesClickListener adChoicesClickListener = new AdChoicesClickListener(this, adChoices);
            final AdChoicesView adChoices2 = adView.adChoicesView;
            // 0 is View.VISIBLE.
            adChoices2.setVisibility(0);
            adChoices2.setImageBitmap(((ImageData) adChoices.icon).getBitmap());
            adChoices2.setOnClickListener(adChoicesClickListener);
            final List items = (List) adChoices.items;
            // The slider adapter exists only when AdChoices carries items. Its listener is set
            // right after construction, so the adapter has a listener before bindAd returns.
            if (items != null) {
                final ListFactory listFactory = new ListFactory(19);
                (this.sliderAdapter = new CameraInfo(items, listFactory)).listener = new AdEngineHolder(3, this, nativeAdData);
            }
        }
        renderer.render(nativeAdData, adView);
    }
}
