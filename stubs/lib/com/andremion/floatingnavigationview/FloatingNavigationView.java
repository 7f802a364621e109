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

    public final NavView mNavigationView;
    public final RecyclerView mNavigationMenuView;

    public FloatingNavigationView(Context context) {
        this(context, null);
    }

    public FloatingNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNavigationView = new NavView(context, attrs);
        mNavigationView.setId(View.NO_ID);
        mNavigationView.setVisibility(View.VISIBLE);
        View menuView = mNavigationView.getChildCount() > 0 ? mNavigationView.getChildAt(0) : null;
        mNavigationMenuView = menuView instanceof RecyclerView ? (RecyclerView) menuView : new RecyclerView(context);
    }

    public void setNavigationItemSelectedListener(NavigationView.OnNavigationItemSelectedListener listener) {
        mNavigationView.setNavigationItemSelectedListener(listener);
    }

    public void attachNavigationView() {
        if (mNavigationView.getParent() != null) {
            return;
        }
        View root = getRootView();
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(mNavigationView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }
    }

    /**
     * The navigation view is removed at once here, with no closing animation as the library has.
     */
    public void close() {
        if (mNavigationView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mNavigationView.getParent()).removeView(mNavigationView);
        }
    }

    public boolean isOpened() {
        return mNavigationView.getParent() != null;
    }

    public static class NavView extends NavigationView {

        public final Presenter presenter;

        public NavView(Context context) {
            this(context, null);
        }

        public NavView(Context context, AttributeSet attrs) {
            super(context, attrs);
            presenter = new Presenter(this);
        }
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
