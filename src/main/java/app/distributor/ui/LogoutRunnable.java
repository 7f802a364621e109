/*
 * Logs the distributor out through the hosting activity, then removes the stored active login id
 * from the app's private preferences file, so no login id remains saved after logout.
 */
package app.distributor.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralatro.pridemoney.activity.MainDistributerActivity;

public class LogoutRunnable implements Runnable {
    public final DistributorHolder holder;

    public LogoutRunnable(DistributorHolder holder) {this.holder = holder;}

    @Override
    public void run() {
        ((MainDistributerActivity) holder.fragment.getActivity()).logout();

        // Remove Active Login id
        SharedPreferences prefs = holder.fragment.getActivity().getSharedPreferences("com.example.walletapp.gpstracker.prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Only the "id" key is deleted and other stored values stay.
        editor.remove("id");
        editor.apply();
    }
}
