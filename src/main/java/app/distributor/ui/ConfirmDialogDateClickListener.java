package app.distributor.ui;

import android.view.View;

public class ConfirmDialogDateClickListener implements View.OnClickListener {
    public final ConfirmDialogFragment fragment;
    public final int index1, index2, index3;

    public ConfirmDialogDateClickListener(ConfirmDialogFragment fragment, int index1, int index2, int index3) {
        this.fragment = fragment;
        this.index1 = index1;
        this.index2 = index2;
        this.index3 = index3;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialogFragment.showDatePicker(fragment, fragment.dateText, index1,index2,index3);
    }
}
