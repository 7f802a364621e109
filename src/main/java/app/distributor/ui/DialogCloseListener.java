/*
 * Click handler that closes the change-password dialog held by the profile fragment it was built
 * with.
 */
package app.distributor.ui;

import android.view.View;

public class DialogCloseListener implements View.OnClickListener {

    public final DistributorProfileFragment ownerFragment;

    public DialogCloseListener(DistributorProfileFragment profileFragment) {
        this.ownerFragment = profileFragment;
    }

    @Override
    public void onClick(View view) {
        // Reads the field at click time, so it closes whichever dialog the fragment holds then.
        ownerFragment.changePassDialog.dismiss();
    }
}
