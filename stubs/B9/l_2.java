// Stand-in for an OkHttp connection internal (okhttp is not served): e = the TLS handshake, whose a() is the peer
// certificates. Named only by DispatchingSupplier's last branch, which no app job reaches.
package B9;

import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;

public class l_2 {
    public static class Handshake {
        public final List<Certificate> peerCertificates = new ArrayList<>();

        public List<Certificate> a() {
            return peerCertificates;
        }
    }

    public Handshake e;
}
