/*
 * Binds one native ad banner to its views and drives its optional inline video. The constructor
 * sets hasPlayerView when the banner has cards and hasVideo when it has media content with a
 * video, and builds the layout tracker, viewability context and impression tracker from the
 * banner. At runtime applySize sizes the media area, and handleVisibilityChange starts, resumes,
 * pauses or stops the VideoAdState held in videoPlayer. unregister tears down the bound
 * ViewHolder, saves player state into savedState, and finally clears viewHolder and adState.
 */
package ad.parser;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import app.color.ViewHolder;
import helpers.ViewHelper;
import images.ResultHolder;
import logging.Logger;
import media.AdSlotInfo;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <p>Класс для контроля проигрывателя внутри native ad view, содержащего обложку и
 * кнопку Play/Pause а также иконку загрузки.</p>
 */
public final class NativeVideoController implements ContextAware {
    public final AdContext context;
    public final SlotHolder slotHolder;
    //Рекламный слот
    public final NativeBanner adSlot;
    //Трекер
    public final EngineListener engine;
    public Parcelable savedState;
    public final LayoutTracker layoutTracker;
    public int stage;
    public boolean enabled;

    public final boolean hasPlayerView;
    public boolean hasVideo;

    //Редактируем размер
    public boolean sizeApplied;

    public final ImpressionTracker impressionTracker;
    public NativeAdState adState;
    public VideoAdState videoPlayer;
    public ViewHolder viewHolder;
    public boolean started;

    // The shape NativeAdViewController drives: its content, engine holder and view state.
    public AdContent adData;
    public AdEngineHolder engineHolder;
    public int viewType, mode;
    public boolean disabledByUser, clickable, isSlider, videoMode;
    public SliderListener sliderListener;
    public View.OnClickListener clickListener;
    public final AdChoicesController adChoicesController = new AdChoicesController();
    public View contentView;
    public VideoClickHandler videoClickHandler;
    public Object clock;

    /**
     * Delegates with a null SlotHolder and the holder's engine cast to NativeAdEngine, then keeps
     * both arguments in adData and engineHolder.
     */
    public NativeVideoController(AdContent adData, AdEngineHolder engineHolder, SliderState state) {
        this(adData, (NativeAdEngine) engineHolder.engine, null);
        this.adData = adData;
        this.engineHolder = engineHolder;
    }

    @Override
    public final void updateContext(Context context) {
        // Обновляем контекст трекера.
        ((NativeAdEngine) engine).updateContext(context);
    }

    public NativeVideoController(NativeBanner adSlot, NativeAdEngine engine, SlotHolder slotHolder) {
        stage = 0;
        enabled = true;
        // Инизиализируем трекер
        this.engine = engine;
        this.adSlot = adSlot;

        //Флаг контрола видио внутри native
        hasPlayerView = adSlot.getCards().size() > 0;
        this.slotHolder = slotHolder;

        InfoLink videoBanner = adSlot.infoLink;
        //Менеджер отслеживающий местоположение
        LayoutTracker layoutTracker = new LayoutTracker(videoBanner, engine);
        // The layout listener exists only when the banner has an info link; unregister later
        // detaches it from the ad view if it was set.
        if (videoBanner != null) {
            // Слушатель изменений layout
            layoutTracker.layoutListener = new LayoutChangeListener(layoutTracker);
        }
        this.layoutTracker = layoutTracker;

        MediaContent adVideoSlot = adSlot.mediaContent;
        // hasVideo needs both the media content and its video. A null media block is passed as
        // true to the AdContext built below.
        hasVideo = adVideoSlot != null && adVideoSlot.video != null;

        boolean disableAdVideoContext = adVideoSlot == null;

        this.context = new AdContext(adSlot.viewability, adSlot.stats, disableAdVideoContext);

        // Receives this controller, so it is created after every final field above is set.
        impressionTracker = new ImpressionTracker(this);
    }

    /**
     * Задает размер
     */
    public final void applySize(AdSlotInfo adViewBase, ResultHolder adDisplay) {
        if (adDisplay == null) {
            adViewBase.setMediaSize(0, 0);
            return;
        }
        // Example: a 1280 by 720 result goes straight to setMediaSize, while 0 by 720, or any
        // non-positive side, falls through to the 16:9 ratio.
        int width = adDisplay.width;
        int height = adDisplay.height;

        // The real size is used whenever it is known, even after an earlier 16:9 fallback.
        if (width > 0 && height > 0) {
            adViewBase.setMediaSize(width, height);
            return;
        }
        // Размер неизвестен: используем пропорции 16:9
        adViewBase.setMediaSize(16, 9);
        // sizeApplied marks only the fallback case and is not reset by this method.
        sizeApplied = true;
    }

