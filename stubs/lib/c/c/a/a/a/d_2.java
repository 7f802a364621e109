// Stand-in for the FanMenu library's open-animation end listener (not served by any registry).
package c.c.a.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bcgdv.asia.lib.fanmenu.FanMenuButtons;

public class d_2 extends AnimatorListenerAdapter {

    public final FanMenuButtons fanMenu;

    public d_2(FanMenuButtons fanMenu) {
        this.fanMenu = fanMenu;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fanMenu.J = false;
        fanMenu.setScaleY(1f);
        for (int index = 0; index < fanMenu.getChildCount(); index++) {
            fanMenu.getChildAt(index).setAlpha(1f);
        }
    }
}
