/*
 * Click handler that closes the fragment's update dialog; updateDialog must already exist when the
 * click arrives.
 */
package app.distributor.ui;

import android.view.View;

public class ProfileBackListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileBackListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateDialog.dismiss();
    }
}
