// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a merged background task (kind selects the work).
package helpers;

import android.content.Context;

public class AdTask implements Runnable {
    public final Context context;
    public final int kind;

    public AdTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
