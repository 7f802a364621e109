// Stand-in for the FanMenu library's expand-animation listener (not served by any registry).
package com.bcgdv.asia.lib.fanmenu;

import android.animation.ValueAnimator;

public class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final FanMenuButtons fanMenu;

    public ExpandUpdateListener(FanMenuButtons fanMenu) {
        this.fanMenu = fanMenu;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float end = fanMenu.expandEndSize == 0f ? 1f : fanMenu.expandEndSize;
        fanMenu.setScaleY(((Number) animation.getAnimatedValue()).floatValue() / end);
    }
}
