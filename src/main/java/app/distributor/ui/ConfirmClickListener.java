package app.distributor.ui;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final AmountFormFragment dialog;

    public ConfirmClickListener(AmountFormFragment dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Sets the mode and copies both field values before reload() so the reload sees them. The
        // popup closes last.
        dialog.loadMode = "first";
        dialog.firstValue = dialog.firstField.getText().toString();
        dialog.secondValue = dialog.secondField.getText().toString();

        dialog.reload();

        dialog.popupDialog.dismiss();


    }
}
