package app.distributor.ui;

import android.view.View;

public class MoneyTransferDialogCloseListener implements View.OnClickListener{
    public final DateFilterFragment owner;

    public MoneyTransferDialogCloseListener(DateFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
