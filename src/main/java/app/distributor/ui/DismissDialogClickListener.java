package app.distributor.ui;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final AepsHistoryFragment fragment;

    public DismissDialogClickListener(AepsHistoryFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.sheetDialog.dismiss();
    }
}
