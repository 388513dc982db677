/*
 * One click listener serves several views: kind picks the behaviour, and target is cast to the
 * object it serves. Kind 0 handles a browser view's close and open-externally buttons, and kind 1
 * toggles video play, pause and resume. Kind 2 opens an info link, kind 3 closes a video dialog,
 * kind 4 opens a fixed web page, and any other kind dismisses a params dialog through its
 * listener.
 */
package ad.parser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.crashreport.TaskDispatcher;
import common.Clock;
import logging.Logger;
import navigation.UrlOpener;

import java.util.ArrayList;

public final class ViewClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ViewClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                WebViewBrowser browserView = (WebViewBrowser) target;
                // Close defers to the listener's runDeferred, and it does nothing when there is no
                // listener.
                if (view == browserView.closeButton) {
                    Object listener = browserView.listener;
                    if (listener != null) {
                        ((TaskDispatcher) listener).runDeferred();
                    }
                } else if (view == browserView.externalButton) {
                    // The external button opens the page currently loaded in the WebView. An empty
                    // URL does nothing, and any failure to start the activity is only logged.
                    String str = browserView.webView.getUrl();
                    if (!TextUtils.isEmpty(str)) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                            if (!(browserView.getContext() instanceof Activity)) {
                                intent.addFlags(268435456);
                            }
                            browserView.getContext().startActivity(intent);
                        } catch (Throwable unused) {
                            Logger.d(null, "WebViewBrowser: Unable to open url " + str);
                        }
                    }
                }
                return;
            case 1:
                VideoControlsView controlsView = (VideoControlsView) target;
                if (controlsView.listener != null) {
                    // There are three states. A controller neither playing nor paused starts
                    // playback through onPlay. A playing one updates audio focus, tracks the pause
                    // and pauses. A paused one resumes below.
                    if (!controlsView.isPlaying() && !controlsView.isPaused()) {
                        ((PlaybackListener) controlsView.listener).onPlay();
                        return;
                    }
                    if (!controlsView.isPaused()) {
                        VideoPresenter presenter = ((PlaybackListener) controlsView.listener).presenter;
                        Context context = presenter.player.getView().getContext();
                        presenter.updateAudioFocus(context);
                        presenter.tracker.trackPause();
                        presenter.player.pause();
                        return;
                    }
                    VideoPresenter resumedPresenter = ((PlaybackListener) controlsView.listener).presenter;
                    resumedPresenter.tracker.trackResume();
                    VideoPlayerView playerView = resumedPresenter.player;
                    playerView.resume();
                    // A completed video resumes by restarting from position 0 after audio focus is
                    // updated; otherwise continuePlayback is called.
                    if (resumedPresenter.completed) {
                        Context context2 = playerView.getView().getContext();
                        resumedPresenter.updateAudioFocus(context2);
                        playerView.playFrom(0);
                        return;
                    }
                    resumedPresenter.continuePlayback();

                    return;
                }
                return;
            case 2:
                InfoLinkPresenter presenter = (InfoLinkPresenter) target;
                Banner c2 = presenter.banner;
                if (c2 != null) {
                    InfoLink adVideo = c2.infoLink;
                    if (adVideo != null) {
                        InfoDialog browser = presenter.dialog;
                        // Nothing happens while the dialog is showing. With a dialog and a live
                        // activity the dialog is shown; if either is missing, the link URL is
                        // opened directly.
                        if (browser == null || !browser.isShowing()) {
                            Activity activity = (Activity) presenter.activityRef.get();
                            if (browser == null || activity == null) {
                                String str = (String) adVideo.url;
                                UrlOpener.open(str, null, null, null, presenter.context);
                            } else {
                                browser.show(activity);
                            }
                        }
                    }
                }
                return;
            case 3:
                VideoDialog videoDialog = (VideoDialog) target;
                VideoPresenter dialogPresenter = videoDialog.presenter;
                if (dialogPresenter != null) {
                    VideoPlayerView videoView = dialogPresenter.player;
                    videoView.destroy(true);

                    Context context3 = videoView.getView().getContext();
                    dialogPresenter.updateAudioFocus(context3);

                    // closedByUser stats are sent only if playback started and the tracker is not
                    // yet completed, so closing after the end sends nothing.
                    if (dialogPresenter.started) {
                        VideoStatTracker callToActionPresenter = dialogPresenter.tracker;
                        if (!callToActionPresenter.isCompleted()) {
                            ArrayList<String> urls = callToActionPresenter.statHolder.getUrls("closedByUser");
                            StatSender.send(callToActionPresenter.context, urls);
                        }
                    }
                }
                // The close listener runs even when the dialog has no presenter.
                videoDialog.closeListener.onClose();
                return;
            case 4:

                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://target.my.com/"));
                    if (!((Context) target instanceof Activity)) {
                        intent.addFlags(268435456);
                    }
                    ((Context) target).startActivity(intent);
                } catch (Throwable e) {
                    // Any failure to open the page is logged, not rethrown.
                    Clock.logError(e, new StringBuilder("FooterView$GoToMyTargetClickListener: Error - "), null);
                }
                return;
            default:
                // The default branch covers every kind other than 0 to 4.
                DialogListener customParamsDialog = ((ParamsDialogView) target).listener;
                if (customParamsDialog != null) {
                    ((AdController) customParamsDialog).dismissDialog();
                }
                return;
        }
    }
}
