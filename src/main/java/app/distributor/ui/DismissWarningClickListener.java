package app.distributor.ui;

import android.view.View;

public class DismissWarningClickListener implements View.OnClickListener {

    public final AmountFormFragment ownerFragment;

    public DismissWarningClickListener(AmountFormFragment amountFormFragment) {
        this.ownerFragment = amountFormFragment;
    }

    @Override
    public void onClick(View view) {
        ownerFragment.warningDialog.dismiss();
    }
}
