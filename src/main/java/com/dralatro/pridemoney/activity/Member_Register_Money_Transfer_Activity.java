/*
 * Collects a new member's name, city, pin code and address for a mobile number passed in by the
 * caller, and validates the fields one at a time. It then sends them as a GET registration
 * request. Validation stops at the first failing field, shows its error and clears every other
 * field's error. Text values are URL-encoded before being put into the query string. The reply
 * goes to RegisterResponseListener, which gets the loading dialog and this activity.
 */
package com.dralatro.pridemoney.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import app.common.AppUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import app.distributor.api.ApiConfig;
import app.aeps.util.AepsApiHelper;
import app.services.core.util.RegisterErrorListener;
import app.services.core.util.RegisterResponseListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import android.graphics.Color;

public class Member_Register_Money_Transfer_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each layout shows the error text for the edit field of the same name. Every validation
     * branch shows one error and disables the others.
     */
    public TextInputLayout tilMobileNumber,
            tilFirstName,
            tilLastName,
            tilPinCode,
            tilCity,
            tilAddress;

    public TextInputEditText edtMobileNumber,
            edtFirstName,
            edtLastName,
            edtPinCode,
            edtCity,
            edtAddress;

    public ImageView imgBack;
    public Button btnAddMember;

    /**
     * These hold the last values read in onClick. After a successful submit, the four name and
     * place fields hold their URL-encoded form.
     */
    public String mobileNumber = "",
            firstName = "",
            lastName = "",
            pinCode = "",
            city = "",
            address = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member__register__money__transfer_);
        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that supplies one.
        getSupportActionBar().hide();

        //Initialize
        imgBack = (ImageView) findViewById(R.id.img_back);

        tilMobileNumber = (TextInputLayout) findViewById(R.id.til_mobile_number);
        tilFirstName = (TextInputLayout) findViewById(R.id.til_f_name);
        tilLastName = (TextInputLayout) findViewById(R.id.til_l_name);
        tilPinCode = (TextInputLayout) findViewById(R.id.til_pin_code);
        tilCity = (TextInputLayout) findViewById(R.id.til_city);
        tilAddress = (TextInputLayout) findViewById(R.id.til_address);

        edtMobileNumber = (TextInputEditText) findViewById(R.id.edt_mobile);
        edtFirstName = (TextInputEditText) findViewById(R.id.edt_f_name);
        edtLastName = (TextInputEditText) findViewById(R.id.edt_l_name);
        edtPinCode = (TextInputEditText) findViewById(R.id.edt_pin_code);
        edtCity = (TextInputEditText) findViewById(R.id.edt_city);
        edtAddress = (TextInputEditText) findViewById(R.id.edt_address);

        btnAddMember = (Button) findViewById(R.id.btn_add_member);

        Intent intent = getIntent();
        // getExtras() returns null when the launching intent has no extras. Callers must therefore
        // always supply "mobile_number".
        mobileNumber = intent.getExtras().getString("mobile_number");

        edtMobileNumber.setText(mobileNumber);

        // The number comes from the caller, so its layout is disabled and the user cannot edit it
        // here.
        tilMobileNumber.setEnabled(false);

        imgBack.setOnClickListener(this);
        btnAddMember.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_back:
                finish();
                break;

            case R.id.btn_add_member:

                // The values are re-read from the edit fields on every tap. Earlier encoding of
                // these fields is overwritten, so text is never encoded twice.
                firstName = AppUtils.getText(edtFirstName);
                lastName = AppUtils.getText(edtLastName);
                pinCode = AppUtils.getText(edtPinCode);
                city = AppUtils.getText(edtCity);
                address = AppUtils.getText(edtAddress);

                // Fields are checked in this order: first name, last name, city, empty pin code,
                // short pin code, address. Only the first failure is reported.
                if (firstName.equalsIgnoreCase("")) {
                    tilFirstName.setError("Enter First Name");
                    tilLastName.setErrorEnabled(false);
                    tilCity.setErrorEnabled(false);
                    tilPinCode.setErrorEnabled(false);
                    tilAddress.setErrorEnabled(false);
                    // This sets the field as focusable. It does not move focus to it.
                    edtFirstName.setFocusable(true);

                } else if (lastName.equalsIgnoreCase("")) {
                    tilLastName.setError("Enter Last Name");
                    tilFirstName.setErrorEnabled(false);
                    tilCity.setErrorEnabled(false);
                    tilPinCode.setErrorEnabled(false);
                    tilAddress.setErrorEnabled(false);
                    edtLastName.setFocusable(true);

                } else if (city.equalsIgnoreCase("")) {
                    tilCity.setError("Enter City Name");
                    tilLastName.setErrorEnabled(false);
                    tilFirstName.setErrorEnabled(false);
                    tilPinCode.setErrorEnabled(false);
                    tilAddress.setErrorEnabled(false);

                    edtCity.setFocusable(true);

                } else if (pinCode.equalsIgnoreCase("")) {
                    tilPinCode.setError("Enter Pin Code");
                    tilLastName.setErrorEnabled(false);
                    tilCity.setErrorEnabled(false);
                    tilFirstName.setErrorEnabled(false);
                    tilAddress.setErrorEnabled(false);

                    edtPinCode.setFocusable(true);

                } else if (pinCode.length() < 6) {
                    tilPinCode.setError("Enter 6-Digit Pin Code");
                    tilLastName.setErrorEnabled(false);
                    tilCity.setErrorEnabled(false);
                    tilFirstName.setErrorEnabled(false);
                    tilAddress.setErrorEnabled(false);

                    edtPinCode.setFocusable(true);

                } else if (address.equalsIgnoreCase("")) {
                    tilAddress.setError("Enter Address");
                    tilLastName.setErrorEnabled(false);
                    tilCity.setErrorEnabled(false);
                    tilPinCode.setErrorEnabled(false);
                    tilFirstName.setErrorEnabled(false);

                    edtAddress.setFocusable(true);
                } else {

                    // All checks passed, so any error left from an earlier tap is cleared before
                    // sending.
                    tilFirstName.setErrorEnabled(false);
                    tilLastName.setErrorEnabled(false);
                    tilCity.setErrorEnabled(false);
                    tilPinCode.setErrorEnabled(false);
                    tilAddress.setErrorEnabled(false);

                    if (AepsApiHelper.isOnline(Member_Register_Money_Transfer_Activity.this)) {

                        if (AepsApiHelper.isOnline(this)) {
                            // The indeterminate loader is shown until a listener handles the
                            // response.
                            ProgressDialog progressDialog = ProgressDialog.show(this, null, null, true);
                            // Replaces the default dialog content with the custom loader layout,
                            // so the loader image can be found in the dialog's window.
                            progressDialog.setContentView(R.layout.custom_loader);

                            ImageView imageView = AppUtils.findLoaderImage(Color.TRANSPARENT,progressDialog.getWindow(),progressDialog,R.id.gif_img_custom_loader);

                            AppUtils.loadGif(R.drawable.asclate_mini,Glide.with(this),imageView);

                            // Encoding is done only after validation, so the empty-string checks
                            // run on the raw text.
                            firstName = encodeQueryValue(firstName);
                            lastName = encodeQueryValue(lastName);
                            address = encodeQueryValue(address);
                            city = encodeQueryValue(city);


                            //This Urls is required the parameter for adding the new member of particular mobile number
                            String addMemberUrl =
                                    ApiConfig.baseUrl + "moneyregistration?" +
                                            "memberid=" + AepsApiHelper.memberId
                                            + "&tpass=" + AepsApiHelper.tpass
                                            + "&Mobile_no=" + encodeQueryValue(mobileNumber)
                                            + "&firstname=" + firstName
                                            + "&lastname=" + lastName
                                            + "&Address=" + address
                                            + "&City=" + city
                                            + "&State_code=19"
                                            + "&State_name=Rajasthan"
                                            + "&Pin_code=" + encodeQueryValue(pinCode)
                                            + "&Projectid=" + AepsApiHelper.projectId;

                            // Both listeners hold the same dialog, so either outcome can deal with
                            // the loader.
                            RegisterResponseListener responseListener = new RegisterResponseListener(progressDialog, this);
                            RegisterErrorListener errorListener = new RegisterErrorListener(progressDialog);

                            Request addMemberRequest = new StringRequest(Request.Method.GET, addMemberUrl, responseListener, errorListener);
                            // A new Volley queue is created for each submit.
                            RequestQueue requestQueue = Volley.newRequestQueue(Member_Register_Money_Transfer_Activity.this);

                            // Volley's policy here allows a 60000 ms first timeout and 1 retry.
                            // With a multiplier of 1.0, the retry waits 120000 ms.
                            addMemberRequest.setRetryPolicy(new DefaultRetryPolicy(
                                    60000,
                                    1,
                                    1.0F));

                            requestQueue.add(addMemberRequest);

                        } else {
                            Toast.makeText(this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        Toast.makeText(this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();

                    }
                }
                break;
        }
    }

    /**
     * Form-encodes the value as UTF-8, then turns the '+' that URLEncoder uses for spaces into
     * "%20". A literal '+' in the input is already "%2B" by then, so it is not changed. A null
     * value becomes an empty string.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return "";
        }
        try {
            // For example, "Main Road" becomes "Main+Road" and then "Main%20Road", and "a&b"
            // becomes "a%26b".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback returns the
            // raw value only if encoding by that name fails.
            return value;
        }
    }
}
