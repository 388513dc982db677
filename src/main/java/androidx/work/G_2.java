package androidx.work;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.timewarpscan.R;

/**
 * The app's own view binding of the speed option panel (layout/fx_option_speed), kept under the
 * merged name its callers use: {@code f(view)} binds, {@code d} is the speed SeekBar and {@code f}
 * the speed label.
 */
public final class G_2 {
    public final View root;
    public final View d;
    public final View f;
    /** Root of the saved-files date row (layout/date_item_layout); the speed panel's root otherwise. */
    public final View c;

    public G_2(View root, SeekBar seekBar, TextView label) {
        this.root = root;
        this.c = root;
        this.d = seekBar;
        this.f = label;
    }

    /**
     * The saved-files date row (layout/date_item_layout, built by DateGroupAdapter): {@code c} is the
     * row, {@code d} its files RecyclerView and {@code f} the date label; {@code kind} is the merged
     * binding's selector (10).
     */
    public G_2(android.widget.LinearLayout row, androidx.recyclerview.widget.RecyclerView files, TextView date, int kind) {
        this.root = row;
        this.c = row;
        this.d = files;
        this.f = date;
    }

    public static G_2 f(View view) {
        SeekBar seekBar = view.findViewById(R.id.speedSeekBar);
        TextView label = view.findViewById(R.id.speedLabel);
        if (seekBar == null || label == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.speedSeekBar));
        }
        return new G_2(view, seekBar, label);
    }
}