    /**
     * Запускает или останавливает видео при смене видимости.
     */
    public final void handleVisibilityChange(boolean visible) {
        VideoAdState videoPlayer = this.videoPlayer;
        if (videoPlayer == null) {
            return;
        }
        if (visible) {
            AdSlotInfo mediaView = videoPlayer.getMediaAdView();
            VideoTextureView textureView = null;
            // With no registered media view the method logs and then falls through to stop().
            if (mediaView == null) {
                Logger.d(null, "NativeAdVideoController: Trying to play video in unregistered view");
            } else if (mediaView.getWindowVisibility() != View.VISIBLE) {
                if (videoPlayer.state == 1) {
                    VideoPlayer player = videoPlayer.player;
                    if (player != null) {
                        videoPlayer.resumePosition = player.getPosition();
                    }
                    videoPlayer.stop();
                    videoPlayer.state = 4;
                    videoPlayer.active = false;
                    videoPlayer.onPaused();
                    return;
                }
            } else {
                // Active means the view is already bound, so repeated visible calls do nothing.
                if (videoPlayer.active) {
                    return;
                }
                // Binding needs a live Context from the weak reference. If the Context was
                // collected, binding is skipped, but the player is still marked active.
                Reference contextRef = videoPlayer.contextRef;
                Context context;
                if (contextRef != null) {
                    context = (Context) contextRef.get();
                } else {
                    context = null;
                }
                if (context != null) {
                    videoPlayer.bindView(mediaView, context);
                }
                videoPlayer.active = true;
                // The texture view is looked for only as the media view's second child. Without
                // it, the player is stopped below.
                if (mediaView.getChildAt(1) instanceof VideoTextureView) {
                    textureView = (VideoTextureView) mediaView.getChildAt(1);
                }
                if (textureView != null) {
                    VideoPlayer player = videoPlayer.player;
                    // A player loaded with a different URI is stopped so that videoUri starts
                    // fresh.
                    if (player != null && !videoPlayer.videoUri.equals(player.getUri())) {
                        videoPlayer.stop();
                    }
                    // Without autoplay the play button is shown unless hidePlayButton is set, and
                    // the loading indicator is hidden, leaving the start to the user.
                    if (!videoPlayer.autoPlay) {
                        if (!videoPlayer.hidePlayButton) {
                            mediaView.getPlayButtonView().setVisibility(View.VISIBLE);
                        }
                        mediaView.getProgressBarView().setVisibility(View.GONE);
                    }
                    // With autoplay and no user pause, a paused player reattaches to the texture
                    // view, restores the video size and listener, and resumes. Otherwise playback
                    // starts anew on that view.
                    if (videoPlayer.autoPlay && !videoPlayer.paused) {
                        VideoPlayer currentPlayer = videoPlayer.player;
                        if (currentPlayer != null && currentPlayer.isPaused()) {
                            videoPlayer.player.attachView(textureView);
                            VideoData videoData = videoPlayer.videoData;
                            textureView.setVideoSize(videoData.width, videoData.height);
                            videoPlayer.player.setListener(videoPlayer);
                            videoPlayer.player.resume();
                        } else {
                            videoPlayer.startPlayback(textureView, true);
                        }
                        videoPlayer.setPlaying(true);
                    }
                    return;
                }
            }
            videoPlayer.stop();
        } else {
            // Becoming invisible only pauses, unlike the hidden-window case above, which stops.
            videoPlayer.pause();
        }
    }

    /**
     * Returns null when the banner has no cards. Otherwise it returns the first media child that
     * is an AdViewBase, cast to BannerView.
     */
    public final BannerView findVideoView(AdSlotInfo adSlot) {
        if (!hasPlayerView) {
            return null;
        }
        // Ищем view

        for (int i = 0; i < adSlot.getChildCount(); i++) {
            View child = adSlot.getChildAt(i);
            if (child instanceof AdViewBase) {
                return (BannerView) child;
            }
        }
        return null;
    }

