// Stand-in for the Alerter library's Alert (its alert view) (not served by any registry): a small banner with an icon, a title and a text.
package com.tapadoo.alerter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Alert extends LinearLayout {

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView textView;

    public Alert(Context context) {
        this(context, null);
    }

    public Alert(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setVisibility(View.GONE);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setVisibility(View.GONE);
        texts.addView(titleView);
        texts.addView(textView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setBackgroundColor(Color.DKGRAY);
        setClickable(true);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        textView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
