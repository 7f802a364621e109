package app.distributor.ui;

import android.view.View;

public class FilterSheetCloseListener implements View.OnClickListener{
    public final FilterDialogFragment owner;

    public FilterSheetCloseListener(FilterDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
