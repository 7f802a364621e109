package app.distributor.ui;

import android.view.View;

public class DatePickerClickListener implements View.OnClickListener {
    public final RechargeHistoryFragment rechargeHistoryFragment;
    public final int mYear;
    public final int mMonth;
    public final int mDay;

    public DatePickerClickListener(RechargeHistoryFragment rechargeHistoryFragment, int mYear, int mMonth, int mDay) {
        this.rechargeHistoryFragment = rechargeHistoryFragment;
        this.mYear = mYear;
        this.mMonth = mMonth;
        this.mDay = mDay;
    }

    @Override
    public void onClick(View v) {
        RechargeHistoryFragment.showDatePicker(rechargeHistoryFragment, rechargeHistoryFragment.fromDateText, mYear, mMonth, mDay);
    }
}
