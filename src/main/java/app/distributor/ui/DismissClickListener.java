package app.distributor.ui;

import android.view.View;

public class DismissClickListener implements View.OnClickListener{
    public final FilterDialogFragment owner;

    public DismissClickListener(FilterDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
