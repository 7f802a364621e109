/*
 * Registration form for a new member. onCreateView binds the views and starts two independent
 * requests whose callbacks supply the member-type and state spinner data. It also installs
 * selection handlers that copy the chosen entry into memberType, state and stateId. onClick stops
 * at the first failed check and sends the request only once every field passes, handing its loader
 * dialog to both result listeners. resetForm clears the inputs for another entry.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import app.aeps.util.AepsApiHelper;
import app.common.AppUtils;
import app.distributor.api.ApiConfig;

/**
 * The distributor registers a new member under itself. Member types and states load when the
 * view is created; submit validates the fields in order and sends them as a GET query.
 */
public class DistributorNewRegistrationFragment extends Fragment implements View.OnClickListener {
    public SearchableSpinner memberTypeSpinner, stateSpinner;
    /**
     * Parallel arrays read by spinner position. stateIds must be at least as long as stateNames,
     * since only stateNames is bounds-checked.
     */
    public String[] memberTypeNames, stateNames, stateIds;
    public TextInputLayout firstNameLayout, lastNameLayout, mobileLayout, emailLayout, addressLayout, cityLayout, pinCodeLayout;
    public TextInputEditText firstNameField, lastNameField, mobileField, emailField, addressField, cityField, pinCodeField;
    public Button submitButton;
    /**
     * These start as empty strings, so the validation comparisons work before any selection or
     * submit.
     */
    public String memberType = "", firstName = "", lastName = "", mobile = "", email = "", address = "", state = "", stateId = "", city = "", pinCode = "";

