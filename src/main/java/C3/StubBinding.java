/*
 * Wraps a view that is already inflated as a ViewBinding. Both bind and the constructor store the
 * view unchanged, and getRoot returns that same view without any lookup.
 */
package C3;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of an inflated option ViewStub (timer or flash panel) of the Waterfall page.
 */
public final class StubBinding implements ViewBinding {
    private final View rootView;

    public StubBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static StubBinding bind(View view) {
        return new StubBinding(view);
    }
}
