/*
 * Closes the dialog held by a CancelDialogFragment when the view this listener is set on is
 * clicked.
 */
package app.distributor.ui;

import android.view.View;

public class CancelDialogClickListener implements View.OnClickListener {
    public final CancelDialogFragment fragment;

    public CancelDialogClickListener(CancelDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
