package app.distributor.ui;

import android.view.View;

public class PanUtiHistorySheetCloseListener implements View.OnClickListener {
    public final ServiceFormFragment fragment;

    public PanUtiHistorySheetCloseListener(ServiceFormFragment panUtiHistoryFragment) {
        this.fragment = panUtiHistoryFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupDialog.dismiss();
    }
}
