// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the card list of a native ad.
package ad.parser;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CardRecyclerView extends RecyclerView {
    public boolean scrolling;
    public final RecyclerView.LayoutManager layoutManager;
    public Object cardClickListener;

    public CardRecyclerView(Context context) {
        super(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }
}
