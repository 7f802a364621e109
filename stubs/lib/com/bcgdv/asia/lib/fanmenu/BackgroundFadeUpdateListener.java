// Stand-in for the FanMenu library's background-fade animation listener (not served by any registry).
package com.bcgdv.asia.lib.fanmenu;

import android.animation.ValueAnimator;

public class BackgroundFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final FanMenuButtons fanMenu;

    public BackgroundFadeUpdateListener(FanMenuButtons fanMenu) {
        this.fanMenu = fanMenu;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (fanMenu.getBackground() != null) {
            fanMenu.getBackground().setAlpha(((Number) animation.getAnimatedValue()).intValue());
        }
    }
}
