// Stand-in for the FanMenu library's expand-animation listener (not served by any registry).
package c.c.a.a.a;

import android.animation.ValueAnimator;

import com.bcgdv.asia.lib.fanmenu.FanMenuButtons;

public class a_2 implements ValueAnimator.AnimatorUpdateListener {

    public final FanMenuButtons fanMenu;

    public a_2(FanMenuButtons fanMenu) {
        this.fanMenu = fanMenu;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float end = fanMenu.E == 0f ? 1f : fanMenu.E;
        fanMenu.setScaleY(((Number) animation.getAnimatedValue()).floatValue() / end);
    }
}
