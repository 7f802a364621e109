// Stand-in for the ShapedNavigationView library (not served by any registry): a plain Material NavigationView.
package softpro.naseemali;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.navigation.NavigationView;

public class ShapedNavigationView extends NavigationView {

    public final Presenter presenter;

    public ShapedNavigationView(Context context) {
        this(context, null);
    }

    public ShapedNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenter = new Presenter(this);
    }

    // Holds the container of the header views, as the navigation view's presenter does.
    public static class Presenter {
        public final ViewGroup headerLayout;

        public Presenter(NavigationView view) {
            View header = view.getHeaderCount() > 0 ? view.getHeaderView(0) : null;
            if (header != null && header.getParent() instanceof ViewGroup) {
                headerLayout = (ViewGroup) header.getParent();
            } else {
                headerLayout = new LinearLayout(view.getContext());
            }
        }
    }
}
