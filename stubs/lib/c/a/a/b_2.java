// Stand-in for the FloatingNavigationView library's open-layout listener (not served by any registry).
package c.a.a;

import android.view.ViewTreeObserver;

import com.andremion.floatingnavigationview.FloatingNavigationView;

public class b_2 implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FloatingNavigationView view;

    public b_2(FloatingNavigationView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.A.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.A.bringToFront();
    }
}
