// Stand-in for the Alerter library's builder (not served by any registry): shows its banner at the top of the activity's window for a while.
package c.y.a;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class d_2 {

    public a_2 a;
    public final Activity activity;
    public long duration = 3000L;

    public d_2(Activity activity) {
        this.activity = activity;
        if (activity != null) {
            a = new a_2(activity);
        }
    }

    public static d_2 a(Activity activity) {
        return new d_2(activity);
    }

    public d_2 b(int colorRes) {
        if (a != null) {
            a.setBackgroundColor(activity.getResources().getColor(colorRes));
        }
        return this;
    }

    public d_2 c(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    public d_2 d(int iconRes) {
        if (a != null) {
            a.iconView.setImageResource(iconRes);
            a.iconView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public d_2 e(CharSequence text) {
        if (a != null) {
            a.setText(text);
        }
        return this;
    }

    public a_2 f() {
        if (a == null || activity.getWindow() == null) {
            return a;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof a_2) {
                decor.removeViewAt(i);
            }
        }
        decor.addView(a, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        final a_2 shown = a;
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
        return a;
    }
}
