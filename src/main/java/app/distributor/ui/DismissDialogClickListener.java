/*
 * Closes the history fragment's sheetDialog on click. The field is read at click time, so it must
 * already be set by then.
 */
package app.distributor.ui;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final AepsHistoryFragment fragment;

    public DismissDialogClickListener(AepsHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sheetDialog.dismiss();
    }
}
