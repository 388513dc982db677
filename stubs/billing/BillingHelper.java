/*
 * Stand-in for the app's Play Billing helper (Play Billing is not served here).
 * It queries no store: prices are unknown (empty), purchase flows start nothing, and the user
 * stays unpaid. Only a test's own call to adflags.AdFlags.setPremium(true) makes the app premium.
 */
package billing;

import android.app.Activity;

public class BillingHelper {
    /** Connects to the store at start: the store is not reachable, so nothing is connected. */
    public void startConnection(android.content.Context context) {
    }

    /** Price text of a product; the store is not reachable, so it is unknown. */
    public String getPrice(String productId) {
        return "";
    }

    /** One-time purchase flow: no store, nothing is bought. */
    public void launchOneTimePurchase(Activity activity) {
    }

    /** Subscription flow: no store, nothing is bought. */
    public void subscribe(Activity activity, String productId) {
    }
}
