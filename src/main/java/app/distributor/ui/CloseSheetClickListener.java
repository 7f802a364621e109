package app.distributor.ui;

import android.view.View;

public class CloseSheetClickListener implements View.OnClickListener {
    public final DateFilterFragment fragment;

    public CloseSheetClickListener(DateFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.bottomSheetDialog.dismiss();
    }
}
