package app.distributor.ui;

import android.view.View;

public class PayHistoryToDateClickListener implements View.OnClickListener {
    public final PayHistoryFragment fragment;
    public final int first;
    public final int second;
    public final int third;


    public PayHistoryToDateClickListener(PayHistoryFragment fragment, int first, int second, int third) {
        this.fragment = fragment;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(View v) {
        PayHistoryFragment.showDatePicker(this.fragment, fragment.toDateText, first, second, third);

    }
}
