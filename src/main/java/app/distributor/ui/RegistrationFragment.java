/*
 * Collects a new member's registration details and submits them to the server. When the view is
 * created, it applies optional theme colors and texts from AepsApiHelper, reads the phone number
 * from the arguments, and requests the member-type and state lists; picking a state then requests
 * that state's cities. The spinner listeners write the current selections into public fields.
 * onClick reads those fields, validates them in a fixed order and stops at the first failure. Only
 * when every check passes does it show a loader and send all values as percent-encoded query
 * parameters of a GET request to the registration endpoint.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.common.AppUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

/**
 * The fragment passes itself to every response and error listener it builds, and all of its state
 * is held in public fields.
 */
public class RegistrationFragment extends Fragment implements View.OnClickListener {

    public Button submitButton;
    public TextInputLayout firstNameLayout,lastNameLayout,zipLayout,emailLayout;
    public TextInputEditText firstNameField,lastNameField,zipField,emailField;
    public SearchableSpinner stateSpinner,districtSpinner,memberTypeSpinner;
    /**
     * These fields hold the input and selection state that onClick reads. They start as empty
     * strings, which onClick rejects in the same way as a placeholder selection.
     */
    public String firstName = "",lastName= "",phone= "",email= "",zipCode= "",state= "",stateId= "";
    public String district= "",registrationStatus= "",registrationMessage= "",memberType= "",memberTypeId= "",memberTypeCode= "";
    public ScrollView scrollView;
    public LinearLayout.LayoutParams layoutParams  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * These are parallel lookup arrays indexed by spinner position: the entry at index i must
     * describe the i-th spinner item. If an array that a selection listener indexes is null or
     * shorter than the item list, that listener throws.
     */
    public String[] memberTypeNames,memberTypeValues,memberTypeCodes,stateIds,cityIds,stateNames,cityNames;
    public TextView phoneText,aadharErrorText,titleText,personalInfoText,contactInfoText;
    public LinearLayout registrationLayout;
    /**
     * Holds the result of the last email pattern check, which is set both when the email field
     * loses focus and on submit.
     */
    public boolean emailValid;
    public RegistrationFragment() {
    }

