// Stand-in for an IronSource / LevelPlay SDK internal (com.ironsource, not served). No IronSource SDK runs here.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    /**
     * These public fields take the place of the getErrorCode and getErrorMessage getters of
     * IronSource's public class, which this stub lacks.
     */
    public final int code;
    public final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
