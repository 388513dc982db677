// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the full-screen video dialog of a native ad.
package ad.parser;

import android.app.Dialog;
import android.content.Context;

public class VideoDialog extends Dialog {
    public final VideoAdState state;
    public VideoPresenter presenter;
    public CloseListener closeListener;

    public VideoDialog(VideoAdState state, Context context) {
        super(context);
        this.state = state;
        closeListener = this::dismiss;
    }

    /** The close action of the dialog. */
    public interface CloseListener {
        void onClose();
    }
}
