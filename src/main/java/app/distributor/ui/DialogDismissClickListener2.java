package app.distributor.ui;

import android.view.View;

public class DialogDismissClickListener2 implements View.OnClickListener {
    public final PanUtiHistoryFragment dialogHost;

    public DialogDismissClickListener2(PanUtiHistoryFragment f) {
        this.dialogHost = f;
    }

    @Override
    public void onClick(View v) {
        dialogHost.popupDialog.dismiss();
    }
}
