/*
 * Handles the Get Amount tap on a beneficiary row. An empty amount field gets an inline error and
 * focus, and an offline device gets a short toast. Otherwise a loader dialog is shown while a GET
 * for the typed amount is queued. The adapter supplies the views, context and activity, and the
 * same progress dialog is handed to both the success and the error listener.
 */
package adapters;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dralatro.pridemoney.R;

import app.aeps.util.AepsApiHelper;
import app.common.AppUtils;
import app.distributor.api.ApiConfig;
import android.graphics.Color;

/**
 * Get Amount: asks the server for the surcharge and total of the typed amount
 * (paytmsurcharge?Member_Id=&Amount=&Projectid=); SurchargeResponseListener shows them.
 */
public class GetAmountClickListener implements View.OnClickListener {
    public final BeneficiaryAdapter adapter;

    public GetAmountClickListener(BeneficiaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Trimming makes input of only spaces count as empty, so it takes the error branch.
        String amount = adapter.amountInput.getText().toString().trim();
        if (amount.equalsIgnoreCase("")) {
            adapter.amountLayout.setError("Enter Amount");
            adapter.amountInput.requestFocus();
        } else if (AepsApiHelper.isOnline(adapter.activity)) {
            // Clears any error left on the layout by an earlier empty attempt.
            adapter.amountLayout.setErrorEnabled(false);
            // The dialog is indeterminate, with no title or message, because its content is
            // replaced right after by the custom loader layout.
            ProgressDialog progressDialog = ProgressDialog.show(adapter.context, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            ImageView progress = (ImageView) AppUtils.findDialogView(Color.TRANSPARENT, progressDialog.getWindow(),
                    progressDialog, R.id.gif_img_custom_loader);
            Glide.with(adapter.context).load(R.drawable.asclate_mini).into(progress);
            // Only the amount is escaped, so typed text like "1 00" is sent as "1%2000". The
            // member and project ids go in as they are.
            String url = new StringBuilder().append(ApiConfig.baseUrl).append("paytmsurcharge?")
                    .append("Member_Id=").append(AepsApiHelper.memberId)
                    .append("&Amount=").append(Uri.encode(amount))
                    .append("&Projectid=").append(AepsApiHelper.projectId).toString();
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                    new SurchargeResponseListener(adapter, progressDialog),
                    new DismissErrorListener(adapter, progressDialog));
            // A new queue is built on every tap.
            RequestQueue requestQueue = Volley.newRequestQueue(adapter.context);
            // Volley grows the timeout by timeout times the multiplier, so the single retry waits
            // 120000 ms after the first 60000 ms attempt.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(request);
        } else {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
