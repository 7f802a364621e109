/*
 * Dismisses the bottom sheet dialog of an InsuranceHistoryFragment when the attached view is
 * clicked, leaving the fragment itself in place.
 */
package app.distributor.ui;

import android.view.View;

public class CloseDialogClickListener implements View.OnClickListener {
    public final InsuranceHistoryFragment fragment;

    public CloseDialogClickListener(InsuranceHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.bottomSheetDialog.dismiss();
    }
}
