/*
 * Connects a native ad to a caller-supplied view tree. The constructor builds the AdChoices info,
 * a media controller and a NativeVideoController that share the ad content. registerView first
 * drops any previous binding, then fills the view group with a slider, promo card view, static
 * image or video setup, and attaches the shared AdContext to the group. closeAd and onAdClicked
 * send statistics and notify the banner listener. trackShownAds sends show events once per card,
 * and unregisterView releases both the video controller and the media controller.
 */
package ad.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.color.ViewHolder;
import banners.AdBannerData;
import banners.AdBannerListener;
import choices.AdChoicesInfo;
import helpers.AdTask;
import helpers.ErrorLog;
import log.AdLog;
import media.ImageData;
import media.VideoData;
import refs.RefUtils;
import media.AdSlotInfo;
import tracking.ViewTracker;

public final class NativeAdViewController extends AdViewController
{
    public boolean mediaEnabled;
    public final ArrayList shownAds = new ArrayList<>();
    public final ArrayList trackedViews = new ArrayList<>();
    public final ClickTracker sliderState = new ClickTracker();
    public final AdBannerData bannerData;
    public final AdContent adData;
    public final AdChoicesInfo adChoices;
    public final AdRequest2 mediaController;
    public final NativeVideoController viewHelper;
    
    /**
     * The video controller receives an AdEngineHolder that wraps this controller and the banner
     * data, plus the slider state built on the same media controller.
     */
    public NativeAdViewController(final AdBannerData bannerData, final AdContent adData, final Context context) {
        this.bannerData = bannerData;
        this.adData = adData;
        adChoices = new AdChoicesInfo(adData);
        final AdMetadata metadata = adData.metadata;
        // The mode argument is 3 when the content carries metadata and 2 otherwise, and the
        // metadata itself is passed along even when null.
        mediaController = AdRequest2.create(adData, metadata != null ? 3 : 2, metadata, context);
        final SliderState state = new SliderState(mediaController, context, 1);
        final boolean enabled = bannerData.mediaEnabled;
        // Both branches apply the banner's media setting.
        switch (1) {
            case 0:
                state.enabled = enabled;
                break;
            default:
                state.enabled = enabled;
                break;
        }
        final AdEngineHolder engineHolder = new AdEngineHolder(8, this, bannerData);
        viewHelper = new NativeVideoController(adData, engineHolder, state);
    }
    
    /**
     * Sends the closedByUser event and releases the shared context. It then reports the ad as
     * hidden and sets disabledByUser, so any later registerView only hides its view. The currently
     * registered group is made INVISIBLE (4), so it keeps its layout space.
     */
    public final void closeAd(final Context context) {
        final NativeVideoController viewHelper = this.viewHelper;
        StatSender.send(context, viewHelper.adData.tracker.getEventUrl("closedByUser"));
        final AdContext adContext = viewHelper.context;
        adContext.release();
        View view = null;
        adContext.owner = null;
        viewHelper.handleVisibilityChange(false);
        viewHelper.disabledByUser = true;
        final ViewHolder holder = viewHelper.viewHolder;
        if (holder != null) {
            view = (ViewGroup) ((WeakReference) holder.groupRef).get();
        }
        if (view != null) {
            view.setVisibility(4);
        }
    }
    
    /**
     * Clicks the URL given in s when it is non-null, and otherwise sends a default click for the
     * index. The banner listener is notified even when adBase is null.
     */
    public final void onAdClicked(final AdBase adBase, final String s, final int n, final Context context) {
        if (adBase != null) {
            final ClickTracker sliderState = this.sliderState;
            if (s != null) {
                sliderState.clickUrl(adBase, s, n, context);
            }
            else {
                sliderState.click(adBase, n, context);
            }
        }
        final AdBannerData bannerData = this.bannerData;
        final AdBannerListener listener = bannerData.listener;
        if (listener != null) {
            listener.onClick(bannerData);
        }
    }
    
