// Stand-in for Google UMP's ConsentDebugSettings (the SDK is not served): empty settings; nothing reads them.
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {
    private ConsentDebugSettings() {}

    public static final class Builder {
        public Builder(Context context) {}

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
