/*
 * Pairs an ad request with its context and a slot index; active starts true and is the only field
 * that can change.
 */
package ad.parser;

import android.content.Context;

import androidx.annotation.NonNull;

public final class SlotHolder {

    public final int slotIndex;
    public boolean active = true;

    @NonNull
    public final AdRequest2 request;

    @NonNull
    public final Context context;

    public SlotHolder(@NonNull AdRequest2 request, @NonNull Context context, int slotIndex) {
        super();
        this.slotIndex = slotIndex;
        this.request = request;
        this.context = context;
    }
}
