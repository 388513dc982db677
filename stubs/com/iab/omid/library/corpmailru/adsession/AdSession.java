// Stand-in for the Open Measurement SDK as shaded into the myTarget ad SDK (not served); only ad/parser names it. It measures nothing.
package com.iab.omid.library.corpmailru.adsession;

public class AdSession {
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
