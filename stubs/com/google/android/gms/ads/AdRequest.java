// Stand-in for Google Mobile Ads' AdRequest (the SDK is not served): an empty request; network extras are accepted and dropped.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public Builder() {}

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
