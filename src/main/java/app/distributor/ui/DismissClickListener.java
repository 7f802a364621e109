package app.distributor.ui;

import android.view.View;

public class DismissClickListener implements View.OnClickListener{
    public final DthHistoryFragment owner;

    public DismissClickListener(DthHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
