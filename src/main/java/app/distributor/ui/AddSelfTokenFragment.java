/*
 * Lets a distributor buy tokens for their own account in two steps: a GET to "selftokenamount" for
 * the entered token count, then, from the confirmation dialog built by showAmountDialog, a GET to
 * "addselftoken" for the same count. The count typed on Proceed is kept in tokenCount and reused
 * by the dialog and both URLs, so the dialog is only meaningful after a Proceed. Both requests
 * share one lazily created Volley queue, which onDestroy stops. Each request shows a custom loader
 * dialog and hands it to its response and error listener objects.
 */
package app.distributor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.distributor.api.ApiConfig;
import app.aeps.util.AepsApiHelper;
import app.common.AppUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import android.graphics.Color;
import com.android.volley.Request;

public class AddSelfTokenFragment extends Fragment implements View.OnClickListener {

    public Button btnSubmit;
    public Button btnProceed;
    public Button btnCancel;
    public TextInputLayout tilProceed;
    public TextInputEditText edtProceed;
    public AlertDialog amountDialog;
    public TextView txtTotalToken;
    public TextView txtAmount;
    /**
     * Text from the token field at the last Proceed tap; it is never re-read, so the dialog and
     * the purchase URL both use this value.
     */
    public String tokenCount = "";
    /** One queue for this screen's requests, stopped when the screen is destroyed. */
    public com.android.volley.RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the Proceed widgets are bound here; the dialog fields are looked up each time
        // showAmountDialog inflates its own layout.
        View view = inflater.inflate(R.layout.fragment_distributer_add_self_token, container, false);

        tilProceed = view.findViewById(R.id.til_proceed_add_self_token_dist);
        edtProceed = view.findViewById(R.id.edt_proceed_add_self_token_dist);
        btnProceed = view.findViewById(R.id.btn_proceed_add_self_token_dist);

        btnProceed.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no request was ever made; stop() halts the queue's dispatcher threads once the
        // fragment goes away.
        if (requestQueue != null) requestQueue.stop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_proceed_add_self_token_dist:
                if (AepsApiHelper.isOnline(getActivity())) {
                    tokenCount = AppUtils.getText(edtProceed);

                    // An empty count shows an inline error and sends nothing; any other text is
                    // put into the URL as typed.
                    if (tokenCount.equalsIgnoreCase("")) {
                        tilProceed.setError("Please Enter Token");
                        edtProceed.requestFocus();
                    } else {
                        // Clears an error left from an earlier empty attempt.
                        tilProceed.setErrorEnabled(false);

                        if (AepsApiHelper.isOnline(getActivity())) {
                            // Indeterminate, with its content replaced by the custom loader
                            // layout; the same dialog object goes to both listeners below.
                            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
                            progressDialog.setContentView(R.layout.custom_loader);
                            ImageView imageView = AppUtils.findLoaderImage(Color.TRANSPARENT, progressDialog.getWindow(), progressDialog, R.id.gif_img_custom_loader);
                            Glide.with(this).load(R.drawable.asclate_mini).into(imageView);

                            StringBuilder endpoint = new StringBuilder();
                            // The mobile number, Tpass and token count from the shared helper and
                            // the field are then added as query parameters.
                            AppUtils.appendUrl(endpoint, ApiConfig.baseUrl, "selftokenamount?", "&Mobile_Number=");
                            endpoint.append(AepsApiHelper.mobileNo).append("&Tpass=").append(AepsApiHelper.tpass).append("&No_OF_Token=").append(tokenCount);

                            SelfTokenAmountResponseListener listener = new SelfTokenAmountResponseListener(this, progressDialog);

                            SelfAmountErrorListener errorListener = new SelfAmountErrorListener(this, progressDialog);
                            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, endpoint.toString(), null, listener, errorListener);
                            if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                            // 60 s timeout with one retry; with multiplier 1.0 Volley adds the
                            // full timeout again, so the retry waits 120 s.
                            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                            requestQueue.add(request);
                        } else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Inflates a fresh dialog layout on each call and rebinds the dialog fields, so only the
     * latest dialog is held in amountDialog; the amount text is shown as passed in.
     */
    public void showAmountDialog(Context context, String amount) {

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_token_amount_dist_layout, null);
        txtTotalToken = dialogView.findViewById(R.id.txt_total_token_dialog);
        txtAmount = dialogView.findViewById(R.id.txt_total_token_amount_dialog);
        btnCancel = dialogView.findViewById(R.id.btn_cancel_add_self_token);
        btnSubmit = dialogView.findViewById(R.id.btn_Submit_add_self_token);


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        // Back press and outside taps don't close it; only Cancel or Submit do.
        builder.setCancelable(false);
        amountDialog = builder.create();
        amountDialog.show();


        AppUtils.appendAndSetText(AppUtils.newBuilder("Total Token : "), tokenCount, txtTotalToken);
        // The amount string is shown unchanged after the rupee sign.
        txtAmount.setText("Total Token Amount : ₹ " + amount);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amountDialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context given to showAmountDialog is cast to Activity here, so it must be
                // one or the tap throws ClassCastException.
                if (AepsApiHelper.isOnline((Activity) context)) {
                    if (AepsApiHelper.isOnline(getActivity())) {
                        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
                        progressDialog.setContentView(R.layout.custom_loader);
                        ImageView imageView = AppUtils.findLoaderImage(Color.TRANSPARENT, progressDialog.getWindow(), progressDialog, R.id.gif_img_custom_loader);
                        Glide.with(AddSelfTokenFragment.this).load(R.drawable.asclate_mini).into(imageView);

                        StringBuilder endpoint = new StringBuilder();
                        // Same shape as the amount lookup, but the mobile number goes in a
                        // "MobileNo" parameter instead of "Mobile_Number".
                        AppUtils.appendUrl(endpoint, ApiConfig.baseUrl, "addselftoken?", "&MobileNo=");
                        endpoint.append(AepsApiHelper.mobileNo).append("&Tpass=").append(AepsApiHelper.tpass).append("&No_OF_Token=").append(tokenCount);

                        TokenResponseListener listener = new TokenResponseListener(AddSelfTokenFragment.this, progressDialog);

                        TokenErrorListener errorListener = new TokenErrorListener(AddSelfTokenFragment.this, progressDialog);
                        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, endpoint.toString(), null, listener, errorListener);
                        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
                        // buying tokens is not sent twice: no retry after a timeout
                        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
                        requestQueue.add(request);
                    } else {
                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                    // Runs whenever the first online check passes, so the dialog closes as soon as
                    // the purchase is queued; the request goes on in the background.
                    amountDialog.dismiss();
                } else {
                    // When offline the dialog stays open, so the user can tap Submit again.
                    AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
                }

            }
        });
    }
}
