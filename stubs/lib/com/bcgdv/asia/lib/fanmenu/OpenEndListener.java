// Stand-in for the FanMenu library's open-animation end listener (not served by any registry).
package com.bcgdv.asia.lib.fanmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class OpenEndListener extends AnimatorListenerAdapter {

    public final FanMenuButtons fanMenu;

    public OpenEndListener(FanMenuButtons fanMenu) {
        this.fanMenu = fanMenu;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fanMenu.isAnimating = false;
        fanMenu.setScaleY(1f);
        for (int index = 0; index < fanMenu.getChildCount(); index++) {
            fanMenu.getChildAt(index).setAlpha(1f);
        }
    }
}
