// Stand-in for the image slider library's SliderView (not served by any registry): a plain ViewPager that moves to the next slide on each run.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class SliderView extends FrameLayout implements Runnable {

    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public long mScrollTimeInMillis = 2000L;
    public boolean autoCycle;
    public int autoCycleDirection;
    public final ViewPager pager;
    public SliderViewAdapter<?> adapter;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
    }

    /**
     * Ignored here, and no indicator is drawn, unlike the library, which draws an animated page
     * indicator.
     */
    public void setIndicatorAnimation(IndicatorAnimations animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
    }

    public void setIndicatorUnselectedColor(int color) {
    }

    public void setScrollTimeInSec(int seconds) {
        mScrollTimeInMillis = seconds * 1000L;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    @Override
    public void run() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 0) {
            // Every direction but 1 steps forward, so the library's back-and-forth direction runs
            // forward here.
            int step = autoCycleDirection == 1 ? -1 : 1;
            pager.setCurrentItem((pager.getCurrentItem() + step + count) % count, true);
        }
        if (autoCycle && isAttachedToWindow()) {
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, mScrollTimeInMillis);
        }
    }
}