    /**
     * Sends orientation, playbackStarted and show statistics at most once per card, using shownAds
     * as the record. For example, with 3 cards and indices {0, 5}, card 0 is reported and 5 is
     * skipped as out of range; a later call with {0} sends nothing. Nothing is sent while
     * mediaEnabled is false.
     */
    public final void trackShownAds(final int[] array, final Context context) {
        if (!this.mediaEnabled) {
            return;
        }
        final String orientationName = AdViewHelper.getOrientationName(context);
        final ArrayList cards = adData.getCards();
        for (final int n : array) {
            AdBase adCard;
            if (n >= 0 && n < cards.size()) {
                adCard = (AdCard) cards.get(n);
            }
            else {
                adCard = null;
            }
            if (adCard != null) {
                final ArrayList shownAds = this.shownAds;
                if (!shownAds.contains(adCard)) {
                    final ViewTracker tracker = adCard.tracker;
                    // The orientation URL is sent only when a name was resolved for the context;
                    // the two event URLs are sent regardless.
                    if (orientationName != null) {
                        StatSender.send(context, tracker.getUrl(orientationName));
                    }
                    StatSender.send(context, tracker.getEventUrl("playbackStarted"));
                    StatSender.send(context, tracker.getEventUrl("show"));
                    shownAds.add(adCard);
                }
            }
        }
    }
    
    @Override
    public final AdChoicesInfo getAdChoices() {
        return adChoices;
    }
    
