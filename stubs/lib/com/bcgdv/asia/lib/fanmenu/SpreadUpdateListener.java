// Stand-in for the FanMenu library's spread animation listener (not served by any registry).
package com.bcgdv.asia.lib.fanmenu;

import android.animation.ValueAnimator;

public class SpreadUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final FanMenuButtons fanMenu;

    public SpreadUpdateListener(FanMenuButtons fanMenu) {
        this.fanMenu = fanMenu;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float end = fanMenu.spreadEnd == 0f ? 1f : fanMenu.spreadEnd;
        float fraction = ((Number) animation.getAnimatedValue()).floatValue() / end;
        for (int index = 0; index < fanMenu.getChildCount(); index++) {
            fanMenu.getChildAt(index).setAlpha(Math.min(1f, Math.max(0f, fraction)));
        }
    }
}
