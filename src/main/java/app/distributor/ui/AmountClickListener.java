package app.distributor.ui;

import android.view.View;

public class AmountClickListener implements View.OnClickListener {
    public final AmountFormFragment fragment;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    public AmountClickListener(AmountFormFragment fragment, int firstValue, int secondValue, int thirdValue) {
        this.fragment = fragment;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public void onClick(View view) {
        AmountFormFragment.handleClick(fragment, fragment.clickTarget, firstValue, secondValue, thirdValue);
    }
}
