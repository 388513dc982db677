// Stand-in for an androidx.lifecycle 2.6.2 internal under its obfuscated name (private lambda/holder of the served
// library), named only by a branch of the merged app.callbacks.DispatchingSupplier that no app job reaches.
// A ViewModelStoreOwner whose SavedStateHandles view model p0_2.e looks up.
package androidx.lifecycle;

public class C0_2 {
    public final java.util.Map<String, Object> handles = new java.util.HashMap<>();
}
