/*
 * Holds the views of one saved-file cell so the adapter's holder reaches them as fields. It does
 * no lookups itself: the caller passes every view in, and getRoot returns the cell root.
 */
package bindings;

import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of layout saved_file_item (one cell of the saved-files grid), built by FileAdapter from
 * the views it looks up. The last constructor argument is the layout tag of the merged binding
 * class it came from (7 = saved-file cell) and is kept only for callers.
 */
public final class VideoViewBinding {
    private final ConstraintLayout rootView;
    public final ImageFilterView imageFilterView;
    public final CheckBox imageCheckBox;
    public final ImageFilterView image;
    /** The same view as {@link #image}: the cell's picture, used as the shared element when opened. */
    public final ImageFilterView imageView;
    public final ImageFilterView secondaryImageFilterView;
    public final ImageView videoIcon;
    /**
     * Stored as given; nothing in this class reads it.
     */
    public final int kind;

    public VideoViewBinding(ConstraintLayout rootView, ImageFilterView imageFilterView, CheckBox imageCheckBox,
            ImageFilterView image, ImageFilterView secondaryImageFilterView, ImageView videoIcon, int kind) {
        this.rootView = rootView;
        this.imageFilterView = imageFilterView;
        this.imageCheckBox = imageCheckBox;
        this.image = image;
        // Both field names point at one view object, so a change made through either is seen
        // through the other.
        this.imageView = image;
        this.secondaryImageFilterView = secondaryImageFilterView;
        this.videoIcon = videoIcon;
        this.kind = kind;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