    public DistributorNewRegistrationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributer_new_registration, container, false);
        memberTypeSpinner = view.findViewById(R.id.sp_member_type_new_registration);
        stateSpinner = view.findViewById(R.id.sp_state_new_registration);
        firstNameLayout = view.findViewById(R.id.til_first_name_new_registration);
        lastNameLayout = view.findViewById(R.id.til_last_name_new_registration);
        mobileLayout = view.findViewById(R.id.til_mobile_new_registration);
        emailLayout = view.findViewById(R.id.til_email_new_registration);
        addressLayout = view.findViewById(R.id.til_address_new_registration);
        cityLayout = view.findViewById(R.id.til_city_new_registration);
        pinCodeLayout = view.findViewById(R.id.til_pin_code_new_registration);
        firstNameField = view.findViewById(R.id.edt_first_name_new_registration);
        lastNameField = view.findViewById(R.id.edt_last_name_new_registration);
        mobileField = view.findViewById(R.id.edt_mobile_new_registration);
        emailField = view.findViewById(R.id.edt_email_new_registration);
        addressField = view.findViewById(R.id.edt_address_new_registration);
        cityField = view.findViewById(R.id.edt_city_new_registration);
        pinCodeField = view.findViewById(R.id.edt_pin_code_new_registration);
        submitButton = view.findViewById(R.id.btn_submit_new_registration);

        // When offline, no spinner data is requested and only a toast is shown.
        if (AepsApiHelper.isOnline(getActivity())) {
            String typeUrl = ApiConfig.baseUrl + "distibutormembertype?"
                    + "MobileNo=" + AepsApiHelper.mobileNo
                    + "&Tpass=" + AepsApiHelper.tpass
                    + "&Projectid=" + AepsApiHelper.projectId;
            // Member types arrive as a JSON object and states as a JSON array. Each request has
            // its own queue, a 60-second timeout and one retry.
            JsonObjectRequest typeRequest = new JsonObjectRequest(Request.Method.GET, typeUrl, null,
                    new NewRegistrationMemberTypeListener(this), new NewRegistrationMemberTypeErrorListener(this));
            RequestQueue typeQueue = Volley.newRequestQueue(getContext());
            typeRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            typeQueue.add(typeRequest);

            // Only the project id is sent for the state list.
            String stateUrl = ApiConfig.baseUrl + "statebind?" + "&Projectid=" + AepsApiHelper.projectId;
            JsonArrayRequest stateRequest = new JsonArrayRequest(Request.Method.GET, stateUrl, null,
                    new StateListCallback(this), new SilentRequestErrorListener(this));
            RequestQueue stateQueue = Volley.newRequestQueue(getContext());
            stateRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            stateQueue.add(stateRequest);
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        memberTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a selection made before the data arrives or beyond the array, leaving
                // memberType unchanged.
                if (memberTypeNames != null && position < memberTypeNames.length) {
                    memberType = memberTypeNames[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (stateNames != null && position < stateNames.length) {
                    state = stateNames[position];
                    stateId = stateIds[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        submitButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any view other than the submit button are ignored.
        if (view.getId() != R.id.btn_submit_new_registration) {
            return;
        }
        // All text is read and trimmed first, so whitespace-only input counts as empty.
        firstName = AppUtils.getText(firstNameField).trim();
        lastName = AppUtils.getText(lastNameField).trim();
        mobile = AppUtils.getText(mobileField).trim();
        email = AppUtils.getText(emailField).trim();
        address = AppUtils.getText(addressField).trim();
        city = AppUtils.getText(cityField).trim();
        pinCode = AppUtils.getText(pinCodeField).trim();
        // Old messages are cleared before the checks, so at most one field shows an error after
        // this call.
        clearErrors();
        // Checks run in form order and stop at the first failure. Spinner problems use an alert,
        // and text problems mark the field and focus it. The "Select …" entries count as no
        // choice.
        if (memberType.equalsIgnoreCase("") || memberType.equalsIgnoreCase("Select Member Type")) {
            AepsApiHelper.showWaitingAlert(getActivity(), "Please Select Member Type");
        } else if (firstName.equalsIgnoreCase("")) {
            showError(firstNameLayout, firstNameField, "Please Enter First Name");
        } else if (lastName.equalsIgnoreCase("")) {
            showError(lastNameLayout, lastNameField, "Please Enter Last Name");
        } else if (mobile.length() != 10) {
            showError(mobileLayout, mobileField, "Please Enter 10 Digit Mobile Number");
        } else if (!email.matches("^([A-Za-z0-9_\\-\\.]){1,}\\@([A-Za-z0-9_\\-\\.]){1,}\\.([A-Za-z]){2,4}$")) {
            showError(emailLayout, emailField, "Please Enter Valid Email-Id");
        } else if (address.equalsIgnoreCase("")) {
            showError(addressLayout, addressField, "Please Enter Address");
        } else if (state.equalsIgnoreCase("") || state.equalsIgnoreCase("Select State")) {
            AepsApiHelper.showWaitingAlert(getActivity(), "Please Select State");
        } else if (city.equalsIgnoreCase("")) {
            showError(cityLayout, cityField, "Please Enter City");
        } else if (pinCode.length() != 6) {
            showError(pinCodeLayout, pinCodeField, "Please Enter 6 Digit Pin Code");
        } else if (AepsApiHelper.isOnline(getActivity())) {
            // Indeterminate loader whose content is replaced by the custom_loader layout on a
            // transparent window, showing an animated image.
            ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gifImageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gifImageView);
            // User-typed values go through Uri.encode, so spaces, & or = can't split the query.
            // For example, city "New Delhi" becomes "New%20Delhi".
            String url = ApiConfig.baseUrl + "distibutornewregistration?"
                    + "MobileNo=" + AepsApiHelper.mobileNo
                    + "&Tpass=" + AepsApiHelper.tpass
                    + "&Member_Type=" + Uri.encode(memberType)
                    + "&First_Name=" + Uri.encode(firstName)
                    + "&Last_Name=" + Uri.encode(lastName)
                    + "&Mobile_Number=" + Uri.encode(mobile)
                    + "&Email_Id=" + Uri.encode(email)
                    + "&Address=" + Uri.encode(address)
                    + "&State=" + Uri.encode(state)
                    + "&Stateid=" + Uri.encode(stateId)
                    + "&City=" + Uri.encode(city)
                    + "&Pin_Code=" + Uri.encode(pinCode)
                    + "&Projectid=" + AepsApiHelper.projectId;
            // Both listeners get the loader so either can dismiss it.
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                    new NewRegistrationResponseListener(this, progressDialog), new NewRegistrationErrorListener(this, progressDialog));
            RequestQueue queue = Volley.newRequestQueue(getContext());
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(request);
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * setError also re-enables the error display that clearErrors turns off.
     */
    public void showError(TextInputLayout layout, TextInputEditText field, String message) {
        layout.setError(message);
        field.requestFocus();
    }

    /**
     * Disabling each layout's error removes any message left from a previous submit.
     */
    public void clearErrors() {
        firstNameLayout.setErrorEnabled(false);
        lastNameLayout.setErrorEnabled(false);
        mobileLayout.setErrorEnabled(false);
        emailLayout.setErrorEnabled(false);
        addressLayout.setErrorEnabled(false);
        cityLayout.setErrorEnabled(false);
        pinCodeLayout.setErrorEnabled(false);
    }

    // Called after a successful registration: the form is emptied for the next member.
    public void resetForm() {
        firstNameField.setText("");
        lastNameField.setText("");
        mobileField.setText("");
        emailField.setText("");
        addressField.setText("");
        cityField.setText("");
        pinCodeField.setText("");
        // Returns the spinners to entry 0. When the position changes, the selection handlers store
        // that entry, which validation rejects if it is the "Select …" placeholder.
        memberTypeSpinner.setSelection(0);
        stateSpinner.setSelection(0);
        clearErrors();
    }
}
