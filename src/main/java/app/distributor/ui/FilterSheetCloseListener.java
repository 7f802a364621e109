/*
 * Click handler that dismisses DthHistoryFragment's dialog, which must already be assigned when
 * the click arrives.
 */
package app.distributor.ui;

import android.view.View;

public class FilterSheetCloseListener implements View.OnClickListener{
    public final DthHistoryFragment owner;

    public FilterSheetCloseListener(DthHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
