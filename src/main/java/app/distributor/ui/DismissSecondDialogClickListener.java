/*
 * Dismisses the bottom sheet dialog owned by a RechargeHistoryFragment when the view this listener
 * is set on gets clicked.
 */
package app.distributor.ui;

import android.view.View;

public class DismissSecondDialogClickListener implements View.OnClickListener {
    public final RechargeHistoryFragment fragment;

    public DismissSecondDialogClickListener(RechargeHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.bottomSheetDialog.dismiss();
    }
}
