/*
 * Lets the user type an IFSC code and look it up on the server. onCreateView binds the input, the
 * verify button and a block of detail text views, and hides that block whenever the typed text
 * drops below the 11 characters an IFSC code has. When verify is tapped, onClick checks that the
 * input is not empty and the device is online, shows a transparent custom loader, and sends a GET
 * request. The success and error callbacks of that request both receive this fragment. The loader
 * is kept in the progressDialog field, and the views are public fields, so both are reachable
 * through the fragment handed to those callbacks.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.romainpiel.shimmer.ShimmerTextView;
import com.dralatro.pridemoney.R;

import java.util.Objects;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.common.AppUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.romainpiel.shimmer.Shimmer;

public class IfscVerificationFragment extends Fragment implements View.OnClickListener{

    /**
     * ifscCode holds the code read on the last verify tap, and it is the value placed into the
     * request URL.
     */
    public String ifscCode = "",extraParam1="", extraParam2="";
    public Button verifyButton;
    public TextInputLayout ifscLayout;
    public TextInputEditText ifscField;
    public ShimmerTextView branchNameText,cityText,districtText,stateText,contactText,bankNameText,bankCodeText,ifscText,addressText;
    public Shimmer shimmerAnimator;
    public LinearLayout ifscDetailLayout;
    /**
     * A new dialog is created on each verify tap that reaches the request, and a later tap
     * replaces the reference to the earlier one.
     */
    public ProgressDialog progressDialog;

    public IfscVerificationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_ifsc_verification, container, false);
        verifyButton = (Button)rootView.findViewById(R.id.btn_verify);
        ifscLayout = (TextInputLayout) rootView.findViewById(R.id.til_ifsc);
        ifscField = (TextInputEditText) rootView.findViewById(R.id.edt_ifsc);
        ifscDetailLayout = (LinearLayout)rootView.findViewById(R.id.lay_ifsc_detail);
        branchNameText = (ShimmerTextView) rootView.findViewById(R.id.txt_branch_name);
        cityText = (ShimmerTextView) rootView.findViewById(R.id.txt_city);
        districtText = (ShimmerTextView) rootView.findViewById(R.id.txt_district);
        stateText = (ShimmerTextView) rootView.findViewById(R.id.txt_state);
        contactText = (ShimmerTextView) rootView.findViewById(R.id.txt_contact);
        bankNameText = (ShimmerTextView) rootView.findViewById(R.id.txt_bank_name);
        bankCodeText = (ShimmerTextView) rootView.findViewById(R.id.txt_bankcode);
        ifscText = (ShimmerTextView) rootView.findViewById(R.id.txt_ifsc);
        addressText = (ShimmerTextView) rootView.findViewById(R.id.txt_address);

        shimmerAnimator = new Shimmer();
        // Hides the detail block as soon as the text is shorter than 11 characters; deleting one
        // character from an 11-character code, for example, leaves 10 and hides it. Nothing in
        // this watcher makes the block visible again.
        ifscField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()<11){
                    ifscDetailLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        verifyButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // The verify button is the only view this fragment registers for clicks, so it is the only
        // case handled.
        switch (view.getId()) {
            case R.id.btn_verify:
                ifscCode = AppUtils.getText(ifscField);
                // An empty input sets an error on the layout and moves focus back to the field; no
                // request is sent.
                if (ifscCode.equalsIgnoreCase("")){
                    ifscLayout.setError("Please Enter IFSC Code");
                    ifscField.requestFocus();
                }
                else {
                    // The error is cleared before the online checks, so it stays cleared even if
                    // the device turns out to be offline.
                    ifscLayout.setErrorEnabled(false);
                    if (AepsApiHelper.isOnline(getActivity())) {
                        if (AepsApiHelper.isOnline(getActivity())) {
                            // ProgressDialog.show with indeterminate set to true opens the dialog
                            // at once. setContentView then swaps in the custom loader layout, and
                            // the transparent window background leaves only that layout visible.
                            // requireNonNull throws if the dialog has no window.
                            progressDialog = ProgressDialog.show(getContext(), null, null, true);
                            progressDialog.setContentView(R.layout.custom_loader);
                            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            // The image view must exist in the custom_loader layout, because Glide
                            // loads the drawable straight into it.
                            ImageView imageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                            Glide.with(getActivity())
                                    .load(R.drawable.asclate_mini)
                                    .into(imageView);
                            StringBuilder stringBuilder = new StringBuilder();
                            // The URL carries member_id, ifsc_code and Projectid as query
                            // parameters, and the code is inserted exactly as it was read from the
                            // field.
                            stringBuilder.append(ApiConfig.baseUrl).append("ifscapi?");
                            stringBuilder.append("member_id=").append(AepsApiHelper.memberId).append("&ifsc_code=").append(ifscCode).append("&Projectid=").append(AepsApiHelper.projectId);
                            String url = stringBuilder.toString();
                            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new IfscResponseListener(this), new IfscErrorListener(this));
                            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                            // The initial timeout is 60000 ms, with at most one retry and a
                            // backoff multiplier of 1.0. Volley adds the timeout times the
                            // multiplier on each retry, so the retry waits up to 120000 ms.
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                            requestQueue.add(stringRequest);
                        } else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
