package app.distributor.ui;

import android.view.View;

public class ReportListDateClickListener implements View.OnClickListener {
    public final ReportListFragment fragment;
    public final int index1, index2, index3;

    public ReportListDateClickListener(ReportListFragment fragment, int index1, int index2, int index3) {
        this.fragment = fragment;
        this.index1 = index1;
        this.index2 = index2;
        this.index3 = index3;
    }

    @Override
    public void onClick(View v) {
        ReportListFragment.showDatePicker(fragment, fragment.dateText, index1,index2,index3);
    }
}
