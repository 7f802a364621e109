// Stand-in for the FloatingNavigationView library's layout listener added by FloatingNavigationView.open() (not served by any registry).
package com.andremion.floatingnavigationview;

import android.view.ViewTreeObserver;

public class OpenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FloatingNavigationView view;

    public OpenLayoutListener(FloatingNavigationView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.mNavigationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.mNavigationView.bringToFront();
    }
}
