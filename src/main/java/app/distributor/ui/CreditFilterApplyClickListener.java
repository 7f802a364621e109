package app.distributor.ui;

import android.view.View;

public class CreditFilterApplyClickListener implements View.OnClickListener {
    public final InsuranceHistoryFragment insuranceHistoryFragment;

    public CreditFilterApplyClickListener(InsuranceHistoryFragment insuranceHistoryFragment) {
        this.insuranceHistoryFragment = insuranceHistoryFragment;
    }

    @Override
    public void onClick(View v) {
        insuranceHistoryFragment.loadMode = "first";
        insuranceHistoryFragment.fromDateValue = insuranceHistoryFragment.fromDateText.getText().toString();
        insuranceHistoryFragment.toDateValue = insuranceHistoryFragment.toDateText.getText().toString();
        insuranceHistoryFragment.fetchInsuranceHistory();
        insuranceHistoryFragment.bottomSheetDialog.dismiss();
    }
}