    @Override
    public final void registerView(final View view, final List list, final int placement, final AdSlotInfo adSlotInfo) {
        unregisterView();
        final AdRequest2 mediaController = this.mediaController;
        if (mediaController != null) {
            mediaController.attachView(view);
        }
        final NativeVideoController viewHelper = this.viewHelper;
        final boolean isViewGroup = view instanceof ViewGroup;
        final Context context = view.getContext();
        // A view that is not a ViewGroup is only logged, with no error thrown. The media
        // controller stays attached to it, but nothing else is bound.
        if (!isViewGroup) {
            AdLog.error(null, "NativeAdViewController: Unable to register view for displaying NativeAd " + view + ", should be instance of ViewGroup");
        }
        else if (viewHelper.disabledByUser) {
            AdLog.error(null, "NativeAdViewController: Registering ad was disabled by user");
            view.setVisibility(4);
        }
        else {
            view.setVisibility(0);
            final ViewGroup viewGroup = (ViewGroup) view;
            final SliderListener sliderListener = viewHelper.sliderListener;
            viewHelper.viewHolder = new ViewHolder(viewGroup, (ArrayList) list, adSlotInfo, sliderListener);
            final Reference sliderRef = (WeakReference) viewHelper.viewHolder.sliderRef;
            final AdViewBase adViewBase;
            if (sliderRef != null) {
                adViewBase = (AdViewBase) sliderRef.get();
            }
            else {
                adViewBase = null;
            }
            final ViewHolder holder = viewHelper.viewHolder;
            // The media area is clickable when the holder lists no card views at all, or when it
            // does have cards.
            viewHelper.clickable = (List) holder.cards == null || holder.hasCards;
            final AdContent content = viewHelper.adData;
            final PromoCard promoCard = content.promoCard;
            if (promoCard != null) {
                viewHelper.clickListener = new PromoClickListener(promoCard, sliderListener);
            }
            final Reference iconRef = (WeakReference) holder.iconRef;
            if (iconRef != null) {
                RefUtils.consume(iconRef.get());
            }
            // A missing or cleared icon view is only logged, and registration carries on.
            if (iconRef == null || iconRef.get() == null)
            AdLog.error(null, "NativeAdViewController: IconAdView component not found in ad view " + viewGroup.getClass().getName() + ". It will be required in future versions of sdk.");
            final AdSlotInfo slot = viewHelper.viewHolder.getSlot();
            if (slot == null) {
                AdLog.error(null, "NativeAdViewController: MediaAdView component not found in ad view " + viewGroup.getClass().getName() + ". It will be required in future versions of sdk.");
            }
            else {
                // Sets bit 4 in the static CameraControl.flags, which is shared by all instances,
                // whenever a media slot is present.
                CameraControl.flags |= 4;
            }
            final AdContext adContext = viewHelper.context;
            // The content view becomes the context owner here, and closeAd later resets the owner
            // to null.
            adContext.owner = viewHelper.contentView;
            final Reference adChoicesRef = (WeakReference) viewHelper.viewHolder.adChoicesRef;
            AdChoicesView adChoicesView;
            if (adChoicesRef != null) {
                adChoicesView = (AdChoicesView) adChoicesRef.get();
            }
            else {
                adChoicesView = null;
            }
            final AdChoicesController adChoicesController = viewHelper.adChoicesController;
            adChoicesController.placement = placement;
            // Placement 5 is manual drawing, per the log message. No AdChoices view is added, and
            // the slider adapter reports to the video controller instead.
            if (placement == 5) {
                final CameraInfo sliderAdapter = (CameraInfo) adChoicesController.sliderAdapter;
                if (sliderAdapter != null) {
                    sliderAdapter.listener = viewHelper;
                }
                AdLog.debug(null, "NativeAdChoicesController: No need to add AdChoicesView, adChoicesPlacement is DRAWING_MANUAL");
            }
            else if ((AdChoicesData) adChoicesController.adChoicesData == null) {
                if (adChoicesView != null) {
                    adChoicesView.setImageBitmap(null);
                    adChoicesView.setImageDrawable(null);
                    adChoicesView.setVisibility(8);
                    adChoicesView.setOnClickListener(null);
                }
            }
            else {
                // A view is created only when the holder has none; 2 dp is about 2 px at density 1
                // and 6 px at density 3.
                if (adChoicesView == null) {
                    final Context viewContext = viewGroup.getContext();
                    adChoicesView = new AdChoicesView(viewContext);
                    AdViewHelper.setAccessibilityLabel(adChoicesView, "ad_choices");
                    final int padding = AdViewHelper.dpToPx(2, viewContext);
                    adChoicesView.setPadding(padding, padding, padding, padding);
                }
                // The view is added only when it has no parent, so a caller-placed view stays put.
                // A failed add is logged and binding still continues.
                if (adChoicesView.getParent() == null) {
                    try {
                        viewGroup.addView(adChoicesView);
                    }
                    catch (Throwable t) {
                        ErrorLog.log(t, new StringBuilder("NativeAdChoicesController: Unable to add AdChoices View - "), null);
                    }
                }
                // For every placement except 4, the controller's layout listener is attached to
                // the group so it can react to layout changes.
                if (placement != 4) {
                    viewGroup.addOnLayoutChangeListener(adChoicesController.layoutListener);
                }
                adChoicesController.bind(adChoicesView, viewHelper);
            }
            // Four layouts are possible. With a slider and a slider view, the mode is set to 2.
            // With a slider but no slider view, a promo card view is built in the slot (mode 3).
            // Without a slider, the slot gets video when videoMode is set (mode 1) and a static
            // image otherwise (mode 0).
            final boolean isSlider = viewHelper.isSlider;
            if (isSlider && adViewBase != null) {
                viewHelper.mode = 2;
                adViewBase.setPromoCardSliderListener(sliderListener);
                final Parcelable savedState = viewHelper.savedState;
                if (savedState != null) {
                    adViewBase.restoreState(savedState);
                }
            }
            else if (slot != null) {
                final ImageData image = content.image;
                if (isSlider) {
                    viewHelper.applySize(slot, image);
                    // Mode 2 was set by an earlier registration with a slider view, and in that
                    // case no promo card view is built.
                    if (viewHelper.mode != 2) {
                        viewHelper.mode = 3;
                        final Context slotContext = slot.getContext();
                        BannerView bannerView = viewHelper.findVideoView(slot);
                        if (bannerView == null) {
                            // A new promo card view is added only when the slot has none, so
                            // repeated registrations reuse the same child.
                            bannerView = new PromoCardView(slotContext, 0);
                            slot.addView(bannerView.getView(), new ViewGroup.LayoutParams(-1, -1));
                        }
                        final Parcelable savedState = viewHelper.savedState;
                        if (savedState != null) {
                            bannerView.restoreState(savedState);
                        }
                        final PromoCardView promoCardView = (PromoCardView) bannerView;
                        promoCardView.getView().setClickable(viewHelper.clickable);
                        promoCardView.setupCards(content.getCards());
                        bannerView.setPromoCardSliderListener(sliderListener);
                        bannerView.setVisibility(0);
                        // Background colour 0 is fully transparent, so the card view shows without
                        // a slot background behind it.
                        slot.setBackgroundColor(0);
                    }
                }
                else {
                    final MediaImageView mediaImageView = (MediaImageView) slot.getImageView();
                    // When the bitmap is not yet decoded, the view is cleared first and loaded
                    // asynchronously, so an image from an earlier ad never shows in the meantime.
                    if (image == null) {
                        mediaImageView.setImageBitmap(null);
                    }
                    else {
                        final Bitmap bitmap = image.getBitmap();
                        if (bitmap != null) {
                            mediaImageView.setImageBitmap(bitmap);
                        }
                        else {
                            mediaImageView.setImageBitmap(null);
                            ImageLoader.load(image, mediaImageView, new FocusListener(viewHelper));
                        }
                    }
                    SessionUpdate titleBar;
                    if (viewHelper.clickListener != null) {
                        // The search reuses the first title bar already in the slot, so
                        // registering again does not stack duplicates.
                        final int childCount = slot.getChildCount();
                        int index = 0;
                        while (true) {
                            if (index >= childCount) {
                                titleBar = null;
                                break;
                            }
                            final View childAt = slot.getChildAt(index);
                            if (childAt instanceof SessionUpdate) {
                                titleBar = (SessionUpdate) childAt;
                                break;
                            }
                            index++;
                        }
                        if (titleBar == null) {
                            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -2);
                            titleBar = new SessionUpdate(slot.getContext());
                            slot.addView(titleBar, params);
                        }
                        final String title = content.title;
                        final ImageData icon = content.icon;
                        final TextView textView = titleBar.titleView;
                        textView.setText(title);
                        titleBar.iconView.setImageData(icon);
                        ((LinearLayout.LayoutParams) textView.getLayoutParams()).leftMargin = icon == null ? 0
                                : AdViewHelper.dpToPx(4, titleBar.getContext()) * 2;
                        titleBar.setOnClickListener(viewHelper.clickListener);
                    }
                    else {
                        titleBar = null;
                    }
                    // Whether a title bar exists sets both session flags of the video click
                    // handler.
                    if (viewHelper.videoMode) {
                        final boolean hasTitleBar;
                        if (titleBar != null) {
                            hasTitleBar = true;
                        }
                        else {
                            hasTitleBar = false;
                        }
                        viewHelper.mode = 1;
                        final AdMetadata metadata = content.metadata;
                        final VideoData video;
                        if (metadata != null) {
                            // The slot is sized from the metadata before the video is checked, so
                            // it keeps that size even when no video is present.
                            slot.setSize(metadata.getWidth(), metadata.getHeight());
                            video = (VideoData) metadata.video;
                        }
                        else {
                            video = null;
                        }
                        if (video != null) {
                            // The video click handler is created once and then reused across
                            // registrations, keeping its state.
                            if (viewHelper.videoClickHandler == null) {
                                viewHelper.videoClickHandler = new VideoClickHandler(content, metadata, video, viewHelper.clock);
                            }
                            final View.OnClickListener clickListener = viewHelper.clickListener;
                            // The promo click listener takes precedence, and ClickHandler with
                            // code 0 is the video fallback.
                            slot.setOnClickListener(clickListener == null ? new ClickHandler(viewHelper, 0) : clickListener);
                            final VideoClickHandler videoClickHandler = viewHelper.videoClickHandler;
                            videoClickHandler.sliderListener = sliderListener;
                            videoClickHandler.sessionReady = hasTitleBar;
                            videoClickHandler.sessionActive = hasTitleBar;
                            videoClickHandler.callback = sliderListener;
                            final ViewHolder currentHolder = viewHelper.viewHolder;
                            if (currentHolder != null) {
                                final View groupView = (ViewGroup) ((WeakReference) currentHolder.groupRef).get();
                                // If the group reference has been cleared, the context of the
                                // originally registered view is used instead.
                                videoClickHandler.attachTo(slot, groupView != null ? groupView.getContext() : context);
                            }
                        }
                    }
                    else {
                        viewHelper.applySize(slot, image);
                        viewHelper.mode = 0;
                        slot.getImageView().setVisibility(0);
                        slot.getPlayButtonView().setVisibility(8);
                        slot.getProgressBarView().setVisibility(8);
                        // In image mode the slot only gets a click listener when the media area is
                        // clickable, and then ClickHandler with code 1 is the fallback.
                        if (viewHelper.clickable) {
                            final View.OnClickListener clickListener = viewHelper.clickListener;
                            slot.setOnClickListener(clickListener == null ? new ClickHandler(viewHelper, 1) : clickListener);
                        }
                    }
                }
            }
            final Context groupContext = viewGroup.getContext();
            final int currentFlags = CameraControl.flags;
            // The last steps queue an AdTask with code 7 for the group's context and attach the
            // shared AdContext to the group, which runs for every layout branch.
            TaskExecutor.execute(new AdTask(groupContext, 7));
            adContext.attach(viewGroup);
        }
    }
    
    @Override
    public final void unregisterView() {
        // The video controller is unregistered before the media controller detaches, and
        // registerView relies on this call to clear any earlier view.
        viewHelper.unregister();
        final AdRequest2 mediaController = this.mediaController;
        if (mediaController != null) {
            mediaController.detach();
        }
    }
}
