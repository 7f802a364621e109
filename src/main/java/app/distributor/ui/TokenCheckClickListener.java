/*
 * Checks a token with the server from a PAN card fragment. A click reads and trims the token input
 * into the fragment's lastMessage and shows a field error when it is empty. Otherwise it opens a
 * loader stored in the fragment's progressDialog and sends a checktokenapi GET request. The reply
 * goes to TokenCheckResponseListener, which gets the fragment and its current dialog. A failure
 * goes to TokenCheckErrorListener, which gets the fragment. Nothing here dismisses the loader
 * after the request is queued.
 */
package app.distributor.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dralatro.pridemoney.R;

import java.util.Objects;

import app.distributor.api.ApiConfig;
import app.aeps.util.AepsApiHelper;

public class TokenCheckClickListener implements View.OnClickListener {
    public final PanCardUtiFragment fragment;

    public TokenCheckClickListener(PanCardUtiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The trimmed token is kept on the fragment, where the listeners that receive the fragment
        // can read it.
        fragment.lastMessage = fragment.tokenCheckEdit.getText().toString().trim();

        if (fragment.lastMessage.equalsIgnoreCase("")) {
            fragment.tokenCheckLayout.setError("Enter Token Number");
            // The click stops here for an empty token, and no request or loader is created.
            fragment.tokenCheckEdit.requestFocus();
        } else {
            fragment.tokenCheckLayout.setErrorEnabled(false);
            if (AepsApiHelper.isOnline(fragment.getActivity())) {
                // The fragment's dialog is read at click time. The response listener keeps this
                // instance even if the fragment later assigns another.
                Dialog dialog = fragment.dialog;
                if (AepsApiHelper.isOnline(fragment.getActivity())) {
                    // Stored on the fragment rather than in a local, so code holding the fragment
                    // can reach and dismiss it.
                    fragment.progressDialog = ProgressDialog.show(fragment.getContext(), null, null, true);
                    fragment.progressDialog.setContentView(R.layout.custom_loader);
                    Window window = fragment.progressDialog.getWindow();
                    // Throws NullPointerException before the background is set if the dialog has
                    // no window.
                    Objects.requireNonNull(window);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    ImageView imageView = fragment.progressDialog.findViewById(R.id.gif_img_custom_loader);
                    // Glide is bound to the activity here, not to the fragment.
                    Glide.with(fragment.getActivity()).load(R.drawable.asclate_mini).into(imageView);

                    // The token is appended as typed after trimming, with no encoding.
                    String url = new StringBuilder().append(ApiConfig.baseUrl)
                            .append("checktokenapi?")
                            .append("member_id=")
                            .append(AepsApiHelper.memberId)
                            .append("&txnid=")
                            .append(fragment.lastMessage)
                            .append("&Projectid=")
                            .append(AepsApiHelper.projectId)
                            .toString();

                    TokenCheckResponseListener responseListener = new TokenCheckResponseListener(fragment, dialog);
                    TokenCheckErrorListener errorListener = new TokenCheckErrorListener(fragment);
                    Request<String> stringRequest = new StringRequest(Request.Method.GET, url, responseListener, errorListener);
                    RequestQueue requestQueue = Volley.newRequestQueue(fragment.getContext());
                    // 60-second initial timeout and one retry. Volley doubles the timeout for the
                    // retry at a multiplier of 1.0.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                    requestQueue.add(stringRequest);
                } else {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
