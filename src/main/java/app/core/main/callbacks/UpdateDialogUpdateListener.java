package app.core.main.callbacks;

import com.dralatro.pridemoney.activity.FirstActivity;

/**
 * "Update" of the "Update available" dialog: downloads the new APK and starts its installation.
 */
public class UpdateDialogUpdateListener implements c.t.a.a.c_2 {
    public final FirstActivity activity;

    public UpdateDialogUpdateListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void a() {
        activity.new ApkDownloadTask().execute();
    }
}
