// Stand-in for Firebase Sessions' SessionDatastore in obfuscated form (firebase-sessions is not
// served): c holds the current session details (t7.p_2) that the datastore flow last emitted.
package t7;

import java.util.concurrent.atomic.AtomicReference;

public class E_2 {
    public final AtomicReference<p_2> c = new AtomicReference<>();
}
