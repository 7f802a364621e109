/*
 * Collects a PAN and checks that it is not blank. While online, it shows a transparent animated
 * loader and sends a GET request built from the shared member and project ids. The loader dialog
 * is stored in a public field, where the listeners given this fragment can reach it. The detail
 * panel and text views are public fields as well.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.dralatro.pridemoney.R;

import java.util.Objects;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.common.AppUtils;

/**
 * Screen that sends the typed PAN with the member and project ids to pancardverificationapi. The
 * reply goes to PanResponseListener and any error to PanVerificationErrorListener.
 */
public class PanCardVerificationFragment extends Fragment implements View.OnClickListener {

    /**
     * Reassigned on each verify click that sends a request; holds the loader for that request.
     */
    public ProgressDialog progressDialog;
    public PanCardVerificationFragment() {
    }

    public ShimmerTextView txt_gender,txt_category,txt_name,txt_father_name;
    public LinearLayout lay_pan_detail;
    public TextInputLayout inputLayoutPan;
    public TextInputEditText edt_pan;
    public Button btn_verify;
    public Shimmer loader;
    /**
     * Last PAN read on verify, as typed; it is URL-encoded only when placed in the query.
     */
    public String panNumber = "";
    public String name = "";
    public String father_name = "";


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
        View view = inflater.inflate(R.layout.fragment_pan_card_verification, container, false);
        inputLayoutPan = view.findViewById(R.id.til_pan_card);
        edt_pan = view.findViewById(R.id.edt_pan_card);
        btn_verify = view.findViewById(R.id.btn_verify);
        lay_pan_detail = view.findViewById(R.id.lay_pan_detail);
        txt_name = view.findViewById(R.id.txt_name);
        txt_father_name = view.findViewById(R.id.txt_father_name);
        txt_gender = view.findViewById(R.id.txt_gender);
        txt_category = view.findViewById(R.id.txt_category);

        loader = new Shimmer();

        // Any edit that leaves fewer than 10 characters hides the detail panel, so details shown
        // for an earlier PAN are not left next to a partial number. Reaching 10 or more characters
        // does not show the panel again.
        edt_pan.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() <10)
                {
                    lay_pan_detail.setVisibility(View.GONE);
                }

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            public void afterTextChanged(Editable s) {

            }
        });

        btn_verify.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_verify) {
            panNumber = AppUtils.getText(edt_pan);

            // An empty PAN sets an error on the input layout and returns focus to the field. No
            // request is sent, and no length or format check is made.
            if (panNumber.equalsIgnoreCase("")) {

                inputLayoutPan.setError("Please Enter PAN Card Number");
                edt_pan.requestFocus();
            }
            else {
                // Clears an earlier error, also removing the space it reserved under the field.
                inputLayoutPan.setErrorEnabled(false);

                if (AepsApiHelper.isOnline(getActivity()))
                {
                    if (AepsApiHelper.isOnline(getActivity())) {
                        // Indeterminate loader with no title or message. Its content is swapped
                        // for the custom loader layout and its window made transparent, so only
                        // the animated image shows.
                        progressDialog = ProgressDialog.show(getContext(), null, null, true);
                        progressDialog.setContentView(R.layout.custom_loader);
                        // requireNonNull fails at once if the dialog has no window, rather than
                        // continuing without one.
                        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        ImageView loaderSign = progressDialog.findViewById(R.id.gif_img_custom_loader);
                        Glide.with(getActivity()).load(R.drawable.asclate_mini).into(loaderSign);

                        StringBuilder urlBuilder = new StringBuilder();
                        // The query ends as member_id=<memberId>&Pan_no=<encoded
                        // PAN>&Projectid=<projectId>. Uri.encode percent-encodes the PAN so
                        // characters such as & or spaces cannot split the parameters.
                        AppUtils.appendUrl(urlBuilder, ApiConfig.baseUrl, "pancardverificationapi?", "member_id=");
                        String url = urlBuilder.append(AepsApiHelper.memberId)
                                .append("&Pan_no=").append(Uri.encode(panNumber))
                                .append("&Projectid=").append(AepsApiHelper.projectId).toString();
                        Request<String> request = new StringRequest(Request.Method.GET, url, new PanResponseListener(this), new PanVerificationErrorListener(this));
                        RequestQueue queue = Volley.newRequestQueue(getContext());
                        // 60 s initial timeout with one retry. With multiplier 1.0, Volley grows
                        // the timeout by its own value, so the retry may wait up to 120 s.
                        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1.0f));
                        queue.add(request);
                    }
                    else {
                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
