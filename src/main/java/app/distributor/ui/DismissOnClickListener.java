/*
 * Closes the dialog held in the given SettlementHistoryFragment's dialog field whenever the view
 * this listener is attached to is clicked.
 */
package app.distributor.ui;

import android.view.View;

public class DismissOnClickListener implements View.OnClickListener {
    public final SettlementHistoryFragment fragment;

    public DismissOnClickListener(SettlementHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dialog.dismiss();
    }
}
