/*
 * ViewPager calls transformPage for each page with its offset from the centre. The offset is 0 for
 * the current page and -1 or 1 for a page one full width to either side.
 */
package app.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

// Rotates each page around its inner edge while swiping; pages fully off screen are hidden.
public class CubeOutPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1)
            view.setAlpha(0.0f);
        else if (position <= 0.0f) {
            view.setAlpha(1.0f);
            view.setPivotX(view.getWidth());
            // At -0.5 the pivot is the right edge and the page turns -45 degrees. At -1 it reaches
            // -90 degrees and is edge-on.
            view.setRotationY(-90f * Math.abs(position));
        } else if (position <= 1) {
            view.setAlpha(1.0f);
            view.setPivotX(0);
            // Mirrors the left side. At 0.25 the pivot is the left edge and the rotation is 22.5
            // degrees.
            view.setRotationY(90f * Math.abs(position));
        } else
            view.setAlpha(0.0f);
    }
}
