/*
 * Binds the song picker: the private constructor finds the pager, search box, tab group, Done text
 * and back button by id, and sets three second names, editText, btnDone and viewPager, to the same
 * objects. The inflate methods inflate fragment_sound, optionally attach it, and go through bind,
 * which casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.example.timewarpscan.R;

/**
 * Binding of layout fragment_sound: the song picker (two tabs, search, Done, back). The search box,
 * Done and the pager are also read as editText, btnDone and viewPager.
 */
public final class SoundFragmentBinding {
    private final ConstraintLayout rootView;
    public final ViewPager2 pager;
    public final EditText searchSound;
    public final RadioGroup group;
    public final TextView selectSong;
    public final ImageView backButton;
    public final EditText editText;
    public final TextView btnDone;
    public final ViewPager2 viewPager;

    /**
     * None of the lookups is null-checked; a view missing from the layout leaves its field and any
     * alias of it null.
     */
    private SoundFragmentBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        pager = rootView.findViewById(R.id.pager);
        searchSound = rootView.findViewById(R.id.searchSound);
        group = rootView.findViewById(R.id.group);
        selectSong = rootView.findViewById(R.id.selectSong);
        backButton = rootView.findViewById(R.id.backButton);
        editText = searchSound;
        // btnDone is the selectSong text view, so a click listener set under one name replaces one
        // set under the other.
        btnDone = selectSong;
        viewPager = pager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SoundFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SoundFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so parent's layout params still apply, then adds the
        // root only when asked; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_sound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SoundFragmentBinding bind(View view) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new SoundFragmentBinding((ConstraintLayout) view);
    }
}
