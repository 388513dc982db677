// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the views of a registered native ad.
package app.color;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ad.parser.AdChoicesView;
import ad.parser.AdImageView;
import ad.parser.AdViewBase;
import ad.parser.SliderListener;
import media.AdSlotInfo;

public class ViewHolder {
    public final WeakReference ref;
    public final WeakReference groupRef;
    public final WeakReference adViewRef;
    public WeakReference viewRef;
    public WeakReference sliderRef;
    public WeakReference promoViewRef;
    public WeakReference iconRef;
    public WeakReference iconViewRef;
    public WeakReference adChoicesRef;
    public WeakReference mediaViewRef;
    public final List cards;
    public final boolean hasCards;
    public List clickableViews;
    public final SliderListener sliderListener;

    public ViewHolder(ViewGroup group, ArrayList views, AdSlotInfo slot, SliderListener sliderListener) {
        ref = groupRef = adViewRef = new WeakReference<>(group);
        this.sliderListener = sliderListener;
        cards = views;
        hasCards = views != null && !views.isEmpty();
        if (views != null) {
            clickableViews = new ArrayList<>();
            for (Object view : views) {
                clickableViews.add(new WeakReference<>(view));
            }
        }
        if (slot != null) {
            mediaViewRef = new WeakReference<>(slot);
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AdViewBase) {
                viewRef = sliderRef = promoViewRef = new WeakReference<>(child);
            } else if (child instanceof AdChoicesView) {
                adChoicesRef = new WeakReference<>(child);
            } else if (child instanceof AdImageView) {
                iconRef = iconViewRef = new WeakReference<>(child);
            } else if (mediaViewRef == null && child instanceof AdSlotInfo) {
                mediaViewRef = new WeakReference<>(child);
            }
        }
    }

    public AdSlotInfo getMediaAdView() {
        return mediaViewRef != null ? (AdSlotInfo) mediaViewRef.get() : null;
    }

    public AdSlotInfo getSlotInfo() {
        return getMediaAdView();
    }

    public AdSlotInfo getSlot() {
        return getMediaAdView();
    }

    public static void clearClickListeners(ViewGroup group) {
        group.setOnClickListener(null);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                clearClickListeners((ViewGroup) child);
            } else {
                child.setOnClickListener(null);
            }
        }
    }
}
