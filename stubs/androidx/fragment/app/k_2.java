// Stand-in for an androidx.fragment 1.6.2 internal (a private SpecialEffectsController/DefaultSpecialEffectsController
// operation, or FragmentTransition helper) under its obfuscated name, named only by merged callbacks of app.color,
// whose branches no app job reaches.
// The effects controller of a container (a); a(op) applies an operation's state.
package androidx.fragment.app;

import android.view.ViewGroup;

public class k_2 {
    public final ViewGroup a;

    public k_2(ViewGroup container) {
        this.a = container;
    }

    public static void a(C0_2 operation) {
        operation.a();
    }
}