    /**
     * Освобождаем ресурсы
     */
    public final void unregister() {
        // Отчистка трекера
        AdContext adContext2 = context;
        // Tracking and the player are released even when no ViewHolder is bound. All view cleanup
        // below needs one and is skipped otherwise.
        adContext2.stopTracking();
        adContext2.sliderListener = null;
        // Отчитска проигрывателя
        VideoAdState videoPlayer2 = this.videoPlayer;
        if (videoPlayer2 != null) {
            videoPlayer2.destroy();
        }
        ViewHolder viewHolder = this.viewHolder;
        if (viewHolder == null) {
            return;
        }
        // The icon is passed to ViewHelper.release whenever its weak reference field is set, even
        // if get() returns null.
        WeakReference iconRef = viewHolder.iconViewRef;
        if (iconRef != null) {
            ViewHelper.release(iconRef.get());
        }
        AdSlotInfo mediaView = viewHolder.getMediaAdView();
        if (mediaView != null) {
            // Чистим обложку
            ResultHolder image = this.adSlot.image;
            AdImageView imageView = (AdImageView) mediaView.getImageView();
            if (image != null) {
                ImageLoader.cancel(image, imageView);
            }
            // From here the media view is reset: the image is cleared, the controls are hidden,
            // the size becomes zero, the click listener is removed and a fixed background colour
            // is set.
            imageView.setImageData(null);
            //Убираем проигрыватель
            mediaView.getProgressBarView().setVisibility(View.GONE);
            mediaView.getPlayButtonView().setVisibility(View.GONE);
            mediaView.setMediaSize(0, 0);
            // Чистим рекламный прямоугольгник
            mediaView.setOnClickListener(null);
            mediaView.setBackgroundColor(-1118482);

            // The video view's state is saved into savedState before release, and then the view is
            // hidden.
            AdViewBase videoView = findVideoView(mediaView);
            if (videoView != null) {
                //Чистим видио
                savedState = videoView.getState();
                videoView.release();
                ((View) videoView).setVisibility(View.GONE);
            }
            // Удаляем первый дочерний SessionUpdate
            SessionUpdate closeIcon = null;
            // Only the first SessionUpdate child is removed; the loop stops at the first match.
            int viewHolderCount = mediaView.getChildCount();
            for (int i = 0; i < viewHolderCount; i++) {
                View view = mediaView.getChildAt(i);
                if (view instanceof SessionUpdate) {
                    closeIcon = (SessionUpdate) view;
                    break;
                }
            }
            if (closeIcon != null) {
                mediaView.removeView(closeIcon);
            }
        }

        viewHolder = this.viewHolder;
        // A promo slider is released too, and its state overwrites any video state saved above.
        AdViewBase promoBanner = viewHolder.promoViewRef != null ? (AdViewBase) viewHolder.promoViewRef.get() : null;
        if (promoBanner != null) {
            promoBanner.setPromoCardSliderListener(null);
            savedState = promoBanner.getState();
            promoBanner.release();
        }

        // The layout tracker is stopped and its listener detached only while the ad view is still
        // alive, and that view is made visible again.
        ViewGroup viewParent = (ViewGroup) viewHolder.adViewRef.get();

        if (viewParent != null) {
            LayoutTracker layoutTracker2 = layoutTracker;
            layoutTracker2.stop();
            LayoutChangeListener layoutChangeListener = layoutTracker2.layoutListener;
            if (layoutChangeListener != null) {
                viewParent.removeOnLayoutChangeListener(layoutChangeListener);
            }
            viewParent.setVisibility(View.VISIBLE);
        }
        ViewHolder holder = this.viewHolder;
        WeakReference weakReference = holder.mediaViewRef;
        // The media view reference is cleared and dropped so the holder no longer points at it.
        if (weakReference != null) {
            weakReference.clear();
            holder.mediaViewRef = null;
        }
        // Listeners are cleared on the registered clickable views if a list exists. Otherwise the
        // whole ad view group goes to ViewHolder.clearClickListeners.
        List welth = holder.clickableViews;
        if (welth != null) {
            for (WeakReference weak : (List<WeakReference>) welth) {
                View gc = (View) weak.get();
                if (gc != null) {
                    gc.setOnClickListener(null);
                }
            }
        } else {
            ViewGroup group = (ViewGroup) holder.adViewRef.get();
            if (group != null) {
                ViewHolder.clearClickListeners(group);
            }
        }

        // Чистим привязанное состояние
        this.viewHolder = null;
        // Because viewHolder is cleared at the end, a second call releases tracking and the player
        // again, then returns early.
        adState = null;
    }
}
