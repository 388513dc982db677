/*
 * Callbacks from a VideoDialog: its creation with a container, mute changes, and close.
 */
package ad.parser;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public interface VideoDialogCallback {

    void onDialogCreated(@NonNull VideoDialog dialog, FrameLayout container);

    void onVolumeChanged(boolean mute);

    void close();
}
