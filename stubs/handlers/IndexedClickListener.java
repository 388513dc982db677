// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a merged click listener (kind selects the action).
package handlers;

import android.view.View;

public class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object holder;

    public IndexedClickListener(int kind, Object target, Object holder) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
    }
}
