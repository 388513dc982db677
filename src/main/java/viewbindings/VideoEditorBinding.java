/*
 * Binds the video editor layout. bind looks up each child by id, and the constructor stores the
 * views under layout-based names plus five second names that point at the same view objects.
 * Unlike the filter binding, nothing is checked, so a missing id leaves its field null.
 */
package viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.example.timewarpscan.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Binding of layout fragment_video_editor (the video editor). The constructor takes the views
 * app.preview.video.EditorLambda looks up; VideoEditorFragment reads some of them by the other
 * names below (menu = add sound, save, music = discard, picker = back, thumbnail).
 */
public final class VideoEditorBinding {
    /**
     * The layout root, reached only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView addSound;
    public final LinearLayout audioCard;
    public final ImageView soundActionBtn;
    public final StyledPlayerView playerView;
    public final ImageView imageView;
    public final LinearLayout linearLayout3;
    public final ImageView playBtn;
    public final TextView textView;
    public final ConstraintLayout constraintLayout;
    public final TextView soundTitle;
    public final ImageView videoThumbnail;

    /**
     * Second names for views above; changing a view through either name changes the same view.
     */
    public final TextView menu;
    public final ConstraintLayout save;
    public final TextView music;
    public final ImageView picker;
    public final ImageView thumbnail;

    public VideoEditorBinding(ConstraintLayout rootView, TextView addSound, LinearLayout audioCard,
                              ImageView soundActionBtn, StyledPlayerView playerView, ImageView imageView,
                              LinearLayout linearLayout3, ImageView playBtn, TextView textView,
                              ConstraintLayout constraintLayout, TextView soundTitle, ImageView videoThumbnail) {
        this.rootView = rootView;
        this.addSound = addSound;
        this.audioCard = audioCard;
        this.soundActionBtn = soundActionBtn;
        this.playerView = playerView;
        this.imageView = imageView;
        this.linearLayout3 = linearLayout3;
        this.playBtn = playBtn;
        this.textView = textView;
        this.constraintLayout = constraintLayout;
        this.soundTitle = soundTitle;
        this.videoThumbnail = videoThumbnail;
        // The aliases are copied from parameters: menu is the addSound view, save the save-button
        // parent layout, music the retake text, picker the back icon, and thumbnail the video
        // thumbnail.
        this.menu = addSound;
        this.save = constraintLayout;
        this.music = textView;
        this.picker = imageView;
        this.thumbnail = videoThumbnail;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VideoEditorBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML are not applied until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    public static VideoEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so attachToParent set to true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_video_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoEditorBinding bind(View view) {
        // The argument order follows the constructor, so crossButton fills soundActionBtn,
        // exo_player_view fills playerView, ivBack fills imageView, retakeText fills textView and
        // saveBtnParentLayout fills constraintLayout. findViewById returns null for an absent id.
        return new VideoEditorBinding((ConstraintLayout) view,
                view.findViewById(R.id.addSound), view.findViewById(R.id.audioCard),
                view.findViewById(R.id.crossButton), view.findViewById(R.id.exo_player_view),
                view.findViewById(R.id.ivBack), view.findViewById(R.id.linearLayout3),
                view.findViewById(R.id.playBtn), view.findViewById(R.id.retakeText),
                view.findViewById(R.id.saveBtnParentLayout), view.findViewById(R.id.soundTitle),
                view.findViewById(R.id.videoThumbnail));
    }
}
