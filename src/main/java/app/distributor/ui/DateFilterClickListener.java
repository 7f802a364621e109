/*
 * Applies a from/to date filter on a report list fragment. It copies both date inputs into the
 * fragment, requires both to be non-empty, then reloads the report and closes the filter dialog.
 */
package app.distributor.ui;

import android.view.View;

import app.aeps.util.AepsApiHelper;

public class DateFilterClickListener implements View.OnClickListener {
    public final ReportListFragment fragment;

    public DateFilterClickListener(ReportListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The filter type is set before validation, so it stays changed even when a date is
        // missing.
        fragment.filterType = "first";
        fragment.fromDate = fragment.fromDateInput.getText().toString();
        fragment.toDate = fragment.toDateInput.getText().toString();

        if (fragment.fromDate.equalsIgnoreCase("")) {
            AepsApiHelper.showErrorDialog(fragment.getActivity(), "Select From Date");
        } else if (fragment.toDate.equalsIgnoreCase("")) {
            AepsApiHelper.showErrorDialog(fragment.getActivity(), "Select To Date");
        } else {
            // The report is reloaded before the dialog closes, using the dates just stored on the
            // fragment.
            fragment.loadReport();
            fragment.dialog.dismiss();
        }
    }
}
