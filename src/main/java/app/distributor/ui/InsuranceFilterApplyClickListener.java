/*
 * Apply button of the insurance history filter sheet: it resets loadMode to "first", copies both
 * date fields into the fragment, reloads through fetchInsuranceHistory and closes the sheet.
 */
package app.distributor.ui;

import android.view.View;

public class InsuranceFilterApplyClickListener implements View.OnClickListener {
    public final InsuranceHistoryFragment insuranceHistoryFragment;

    public InsuranceFilterApplyClickListener(InsuranceHistoryFragment insuranceHistoryFragment) {
        this.insuranceHistoryFragment = insuranceHistoryFragment;
    }

    @Override
    public void onClick(View v) {
        insuranceHistoryFragment.loadMode = "first";
        insuranceHistoryFragment.fromDateValue = insuranceHistoryFragment.fromDateText.getText().toString();
        insuranceHistoryFragment.toDateValue = insuranceHistoryFragment.toDateText.getText().toString();
        // The date values are assigned before fetchInsuranceHistory runs, so that call can read
        // the new range.
        insuranceHistoryFragment.fetchInsuranceHistory();
        insuranceHistoryFragment.bottomSheetDialog.dismiss();
    }
}
