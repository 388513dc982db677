// Stand-in for the Open Measurement SDK as shaded into the myTarget ad SDK (not served); only ad/parser names it. It measures nothing.
package com.iab.omid.library.corpmailru.adsession;

public final class Partner {
    public final String name;
    public final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    /**
     * Name and version are not checked in this stub, whereas OMID's createPartner throws
     * IllegalArgumentException for a null or empty one.
     */
    public static Partner createPartner(String name, String version) {
        return new Partner(name, version);
    }
}
