package app.distributor.ui;

import android.view.View;

public class PanUtiHistoryFromDateClickListener implements View.OnClickListener {
    public final PanUtiHistoryFragment fragment;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    public PanUtiHistoryFromDateClickListener(PanUtiHistoryFragment fragment, int firstValue, int secondValue, int thirdValue) {
        this.fragment = fragment;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public void onClick(View view) {
        PanUtiHistoryFragment.handleClick(fragment, fragment.clickTarget, firstValue, secondValue, thirdValue);
    }
}
