/*
 * Closes the fragment's filter bottom sheet when its close icon is tapped, without applying the
 * chosen dates.
 */
package app.distributor.ui;

import android.view.View;

public class MiniStatementSheetCloseListener implements View.OnClickListener {

    public final MiniStatementHistoryFragment ownerFragment;

    public MiniStatementSheetCloseListener(MiniStatementHistoryFragment fragment) {
        this.ownerFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ownerFragment.filterSheet.dismiss();
    }
}
