// Stand-in for the Open Measurement SDK as shaded into the myTarget ad SDK (not served); only ad/parser names it. It measures nothing.
package com.iab.omid.library.corpmailru.adsession;

public enum CreativeType {
    DEFINED_BY_JAVASCRIPT,
    HTML_DISPLAY,
    NATIVE_DISPLAY,
    VIDEO,
    AUDIO
}
