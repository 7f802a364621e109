/*
 * Handles the JSON array reply to a wallet balance request for a FundTransferFragment: it closes
 * that request's dialog and writes the balance into the fragment's walletAmountInput.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletBalanceListener implements Response.Listener {
    public final FundTransferFragment parentFragment;
    public final ProgressDialog progressDialog;

    public WalletBalanceListener(FundTransferFragment parentFragment, ProgressDialog progressDialog) {
        this.parentFragment = parentFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object object) {
        // The listener is declared raw, so the reply arrives as Object and must be cast.
        JSONArray jsonArray = (JSONArray) object;
        try {
            // Only the first element is read. An empty array or a missing key throws
            // JSONException, and the catch closes the dialog. A Status other than True or False
            // leaves the dialog open.
            JSONObject balance = jsonArray.getJSONObject(0);
            String status = balance.getString("Status");
            if (status.equalsIgnoreCase("True")) {
                progressDialog.dismiss();
                parentFragment.walletAmountInput.setText(balance.getString("wallet_amount"));
            } else if (status.equalsIgnoreCase("False")) {
                progressDialog.dismiss();
                balance.getString("Message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }
}
