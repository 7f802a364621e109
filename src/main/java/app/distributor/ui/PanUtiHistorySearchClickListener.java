package app.distributor.ui;

import android.view.View;

public class PanUtiHistorySearchClickListener implements View.OnClickListener {
    public final PanUtiHistoryFragment dialog;

    public PanUtiHistorySearchClickListener(PanUtiHistoryFragment dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // The mode and both field values must be set before reload() reads them. The popup is
        // dismissed after the reload starts.
        dialog.loadMode = "first";
        dialog.firstValue = dialog.firstField.getText().toString();
        dialog.secondValue = dialog.secondField.getText().toString();

        dialog.reload();

        dialog.popupDialog.dismiss();


    }
}
