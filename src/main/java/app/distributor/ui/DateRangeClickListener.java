package app.distributor.ui;

import android.view.View;

public class DateRangeClickListener implements View.OnClickListener {
    public final DateFilterFragment fragment;
    public final int year;
    public final int month;
    public final int day;

    public DateRangeClickListener(DateFilterFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        DateFilterFragment.showDatePicker(fragment,fragment.fromDateText, year, month, day);
    }
}
