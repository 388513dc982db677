// Stand-in for an R8-merged click listener that ad/parser's NativeAdBinder names (kind 21: its close button);
// AppLovin is not served. Kind 21 closes the bound view.
package com.applovin.mediation.nativeAds;

import android.view.View;

public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 21) {
            View root = view.getRootView();
            if (root != null) {
                root.setVisibility(View.GONE);
            }
        }
    }
}
