package app.distributor.ui;

import android.view.View;

public class DateFilterToDateClickListener implements View.OnClickListener {
    public final DateFilterFragment fragment;
    public final int year, month, day;

    public DateFilterToDateClickListener(DateFilterFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        DateFilterFragment.showDatePicker(fragment, fragment.toDateText, year,month,day);
    }
}
