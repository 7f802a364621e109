/*
 * Close icon handler for the history filter sheet: it dismisses fragment.popupDialog and leaves
 * fromDate, toDate and the list unchanged.
 */
package app.distributor.ui;

import android.view.View;

public class PanUtiHistorySheetCloseListener implements View.OnClickListener {
    public final PanUtiHistoryFragment fragment;

    public PanUtiHistorySheetCloseListener(PanUtiHistoryFragment panUtiHistoryFragment) {
        this.fragment = panUtiHistoryFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupDialog.dismiss();
    }
}
