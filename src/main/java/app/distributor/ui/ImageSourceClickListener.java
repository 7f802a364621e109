/*
 * Handles the choice in an image-source dialog: position 0 opens an image picker over external
 * media, position 1 opens the camera, both started through the fragment so the result and its
 * request code return to that fragment; other positions do nothing.
 */
package app.distributor.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

public class ImageSourceClickListener implements DialogInterface.OnClickListener {
    public final ProfileFragment photoFragment;

    public ImageSourceClickListener(ProfileFragment photoFragment) {
        this.photoFragment = photoFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                photoFragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), photoFragment.GALLERY_REQUEST);
                break;
            case 1:
                photoFragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), photoFragment.CAM_REQUEST);
                break;
        }
    }
}
