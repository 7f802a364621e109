package app.distributor.ui;

import android.view.View;

/**
 * Opens the owner's date picker for its to-date text, passing the year, month and day on.
 */
public class AepsHistoryToDateClickListener implements View.OnClickListener {
    public final AepsHistoryFragment owner;
    public final int year;
    public final int month;
    public final int day;

    public AepsHistoryToDateClickListener(AepsHistoryFragment fragment, int year, int month, int day) {

        this.owner = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        AepsHistoryFragment.showDatePicker(owner,owner.toDateText,year,month,day);
    }
}
