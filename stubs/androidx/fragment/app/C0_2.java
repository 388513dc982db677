// Stand-in for an androidx.fragment 1.6.2 internal (a private SpecialEffectsController/DefaultSpecialEffectsController
// operation, or FragmentTransition helper) under its obfuscated name, named only by merged callbacks of app.color,
// whose branches no app job reaches.
// An effects operation: a() completes it.
package androidx.fragment.app;

public class C0_2 {
    public boolean completed;

    public void a() {
        completed = true;
    }
}
