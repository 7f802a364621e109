// Stand-in for the Alerter library's Alerter (its builder) (not served by any registry): shows its banner at the top of the activity's window for a while.
package com.tapadoo.alerter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Alerter {

    public Alert alert;
    public final Activity activity;
    public long duration = 3000L;

    public Alerter(Activity activity) {
        this.activity = activity;
        if (activity != null) {
            alert = new Alert(activity);
        }
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        if (alert != null) {
            alert.setBackgroundColor(activity.getResources().getColor(colorRes));
        }
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    public Alerter setIcon(int iconRes) {
        if (alert != null) {
            alert.iconView.setImageResource(iconRes);
            alert.iconView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public Alerter setText(CharSequence text) {
        if (alert != null) {
            alert.setText(text);
        }
        return this;
    }

    public Alert show() {
        if (alert == null || activity.getWindow() == null) {
            return alert;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof Alert) {
                decor.removeViewAt(i);
            }
        }
        // The banner is added and removed without animation, unlike Alerter, which slides it in
        // and out.
        decor.addView(alert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        final Alert shown = alert;
        shown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(shown);
            }
        });
        shown.postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.removeView(shown);
            }
        }, duration);
        return alert;
    }
}
