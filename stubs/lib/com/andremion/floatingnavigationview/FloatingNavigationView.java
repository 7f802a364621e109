// Stand-in for the FloatingNavigationView library (not served by any registry): a floating button that opens a plain NavigationView over the window.
package com.andremion.floatingnavigationview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class FloatingNavigationView extends FloatingActionButton {

    public final NavView A;
    public final RecyclerView B;

    public FloatingNavigationView(Context context) {
        this(context, null);
    }

    public FloatingNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        A = new NavView(context, attrs);
        A.setId(View.NO_ID);
        A.setVisibility(View.VISIBLE);
        View menuView = A.getChildCount() > 0 ? A.getChildAt(0) : null;
        B = menuView instanceof RecyclerView ? (RecyclerView) menuView : new RecyclerView(context);
    }

    public void setNavigationItemSelectedListener(NavigationView.OnNavigationItemSelectedListener listener) {
        A.setNavigationItemSelectedListener(listener);
    }

    public void s() {
        if (A.getParent() != null) {
            return;
        }
        View root = getRootView();
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(A, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }
    }

    public void t() {
        if (A.getParent() instanceof ViewGroup) {
            ((ViewGroup) A.getParent()).removeView(A);
        }
    }

    public boolean u() {
        return A.getParent() != null;
    }

    public static class NavView extends NavigationView {

        public final Presenter n;

        public NavView(Context context) {
            this(context, null);
        }

        public NavView(Context context, AttributeSet attrs) {
            super(context, attrs);
            n = new Presenter(this);
        }
    }

    // Holds the container of the header views, as the navigation view's presenter does.
    public static class Presenter {
        public final ViewGroup i;

        public Presenter(NavigationView view) {
            View header = view.getHeaderCount() > 0 ? view.getHeaderView(0) : null;
            if (header != null && header.getParent() instanceof ViewGroup) {
                i = (ViewGroup) header.getParent();
            } else {
                i = new LinearLayout(view.getContext());
            }
        }
    }
}
