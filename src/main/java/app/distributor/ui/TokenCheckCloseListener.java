/*
 * Dismisses fragment.dialog on click. The field is read when the click happens, so it closes
 * whichever dialog the fragment holds at that moment.
 */
package app.distributor.ui;

import android.view.View;

public class TokenCheckCloseListener implements View.OnClickListener {
    public final PanCardUtiFragment fragment;

    public TokenCheckCloseListener(PanCardUtiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dialog.dismiss();
    }
}
