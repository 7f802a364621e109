package app.distributor.ui;

import android.view.View;

public class InsuranceHistoryToDateClickListener implements View.OnClickListener {
    public final InsuranceHistoryFragment fragment;
    public final int first;
    public final int second;
    public final int third;


    public InsuranceHistoryToDateClickListener(InsuranceHistoryFragment fragment, int first, int second, int third) {
        this.fragment = fragment;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(View v) {
        InsuranceHistoryFragment.showDatePicker(this.fragment, fragment.toDateText, first, second, third);

    }
}
