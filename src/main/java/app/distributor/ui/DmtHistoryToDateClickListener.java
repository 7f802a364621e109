package app.distributor.ui;

import android.view.View;

public class DmtHistoryToDateClickListener implements View.OnClickListener {
    public final DmtHistoryFragment fragment;
    public final int month, day, year;

    public DmtHistoryToDateClickListener(DmtHistoryFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        DmtHistoryFragment.selectOption(fragment, fragment.currentSelection, year, month, day);
    }
}
