/*
 * Closes the dialog held by the OfferPopupListener's fragment on click; both references are read
 * at click time.
 */
package app.distributor.ui;

import android.view.View;

public class OfferCloseClickListener implements View.OnClickListener {
    public final OfferPopupListener owner;

    public OfferCloseClickListener(OfferPopupListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.dialog.dismiss();
    }
}
