/*
 * Applies the commission filter: it copies the chosen dates into the dialog, refetches the history
 * and closes the bottom sheet.
 */
package app.distributor.ui;

import android.view.View;

public class CommissionFilterApplyClickListener implements View.OnClickListener {
    public final CommissionFilterDialog commissionFilterDialog;

    public CommissionFilterApplyClickListener(CommissionFilterDialog commissionFilterDialog) {
        this.commissionFilterDialog = commissionFilterDialog;
    }

    @Override
    public void onClick(View v) {
        // The fields are written before fetchCommissionHistory is called, so the fetch reads the
        // newly chosen dates and load mode. The sheet is dismissed only after the fetch starts.
        commissionFilterDialog.loadMode = "first";
        commissionFilterDialog.fromDate = commissionFilterDialog.fromDateText.getText().toString();
        commissionFilterDialog.toDate = commissionFilterDialog.toDateText.getText().toString();
        commissionFilterDialog.fetchCommissionHistory();
        commissionFilterDialog.bottomSheetDialog.dismiss();
    }
}
