// Stand-in for the FanMenu library's background-fade animation listener (not served by any registry).
package c.c.a.a.a;

import android.animation.ValueAnimator;

import com.bcgdv.asia.lib.fanmenu.FanMenuButtons;

public class b_2 implements ValueAnimator.AnimatorUpdateListener {

    public final FanMenuButtons fanMenu;

    public b_2(FanMenuButtons fanMenu) {
        this.fanMenu = fanMenu;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (fanMenu.getBackground() != null) {
            fanMenu.getBackground().setAlpha(((Number) animation.getAnimatedValue()).intValue());
        }
    }
}
