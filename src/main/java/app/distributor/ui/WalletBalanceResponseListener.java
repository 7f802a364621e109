/*
 * Receives the reply as an already parsed JSONArray and closes the progress dialog. It then writes
 * the first element's wallet_amount into the fragment's balance field when Status is "True" in any
 * case, and clears the field otherwise.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletBalanceResponseListener implements Response.Listener<JSONArray> {
    public final FundTransferFragment fragment;
    public final ProgressDialog progressDialog;

    public WalletBalanceResponseListener(FundTransferFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    // Shows the selected member's wallet balance.
    @Override
    public void onResponse(JSONArray jsonArray) {
        progressDialog.dismiss();
        try {
            // Only element 0 is read; an empty array throws and goes to the catch.
            JSONObject balance = jsonArray.getJSONObject(0);
            String status = balance.getString("Status");
            if (status.equalsIgnoreCase("True")) {
                fragment.walletBalanceField.setText(balance.getString("wallet_amount"));
            } else {
                // Also the reply for the "Select Member" prompt (id "0"), so no alert here.
                fragment.walletBalanceField.setText("");
            }
        } catch (JSONException e) {
            // On a parse error the field keeps its previous text; the dialog is already closed.
            e.printStackTrace();
        }
    }
}
