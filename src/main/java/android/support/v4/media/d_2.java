package android.support.v4.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import com.example.timewarpscan.R;
import com.example.timewarpscan.utils.customs.circularprogressbar.CircularProgressIndicator;

/**
 * Binding of layout sound_item (one device song in the list), under the R8-merged name the
 * adapter uses: a root, b selection border, c play/pause icon, d playback progress ring,
 * e album art, f art frame, g artist and duration, h title.
 */
@SuppressWarnings("ClassName")
public final class d_2 {
    public final LinearLayout a;
    public final View b;
    public final ImageView c;
    public final CircularProgressIndicator d;
    public final ImageFilterView e;
    public final FrameLayout f;
    public final TextView g;
    public final TextView h;

    public d_2(LinearLayout a, View b, ImageView c, CircularProgressIndicator d, ImageFilterView e,
               FrameLayout f, TextView g, TextView h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    public LinearLayout getRoot() {
        return a;
    }

    public static d_2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sound_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static d_2 bind(View view) {
        return new d_2((LinearLayout) view, view.findViewById(R.id.border), view.findViewById(R.id.btnPlayPause),
                view.findViewById(R.id.circularProgress), view.findViewById(R.id.imgAlbumArt),
                view.findViewById(R.id.mainFrame), view.findViewById(R.id.tvArtist), view.findViewById(R.id.tvName));
    }
}
