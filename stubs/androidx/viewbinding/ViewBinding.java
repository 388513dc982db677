// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, not on this build's class path): the interface hand-written binding classes implement.
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The root view of the bound layout. */
    @NonNull
    View getRoot();
}
