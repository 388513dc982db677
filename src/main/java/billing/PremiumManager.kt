/*
 * A read-only view of AdFlags.premiumLiveData, fetched again on each access to isPremium.
 */
package billing

import adflags.AdFlags
import androidx.lifecycle.LiveData

/** The purchase state as the trending screen reads it: true once premium is bought. */
object PremiumManager {
    val isPremium: LiveData<Boolean> get() = AdFlags.premiumLiveData
}
