/*
 * Loads a distributor's profile and opens a change-password dialog. When the view is created, the
 * profile text views are bound to public fields. If the device is online, a loader dialog is shown
 * and one GET request is sent, and its response and error listeners both receive this fragment and
 * that loader. Tapping the change-password row builds a dialog that cannot be cancelled and stores
 * its inputs and the dialog itself in public fields. Only then are the close and submit listeners
 * attached, and both are given this fragment.
 */
package app.distributor.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.distributor.api.ApiConfig;
import app.aeps.util.AepsApiHelper;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

/**
 * Views and dialogs are public fields, and the fragment is passed to each listener object, so
 * those listeners work on this instance's views. The references are only set after onCreateView or
 * onClick has bound them.
 */
public class DistributorProfileFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public String currentPassword;
    public String reEnteredPassword;
    public String newPassword;
    public TextView nameText, emailText, mobileText, addressText, landmarkText, stateText, cityText, pinCodeText;
    public ImageView dialogCloseImage;
    /**
     * Overwritten by every tap on the change-password row, so it always refers to the most
     * recently built dialog.
     */
    public AlertDialog changePassDialog;
    public TextInputLayout currentPassLayout, newPassLayout, reEnterPassLayout;
    public TextInputEditText currentPassField, newPassField, reEnterPassField;
    public Button changePassButton;
    public LinearLayout changePassLayout;

    public DistributorProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_distributer_profile, container, false);
        CircleImageView imageView = (CircleImageView) view.findViewById(R.id.img_profile_distributer);
        nameText = (TextView) view.findViewById(R.id.txt_profile_name_distributer);
        emailText = (TextView) view.findViewById(R.id.txt_profile_email_distributer);
        mobileText = (TextView) view.findViewById(R.id.txt_profile_mobile_number_distributer);
        addressText = (TextView) view.findViewById(R.id.txt_address_distributer_profile);
        landmarkText = (TextView) view.findViewById(R.id.txt_landmark_distributer_profile);
        stateText = (TextView) view.findViewById(R.id.txt_state_distributer_profile);
        cityText = (TextView) view.findViewById(R.id.txt_city_distributer_profile);
        pinCodeText = (TextView) view.findViewById(R.id.txt_pin_code_distributer_profile);
        changePassLayout = (LinearLayout) view.findViewById(R.id.lay_change_pass_distributer);

        // Offline, no loader or request is created, so the text views keep what the layout gives
        // them. The change-password row is still wired below.
        if (AepsApiHelper.isOnline(getActivity())) {
            ProgressDialog   progressDialog = ProgressDialog.show(getContext(), null, null, true);
            // The custom layout replaces the dialog's content only after show, so the loader image
            // must be looked up in the dialog after this call.
            progressDialog.setContentView(R.layout.custom_loader);
            // transparent background behind the loader animation
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ImageView imgLoader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(imgLoader);
            // The identity and credential values are read from AepsApiHelper's static fields at
            // this moment, so they have to be set before the view is created.
            String url = ApiConfig.baseUrl + "distibutormyprofile?" +
                    "ClientIDs=" + "YOUR_CLIENT_ID" +
                    "&MobileNo=" + AepsApiHelper.mobileNo +
                    "&Tpass=" + AepsApiHelper.tpass +
                    "&Projectid=" + AepsApiHelper.projectId +
                    "&tpass=" + AepsApiHelper.tpass +
                    "&cpass=" + AepsApiHelper.cpass;
            // The loader is handed to both listeners, and nothing else in this class dismisses it.
            DistributorProfileResponseListener profileResponseListener = new DistributorProfileResponseListener(this, progressDialog);
            ProfileErrorListener profileErrorListener = new ProfileErrorListener(this, progressDialog);
            // JsonArrayRequest expects a JSON array body; any other body reaches the error
            // listener as a parse error.
            Request jsonRequest = new JsonArrayRequest(Request.Method.GET, url, null, profileResponseListener, profileErrorListener);
            // 60 s timeout, one retry
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));

            RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
            requestQueue.add(jsonRequest);
        } else
            Toast.makeText(getActivity(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();

        // The row is wired whether or not the profile request was sent.
        changePassLayout.setOnClickListener(this);
        return view;
    }

    /**
     * Only the change-password row is handled. Each tap inflates a fresh dialog and rebinds every
     * dialog field, which replaces the references from any earlier dialog.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lay_change_pass_distributer){
            LayoutInflater factory = LayoutInflater.from(getActivity());
            final View dialogView = factory.inflate(R.layout.change_pass_dialog_layout, null);
            dialogCloseImage = dialogView.findViewById(R.id.img_close_dialog);
            currentPassLayout = dialogView.findViewById(R.id.til_current_pass_dist_dialog);
            newPassLayout = dialogView.findViewById(R.id.til_new_pass_dist_dialog);
            reEnterPassLayout = dialogView.findViewById(R.id.til_re_enter_pass_dist_dialog);
            currentPassField = dialogView.findViewById(R.id.edt_current_pass_dist_dialog);
            newPassField = dialogView.findViewById(R.id.edt_new_pass_dist_dialog);
            reEnterPassField = dialogView.findViewById(R.id.edt_re_enter_pass_dist_dialog);
            changePassButton = dialogView.findViewById(R.id.btn_change_pass_dist_dialog);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(dialogView);
            // Because the dialog cannot be cancelled, neither the back key nor a tap outside
            // closes it. It has to be dismissed from code, such as the listeners attached below.
            builder.setCancelable(false);
            changePassDialog = builder.create();
            changePassDialog.show();

            // Both listeners are attached only after the dialog fields above are bound, so those
            // fields are set before either listener can fire.
            dialogCloseImage.setOnClickListener(new DialogCloseListener(this));
            changePassButton.setOnClickListener(new ChangePasswordClickListener(this));
        }
    }
}
