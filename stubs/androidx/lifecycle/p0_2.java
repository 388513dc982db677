// Stand-in for an androidx.lifecycle 2.6.2 internal under its obfuscated name (private lambda/holder of the served
// library), named only by a branch of the merged app.callbacks.DispatchingSupplier that no app job reaches.
// SavedStateHandleSupport: e(owner) = the owner's saved-state handles holder.
package androidx.lifecycle;

public class p0_2 {
    public static Object e(C0_2 owner) {
        return owner.handles;
    }
}
