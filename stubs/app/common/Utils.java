// Stand-in for the ad SDK's ad-unit factory called by app.video.PlayerControlAction kind 3 (SDK not
// served): create() only describes the ad unit (name, format, extra sizes, size); nothing is loaded.
package app.common;

import app.adsbanner.AdFormat;
import app.adsbanner.AdSize;

public final class Utils {
    private Utils() {
    }

    public static final class AdUnit {
        public final String name;
        public final AdFormat format;
        public final Object[] extraSizes;
        public final AdSize size;

        AdUnit(String name, AdFormat format, Object[] extraSizes, AdSize size) {
            this.name = name;
            this.format = format;
            this.extraSizes = extraSizes;
            this.size = size;
        }
    }

    public static AdUnit create(String name, AdFormat format, Object[] extraSizes, AdSize size) {
        return new AdUnit(name, format, extraSizes, size);
    }
}
