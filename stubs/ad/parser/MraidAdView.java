// Stand-in for a class of the ad SDK that ad/parser comes from (not served): an HTML/MRAID ad view. No page is loaded.
package ad.parser;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MraidAdView extends FrameLayout implements AdLoadListenerBase {
    public AdListener2 listener;
    public HtmlAdBanner banner;

    public MraidAdView(Context context) {
        super(context);
    }

    @Override
    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void load(HtmlAdBanner banner) {
        this.banner = banner;
    }

    @Override
    public View getCloseButton() {
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void destroy() {
        removeAllViews();
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }
}
