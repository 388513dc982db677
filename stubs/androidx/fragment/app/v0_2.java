// Stand-in for an androidx.fragment 1.6.2 internal (a private SpecialEffectsController/DefaultSpecialEffectsController
// operation, or FragmentTransition helper) under its obfuscated name, named only by merged callbacks of app.color,
// whose branches no app job reaches.
// FragmentTransition helpers: g(rect, view) sets rect to the view's bounds on screen.
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

public class v0_2 {
    public static void g(Rect rect, View view) {
        if (view.isAttachedToWindow()) {
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            rect.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
        }
    }
}
