// Stand-in for an androidx.fragment 1.6.2 internal (a private SpecialEffectsController/DefaultSpecialEffectsController
// operation, or FragmentTransition helper) under its obfuscated name, named only by merged callbacks of app.color,
// whose branches no app job reaches.
// An animation info: a() marks its operation's effect complete.
package androidx.fragment.app;

public class f_2 {
    public boolean completed;

    public void a() {
        completed = true;
    }
}
