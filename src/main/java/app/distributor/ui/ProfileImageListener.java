/*
 * A tap on the profile photo opens a two-item list. The tapped index goes to
 * ImageSourceClickListener with the same fragment: 0 for Gallery, 1 for Camera.
 */
package app.distributor.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks where the new photo comes from; ImageSourceClickListener starts the gallery or camera.
 */
public class ProfileImageListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileImageListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(fragment.getContext())
                .setTitle("Select Photo")
                .setItems(new String[]{"Gallery", "Camera"}, new ImageSourceClickListener(fragment))
                .show();
    }
}
