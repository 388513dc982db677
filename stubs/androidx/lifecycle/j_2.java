// Stand-in for an androidx.lifecycle 2.6.2 internal under its obfuscated name (private lambda/holder of the served
// library), named only by a branch of the merged app.callbacks.DispatchingSupplier that no app job reaches.
// A holder whose m is cleared.
package androidx.lifecycle;

public class j_2 {
    public Object m;
}
