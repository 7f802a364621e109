package app.distributor.ui;

import android.view.View;

public class BillHistoryToDateClickListener implements View.OnClickListener {
    public final BillHistoryFragment fragment;
    public final int first;
    public final int second;
    public final int third;


    public BillHistoryToDateClickListener(BillHistoryFragment fragment, int first, int second, int third) {
        this.fragment = fragment;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(View v) {
        BillHistoryFragment.showDatePicker(this.fragment, fragment.toDateText, first, second, third);

    }
}
