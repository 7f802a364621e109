package app.distributor.ui;

import android.view.View;

public class DismissAlertClickListener implements View.OnClickListener {

    public final DmtHistoryFragment ownerFragment;

    public DismissAlertClickListener(DmtHistoryFragment dmtHistoryFragment) {
        this.ownerFragment = dmtHistoryFragment;
    }

    @Override
    public void onClick(View view) {
        ownerFragment.alertDialog.dismiss();
    }
}
