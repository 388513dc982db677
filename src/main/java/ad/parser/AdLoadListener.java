/*
 * Load callback that registers AdListener2 listeners and receives status codes and the loaded
 * AdResult.
 */
package ad.parser;

import androidx.annotation.NonNull;

public interface AdLoadListener extends AdLoadListenerBase {

    void addListener(@NonNull AdListener2 listener);

    void onStatusChanged(int status);

    void onLoaded(@NonNull AdResult result);
}
