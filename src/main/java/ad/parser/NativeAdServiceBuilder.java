/*
 * Builds ad request parameters for a slot by extending the base request with a comma-joined list
 * of excluded banner keys from a cache snapshot, and reads the SDK flags from stored preferences.
 */
package ad.parser;

import android.content.Context;

import ad.log.Logger;

import java.util.HashMap;
import java.util.Map;

public final class NativeAdServiceBuilder extends AdController {
    public NativeAdServiceBuilder(final int slotId) {
        super(slotId);
    }

    @Override
    public final int getSdkFlags(Context context) {
        // Flags are read from preferences under the key sdk_flags through the shared AdController
        // instance.
        return AdController.getInstance(context).getPrefsInt("sdk_flags");
    }

    @Override
    public final HashMap<String, String> buildRequestParams(AdConfig3 adConfig, AdRequestContext context, Context appContext) {
        HashMap<String, String> requestParams = super.buildRequestParams(adConfig, context, appContext);
        Map<String, ?> excludedBanners = ExcludedBanners.cache.snapshot();

        // A null or empty snapshot leaves the exb parameter out. With keys a, b and c the value
        // becomes a,b,c, because a comma goes before every key except the first.
        if (excludedBanners != null && excludedBanners.size() > 0) {
            StringBuilder builder = new StringBuilder();

            boolean separatorNeeded = false;
            for (String exb : excludedBanners.keySet()) {
                if (separatorNeeded) {
                    builder.append(",");
                } else {
                    separatorNeeded = true;
                }

                builder.append(exb);
            }

            String exbValue = builder.toString();

            requestParams.put("exb", exbValue);
            Logger.d(null, "NativeAdServiceBuilder: Exclude list - " + exbValue);
        }

        return requestParams;
    }
}
