package app.distributor.ui;

import android.view.View;

public class MiniStatementFromDateClickListener implements View.OnClickListener {
    public final DmtHistoryFragment fragment;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    public MiniStatementFromDateClickListener(DmtHistoryFragment fragment, int firstValue, int secondValue, int thirdValue) {
        this.fragment = fragment;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public void onClick(View view) {
        DmtHistoryFragment.handleClick(fragment, fragment.clickTarget, firstValue, secondValue, thirdValue);
    }
}
