// Stand-in for the FanMenu library's FanMenuButtons (not served by any registry): a plain LinearLayout shown when opened, hidden when closed; its child views are the buttons.
package com.bcgdv.asia.lib.fanmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FanMenuButtons extends LinearLayout {

    public boolean isAnimating;
    public float expandStartSize = 0f;
    public float expandEndSize = 100f;
    public float spreadEnd = 1f;
    public long animationDuration = 300L;
    public OnFanButtonClickListener buttonClickListener;
    public OnFanAnimationListener animationListener;

    public FanMenuButtons(Context context) {
        this(context, null);
    }

    public FanMenuButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int index = 0; index < getChildCount(); index++) {
            final int position = index;
            getChildAt(index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonClickListener != null) {
                        buttonClickListener.onFanButtonClick(position);
                    }
                }
            });
        }
    }

    public void setOnFanButtonClickListener(OnFanButtonClickListener listener) {
        buttonClickListener = listener;
    }

    public void setOnFanAnimationListener(OnFanAnimationListener listener) {
        animationListener = listener;
    }

    public void prepareOpen(int width) {
        setVisibility(View.VISIBLE);
    }

    /**
     * Hides at once and reports onClosed immediately, with none of the library's closing
     * animation.
     */
    public void close() {
        isAnimating = false;
        setVisibility(View.GONE);
        if (animationListener != null) {
            animationListener.onClosed();
        }
    }

    public interface OnFanAnimationListener {
        default void onClosed() {
        }
    }

    public interface OnFanButtonClickListener {
        default void onFanButtonClick(int index) {
        }
    }
}