    /**
     * Form-encodes the value as UTF-8, then turns the "+" that URLEncoder uses for spaces into
     * "%20". A literal plus is already "%2B" at that point, so only spaces change: "a+b c" becomes
     * "a%2Bb+c" and then "a%2Bb%20c". A null value throws from URLEncoder.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_registration, container, false);
        firstNameLayout = (TextInputLayout)rootView.findViewById(R.id.nameLayout);
        lastNameLayout =(TextInputLayout)rootView.findViewById(R.id.last_nameLayout);
        zipLayout = (TextInputLayout)rootView.findViewById(R.id.zipLayout);
        emailLayout =(TextInputLayout)rootView.findViewById(R.id.emailLayout);
        firstNameField =(TextInputEditText) rootView.findViewById(R.id.nameField);
        lastNameField = (TextInputEditText)rootView.findViewById(R.id.last_nameField);
        zipField = (TextInputEditText)rootView.findViewById(R.id.zipField);
        emailField = (TextInputEditText)rootView.findViewById(R.id.emailField);
        titleText =  (TextView)rootView.findViewById(R.id.text_title);
        personalInfoText = (TextView)rootView.findViewById(R.id.txt_personal_info);
        contactInfoText = (TextView)rootView.findViewById(R.id.txt_contact_info);
        submitButton = (Button) rootView.findViewById(R.id.button1);
        scrollView = (ScrollView)rootView.findViewById(R.id.scroll_view);
        registrationLayout = (LinearLayout)rootView.findViewById(R.id.linear_layout_registration);
        phoneText = (TextView)rootView.findViewById(R.id.phoneText);
        memberTypeSpinner = (SearchableSpinner)rootView.findViewById(R.id.sp_member_type);
        stateSpinner = (SearchableSpinner)rootView.findViewById(R.id.sp_state_register);
        districtSpinner = (SearchableSpinner)rootView.findViewById(R.id.sp_dist_register);
        // Theming runs only when themeEnabled is non-empty and equals "True", ignoring case. Each
        // color or text below is applied only if its own setting is non-empty, so any unset value
        // keeps the layout default.
        if(!AepsApiHelper.themeEnabled.equalsIgnoreCase("")){
            if (AepsApiHelper.themeEnabled.equalsIgnoreCase("True")){
                if (!AepsApiHelper.backgroundColor.equalsIgnoreCase(""))
                {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException for a string it cannot parse, so a malformed
                    // setting makes view creation fail.
                    scrollView.setBackgroundColor(Color.parseColor(AepsApiHelper.backgroundColor));
                    registrationLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.backgroundColor));
                }
                if (!AepsApiHelper.buttonBackgroundColor.equalsIgnoreCase(""))
                {
                    submitButton.setBackgroundColor(Color.parseColor(AepsApiHelper.buttonBackgroundColor));
                }
                if (!AepsApiHelper.titleColor.equalsIgnoreCase(""))
                {
                    titleText.setTextColor(Color.parseColor(AepsApiHelper.titleColor));
                }
                if (!AepsApiHelper.buttonTextColor.equalsIgnoreCase(""))
                {
                    submitButton.setTextColor(Color.parseColor(AepsApiHelper.buttonTextColor));
                }
                if (!AepsApiHelper.personalInfoColor.equalsIgnoreCase(""))
                {
                    personalInfoText.setTextColor(Color.parseColor(AepsApiHelper.personalInfoColor));
                }
                if (!AepsApiHelper.contactInfoColor.equalsIgnoreCase(""))
                {
                    contactInfoText.setTextColor(Color.parseColor(AepsApiHelper.contactInfoColor));
                }
                if (!AepsApiHelper.buttonText.equalsIgnoreCase(""))
                {
                    submitButton.setText(AepsApiHelper.buttonText);
                }
                if (!AepsApiHelper.titleText.equalsIgnoreCase(""))
                {
                    titleText.setText(AepsApiHelper.titleText);
                }
                if (!AepsApiHelper.personalInfoText.equalsIgnoreCase(""))
                {
                    personalInfoText.setText(AepsApiHelper.personalInfoText);
                }
                if (!AepsApiHelper.contactInfoText.equalsIgnoreCase(""))
                {
                    contactInfoText.setText(AepsApiHelper.contactInfoText);
                }
            }
        }
        submitButton.setOnClickListener(this);
        // The phone number arrives as the "Phone" argument and is shown in a plain TextView. If
        // the arguments exist but lack that key, getString returns null and phone becomes null.
        if (getArguments() != null) {
            phone = getArguments().getString("Phone");
            phoneText.setText(phone);
        }
        Context context = getActivity();
        aadharErrorText = new TextView(context);
        aadharErrorText.setLayoutParams(layoutParams);
        aadharErrorText.setText("*Invalid Aadhar Number");
        aadharErrorText.setTextColor(Color.argb(255,255,61,0));
        aadharErrorText.setTextSize(12.0f);
        // Typing in the first name field clears its error, so a message set by onClick disappears
        // as soon as the user edits the field.
        firstNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                firstNameLayout.setErrorEnabled(false);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The zip field follows the same clearing rule.
        zipField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                zipLayout.setErrorEnabled(false);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Validates the email only when the field loses focus, using the same pattern as onClick.
        // An invalid address gets an error. A valid one does not clear an earlier error here; the
        // text watcher below clears it on the next edit.
        emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    email = emailField.getText().toString();
                    String emailPattern = "^([A-Za-z0-9_\\-\\.]){1,}\\@([A-Za-z0-9_\\-\\.]){1,}\\.([A-Za-z]){2,4}$";
                    Pattern p = Pattern.compile(emailPattern);
                    Matcher m = p.matcher(email);
                    emailValid = m.matches();
                    if (!emailValid) {
                        emailLayout.setError("*Invalid Email");
                    }
                }
            }
        });
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                emailLayout.setErrorEnabled(false);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The member-type and state requests are both queued here, each on its own new queue with
        // a 60000 ms timeout and one retry. The state request is sent only if the device is still
        // online after the first request was queued.
        if (AepsApiHelper.isOnline(getActivity())) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(ApiConfig.baseUrl).append("membertypeapi?");
            stringBuilder.append("&Projectid=").append(AepsApiHelper.projectId);
            String url = stringBuilder.toString();
            // JsonArrayRequest is sent with a null body. A response that is not a JSON array
            // reaches the error listener as a parse error instead of the response listener.
            Request jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new MemberTypeResponseListener(this), new MemberTypeErrorListener(this));
            RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonArrayRequest);
            if (AepsApiHelper.isOnline(getActivity())) {
                StringBuilder stateUrlBuilder = new StringBuilder();
                stateUrlBuilder.append(ApiConfig.baseUrl).append("statebind?");
                stateUrlBuilder.append("&Projectid=").append(AepsApiHelper.projectId);
                String stateUrl = stateUrlBuilder.toString();
                Request stateRequest = new JsonArrayRequest(Request.Method.GET, stateUrl, null, new StateListResponseListener(this), new StateListErrorListener(this));
                RequestQueue stateQueue = Volley.newRequestQueue(getActivity());
                stateRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                stateQueue.add(stateRequest);
            }
            else {
                Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        // Position i indexes three parallel arrays at once, so memberTypeNames, memberTypeValues
        // and memberTypeCodes must follow the same order as the spinner items. Selecting the first
        // item, for example, sets memberType, memberTypeId and memberTypeCode from index 0.
        memberTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                memberType = memberTypeNames[i];
                memberTypeId = memberTypeValues[i];
                memberTypeCode = memberTypeCodes[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // state takes the displayed item text while stateId comes from stateIds at the
                // same position. The two stay paired only if stateIds follows the spinner's order.
                state = adapterView.getItemAtPosition(i).toString();
                stateId = stateIds[i];
                if (AepsApiHelper.isOnline(getActivity())) {
                    // The "Select State *" placeholder, matched ignoring case, triggers no city
                    // request. Any other item sends citybind with its stateid; position 3, for
                    // example, sends stateIds[3]. Each selection builds a new queue, so quick
                    // changes can leave several city requests in flight.
                    if (!state.equalsIgnoreCase("Select State *")){
                        if (AepsApiHelper.isOnline(getActivity())) {
                            StringBuilder cityUrlBuilder = new StringBuilder();
                            cityUrlBuilder.append(ApiConfig.baseUrl).append("citybind?").append("stateid=").append(stateId);
                            cityUrlBuilder.append("&Projectid=").append(AepsApiHelper.projectId);
                            String cityUrl = cityUrlBuilder.toString();
                            Request cityRequest = new JsonArrayRequest(Request.Method.GET, cityUrl, null, new CityListResponseListener(RegistrationFragment.this), new CityListErrorListener(RegistrationFragment.this));
                            RequestQueue cityQueue = Volley.newRequestQueue(getActivity());
                            cityRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                            cityQueue.add(cityRequest);
                        } else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the displayed district text is kept for submission, and it is sent as
                // CityName.
                district = adapterView.getItemAtPosition(i).toString();
                String cityId = stateNames[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        return rootView;
    }
    @Override
    public void onClick(View view) {
        // progressDialog is a local variable here and is handed to both registration callbacks
        // rather than stored in a field.
        ProgressDialog progressDialog;
        switch (view.getId()) {
            case R.id.button1:
                firstName = AppUtils.getText(firstNameField);
                lastName = AppUtils.getText(lastNameField);
                zipCode = AppUtils.getText(zipField);
                email = AppUtils.getText(emailField);
                String memberErrorText = "Select Member Type *";
                String stateErrorText = "Select State *";
                String cityErrorText = "Select District *";
                // The checks run in the order member type, first name, last name, state, district,
                // zip, then email, and only the first failing one reports. The branches after the
                // name checks clear the name errors so that one message shows at a time.
                if (memberType.equalsIgnoreCase(memberErrorText)|| memberType.equalsIgnoreCase("")) {
                    AepsApiHelper.showErrorDialog(getActivity(),memberErrorText);
                }
                else if(firstName.length()==0) {
                    firstNameLayout.setError("*Please Fill in First Name");
                    firstNameField.requestFocus();
                }
                else if(lastName.length()==0) {
                    // The first name has passed by this point, so its stale error is cleared
                    // before the last name is flagged.
                    firstNameLayout.setErrorEnabled(false);
                    lastNameLayout.setError("*Please Fill in Last Name");
                    lastNameField.requestFocus();
                }

                else if (state.equalsIgnoreCase(stateErrorText) || state.equalsIgnoreCase("")) {
                    AepsApiHelper.showErrorDialog(getActivity(),stateErrorText);
                    firstNameLayout.setErrorEnabled(false);
                    lastNameLayout.setErrorEnabled(false);
                }
                else if (district.equalsIgnoreCase("Select City *") || district.equalsIgnoreCase("")) {
                    // The district is rejected when it is empty or equal to "Select City *",
                    // ignoring case, and the dialog shows the cityErrorText message.
                    AepsApiHelper.showErrorDialog(getActivity(),cityErrorText);
                    firstNameLayout.setErrorEnabled(false);
                    lastNameLayout.setErrorEnabled(false);
                }
                else if(zipCode.length()<6) {
                    // Only the length is checked: "56001" has 5 characters and is rejected, while
                    // any input of 6 or more characters passes, whether it is digits or not.
                    firstNameLayout.setErrorEnabled(false);
                    lastNameLayout.setErrorEnabled(false);
                    zipLayout.setError("*Please Fill in Zip Code");
                    zipField.requestFocus();
                }
                else if(email.length()==0) {
                    firstNameLayout.setErrorEnabled(false);
                    lastNameLayout.setErrorEnabled(false);
                    zipLayout.setErrorEnabled(false);
                    emailLayout.setError("Please Enter Email-Id");
                    emailField.requestFocus();
                }
                else{
                        // The pattern is checked again here because the email field may still have
                        // focus when submit is tapped, and in that case the focus check has not
                        // yet run.
                        String emailPattern = "^([A-Za-z0-9_\\-\\.]){1,}\\@([A-Za-z0-9_\\-\\.]){1,}\\.([A-Za-z]){2,4}$";
                        Pattern p = Pattern.compile(emailPattern);
                        Matcher m = p.matcher(email);
                        emailValid = m.matches();
                        // An invalid address sets an error but does not move focus, unlike the
                        // other field checks.
                        if (!emailValid)
                        {
                            emailLayout.setError("*Invalid Mail");
                        }
                        else {
                            if (AepsApiHelper.isOnline(getActivity())) {
                                // Only these local copies are encoded, so the public fields keep
                                // the raw text the user entered.
                                String firstNameStr, lastNameStr, phoneStr, emailStr, stateStr, districtStr, zipStr, memberTypeIdStr, memberTypeNameStr, memberCodeStr;
                                firstNameStr = firstName;
                                lastNameStr = lastName;
                                phoneStr = phone;
                                emailStr = email;
                                stateStr = state;
                                districtStr = district;
                                zipStr = zipCode;
                                memberTypeIdStr = memberTypeId;
                                memberTypeNameStr = memberType;
                                memberCodeStr = memberTypeCode;
                                if (AepsApiHelper.isOnline(getActivity())) {
                                    progressDialog = ProgressDialog.show(getContext(), null, null, true);
                                    progressDialog.setContentView(R.layout.custom_loader);
                                    Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    ImageView imageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                                    // Gets a Glide RequestManager bound to this fragment's
                                    // lifecycle, so the loader image load follows the fragment
                                    // rather than the activity.
                                    com.bumptech.glide.Glide.get(getContext()).getRequestManagerRetriever()
                                            .get(this)
                                            .load(R.drawable.asclate_mini)
                                            .into(imageView);


                                    // Each value is percent-encoded before going into the URL.
                                    // For example, "Tamil Nadu" becomes "Tamil%20Nadu".
                                    firstNameStr = encodeParam(firstNameStr);
                                    lastNameStr = encodeParam(lastNameStr);
                                    phoneStr = encodeParam(phoneStr);
                                    emailStr = encodeParam(emailStr);
                                    stateStr = encodeParam(stateStr);
                                    districtStr = encodeParam(districtStr);
                                    zipStr = encodeParam(zipStr);
                                    memberTypeIdStr = encodeParam(memberTypeIdStr);
                                    memberTypeNameStr = encodeParam(memberTypeNameStr);
                                    memberCodeStr = encodeParam(memberCodeStr);


                                    // Every parameter, including the first, is written with a
                                    // leading "&", so the query begins "registration?&FirstName=".
                                    // Projectid is appended as it is, without going through
                                    // encodeParam.
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append(ApiConfig.baseUrl).append("registration?");
                                    stringBuilder.append("&FirstName=").append(firstNameStr);
                                    stringBuilder.append("&LastName=").append(lastNameStr);
                                    stringBuilder.append("&Mobileno=").append(phoneStr);
                                    stringBuilder.append("&EmailId=").append(emailStr);
                                    stringBuilder.append("&StateName=").append(stateStr);
                                    stringBuilder.append("&CityName=").append(districtStr);
                                    stringBuilder.append("&Zipcode=").append(zipStr);
                                    // Member_id is filled from memberTypeId and MemberTypeId from
                                    // memberTypeCode; keep this mapping when renaming either side.
                                    stringBuilder.append("&Member_id=").append(memberTypeIdStr);
                                    stringBuilder.append("&Member_Type=").append(memberTypeNameStr);
                                    stringBuilder.append("&MemberTypeId=").append(memberCodeStr);
                                    stringBuilder.append("&Projectid=").append(AepsApiHelper.projectId);

                                    String url = stringBuilder.toString();
                                    // The dialog goes to both the success listener and the error
                                    // listener along with the fragment; nothing in this method
                                    // closes it.
                                    Request jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new StatusResponseListener(this, progressDialog), new RegistrationErrorListener(this, progressDialog));
                                    RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                                    // This uses the same policy as the lookup requests. A slow
                                    // server can keep the loader up for about 180000 ms across
                                    // both attempts: 60000 ms for the first, then 120000 ms for
                                    // the retry.
                                    jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                                    requestQueue.add(jsonArrayRequest);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                            else {
                                Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
}
