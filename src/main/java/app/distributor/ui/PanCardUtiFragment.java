/*
 * Fragment with five tappable layouts that fetch details, add tokens, check a status, check a
 * token, or open a web portal. Each network action shows a transparent loader with an animated
 * image, builds a GET URL from ApiConfig.baseUrl, AepsApiHelper.memberId and
 * AepsApiHelper.projectId, and hands Volley a response and error listener each built with this
 * fragment. Fields are public and shared, so dialog, loaderDialog, the form strings and the flags
 * set here are reachable by those listeners. showAddTokenDialog and showPanRequestDialog draw into
 * the existing dialog field, so onClick must create it before either is called.
 */
package app.distributor.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

import app.distributor.api.ApiConfig;
import app.aeps.util.AepsApiHelper;

public class PanCardUtiFragment extends Fragment implements View.OnClickListener
{

    /**
     * These five layouts act as buttons; all of them report to this fragment's onClick, which
     * tells them apart by view id.
     */
    public RelativeLayout utiDetailLayout,addTokenLayout,checkStatusLayout,checkTokenLayout,portalLayout;
    /**
     * Replaced by every request that shows a loader, so it only refers to the most recent one.
     */
    public ProgressDialog loaderDialog;
    public ProgressDialog progressDialog;
    public ImageView closeImage;

    public TextInputLayout customerNameLayout,locationLayout,contactPersonLayout,pincodeLayout,stateLayout,emailLayout,mobileLayout;
    public TextInputEditText customerNameEdit,locationEdit,contactPersonEdit,pincodeEdit,stateEdit,emailEdit,mobileEdit;
    /**
     * Form values outlive the request dialog: showPanRequestDialog writes each non-empty value
     * back into its field, and a submit overwrites all seven with trimmed input.
     */
    public String customerName="",address="",contactPerson="",pincode="",state="",email="",mobile="";
    public String lastMessage="";

    public TextInputLayout tokenLayout;
    public TextInputEditText tokenEdit;
    /**
     * isTokenRequest is "True" after the add-token tile and "" after the status tile, marking
     * which path was started last.
     */
    public String tokenNumber="",responseStatus="",isTokenRequest="",responseMessage="";


    public TextInputLayout tokenCheckLayout;
    public TextInputEditText tokenCheckEdit;
    public Button addTokenButton,submitButton,checkTokenButton;
    /**
     * A new Dialog is made on some taps; the helper methods then swap its content with
     * setContentView instead of making their own.
     */
    public Dialog dialog;

    public PanCardUtiFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_pan_card_uti, container, false);

        utiDetailLayout = (RelativeLayout)view.findViewById(R.id.view_ripple);
        addTokenLayout = (RelativeLayout)view.findViewById(R.id.view_ripple_2);
        checkStatusLayout = (RelativeLayout)view.findViewById(R.id.view_ripple_3);
        checkTokenLayout = (RelativeLayout)view.findViewById(R.id.view_ripple_4);
        portalLayout = (RelativeLayout)view.findViewById(R.id.view_ripple_5);

        // Adding a tile needs both a listener here and a matching case in onClick's switch.
        utiDetailLayout.setOnClickListener(this);
        addTokenLayout.setOnClickListener(this);
        checkStatusLayout.setOnClickListener(this);
        checkTokenLayout.setOnClickListener(this);
        portalLayout.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Each case matches one of the five layouts wired in onCreateView; a view id outside them
        // falls through and does nothing.
        switch (view.getId())
        {
            case R.id.view_ripple:

                FragmentActivity activity = getActivity();
                // Set before the request goes out so the dialog field is ready for
                // showPanRequestDialog, which fills the existing dialog but does not create one.
                dialog = new Dialog(activity);
                if (AepsApiHelper.isOnline(getActivity()))
                {
                    if (AepsApiHelper.isOnline(getActivity()))
                    {
                        // ProgressDialog.show builds an indeterminate dialog; its content is then
                        // replaced with the custom loader layout and a transparent window
                        // background so only the image shows. requireNonNull throws if the dialog
                        // has no window.
                        loaderDialog = ProgressDialog.show(getContext(), null, null, true);
                        loaderDialog.setContentView(R.layout.custom_loader);
                        Objects.requireNonNull(loaderDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Must come after setContentView, since the image view only exists in the
                        // loader layout once it is set.
                        final ImageView customLoader = loaderDialog.findViewById(R.id.gif_img_custom_loader);

                        Glide.with(getActivity())
                                .load(R.drawable.asclate_mini)
                                .into(customLoader);

                        // With memberId 12 and projectId 3 this gives baseUrl +
                        // "utidetail?member_id=12&Projectid=3".
                        String url = new StringBuilder().append(ApiConfig.baseUrl).append("utidetail?").append("member_id=").append(AepsApiHelper.memberId).append("&Projectid=").append(AepsApiHelper.projectId).toString();
                        UtiDetailResponseListener responseListener = new UtiDetailResponseListener(this);
                        UtiDetailErrorListener errorListener = new UtiDetailErrorListener(this);
                        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,responseListener,errorListener);
                        // A new request queue is made for every request instead of one shared
                        // queue.
                        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                        // 60000 ms first timeout with one retry; with Volley's default backoff
                        // multiplier of 1 the retry allows 120000 ms, so an unresponsive server
                        // can keep the loader up for about three minutes.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        requestQueue.add(stringRequest);

                    }
                    else
                    {
                        Toast.makeText(getContext(), getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getContext(), getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.view_ripple_2:
                // Marks the add-token path; the status tile below resets it to "".
                isTokenRequest = "True";
                activity = getActivity();
                // A fresh dialog per tap keeps views from an earlier dialog out of
                // showAddTokenDialog.
                dialog = new Dialog(activity);
                if (AepsApiHelper.isOnline(getActivity()))
                {
                    showAddTokenDialog();

                }
                else
                {
                    Toast.makeText(getContext(), getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.view_ripple_3:
                isTokenRequest="";
                if (AepsApiHelper.isOnline(getActivity()))
                {
                    if (AepsApiHelper.isOnline(getActivity()))
                    {
                        loaderDialog = ProgressDialog.show(getContext(), null, null, true);
                        loaderDialog.setContentView(R.layout.custom_loader);
                        Objects.requireNonNull(loaderDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        final ImageView customLoader = loaderDialog.findViewById(R.id.gif_img_custom_loader);

                        Glide.with(getActivity())
                                .load(R.drawable.asclate_mini)
                                .into(customLoader);

                        // Same parameters as the detail request, only the endpoint differs.
                        String url = new StringBuilder().append(ApiConfig.baseUrl).append("checkutistatusapi?").append("member_id=").append(AepsApiHelper.memberId).append("&Projectid=").append(AepsApiHelper.projectId).toString();

                        UtiStatusResponseListener responseListener = new UtiStatusResponseListener(this);
                        UtiStatusErrorListener errorListener = new UtiStatusErrorListener(this);

                        StringRequest stringRequest = new StringRequest(Request.Method.GET,url,responseListener,errorListener);
                        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        requestQueue.add(stringRequest);

                    }
                    else
                    {
                        Toast.makeText(getContext(), getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getContext(), getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
                }
                break;
            // Unlike the other cases there is no online check here; the check button's listener
            // receives the fragment and works from tokenCheckEdit.
            case R.id.view_ripple_4:
                activity = getActivity();
                dialog = new Dialog(activity);
                dialog.setContentView(R.layout.checktokenstatus_dialog);
                // Back presses and outside touches don't close it; closing is left to the
                // img_close listener.
                dialog.setCancelable(false);
                tokenCheckLayout = dialog.findViewById(R.id.til_token_number_check);

                tokenCheckEdit = dialog.findViewById(R.id.edt_token_number_check);

                checkTokenButton = dialog.findViewById(R.id.btn_check_token);
                closeImage = dialog.findViewById(R.id.img_close);
                closeImage.setOnClickListener(new TokenCheckCloseListener(this));

                checkTokenButton.setOnClickListener(new TokenCheckClickListener(this));

                dialog.show();
                break;
            case R.id.view_ripple_5:
                // Opens a fixed portal address as a browsable ACTION_VIEW intent; startActivity
                // throws ActivityNotFoundException if no installed app can handle it.
                if (AepsApiHelper.isOnline(getActivity()))
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse("https://www.psaonline.utiitsl.com/psaonline/"));
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(getContext(), getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Fills the existing dialog field with the add-token form and shows it; dialog must already be
     * set, as the add-token case of onClick does. The button validates the entry and hands it to
     * addTokenRequest.
     */
    public void showAddTokenDialog()
    {
        dialog.setContentView(R.layout.addtokens_dialog);
        // Cannot be dismissed by back or outside touch; only the close image dismisses it.
        dialog.setCancelable(false);
        tokenLayout = dialog.findViewById(R.id.til_token_number);

        tokenEdit = dialog.findViewById(R.id.edt_token_number);

        addTokenButton = dialog.findViewById(R.id.btn_add_token);
        closeImage = dialog.findViewById(R.id.img_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        addTokenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimmed, so " 7 " becomes "7" and whitespace-only input counts as empty.
                tokenNumber = tokenEdit.getText().toString().trim();
                if (tokenNumber.equalsIgnoreCase(""))
                {
                    tokenLayout.setError("Enter Token Number");
                    tokenEdit.requestFocus();
                }
                else
                {
                    // Clears a leftover error from an earlier empty attempt before sending.
                    tokenLayout.setErrorEnabled(false);
                    if (AepsApiHelper.isOnline(getActivity()))
                    {

                        // The same dialog goes to addTokenRequest so its response listener can
                        // reach the dialog that started the request.
                        addTokenRequest(tokenNumber, dialog);
                    }
                    else
                    {
                        Toast.makeText(getContext(), getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * Shows the loader and sends the token count to the addtokenapi endpoint. The online check is
     * repeated here because it runs later than the check in onClick, on the button tap.
     */
    private void addTokenRequest(String tokenNumber, final Dialog dialogue)
    {
        String url;
        if (AepsApiHelper.isOnline(getActivity()))
        {
            loaderDialog = ProgressDialog.show(getContext(), null, null, true);
            loaderDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(loaderDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final ImageView customLoader = loaderDialog.findViewById(R.id.gif_img_custom_loader);

            Glide.with(getActivity())
                    .load(R.drawable.asclate_mini)
                    .into(customLoader);

            // The token value is URL-encoded: "5" stays "5", while "5 6" becomes "5+6" so it
            // cannot split the query string.
            url = new StringBuilder().append(ApiConfig.baseUrl).append("addtokenapi?").append("member_id=").append(AepsApiHelper.memberId).append("&no_of_token=").append(encodeParam(tokenNumber)).append("&Projectid=").append(AepsApiHelper.projectId).toString();

            // The response listener gets both the fragment and the form dialog; the error listener
            // gets only the fragment.
            UtiAddTokenResponseListener responseListener = new UtiAddTokenResponseListener(this, dialogue);
            AddTokenErrorListener errorListener = new AddTokenErrorListener(this);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,responseListener,errorListener);
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);

        }
        else
        {
            Toast.makeText(getContext(), getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the existing dialog field with a seven-field request form, pre-filled from the saved
     * strings, and shows it. Submit validates the fields in order and only sends through
     * uploadRequest when all pass.
     */
    public void showPanRequestDialog()
    {
        dialog.setContentView(R.layout.request_uti_pan_dialog);
        dialog.setCancelable(false);
        customerNameLayout = dialog.findViewById(R.id.til_customer_name);
        locationLayout = dialog.findViewById(R.id.til_location);
        contactPersonLayout = dialog.findViewById(R.id.til_contact_person);
        pincodeLayout = dialog.findViewById(R.id.til_pincode);
        stateLayout = dialog.findViewById(R.id.til_state);
        emailLayout = dialog.findViewById(R.id.til_email);
        mobileLayout = dialog.findViewById(R.id.til_mobile);

        customerNameEdit = dialog.findViewById(R.id.edt_customer_name);
        locationEdit = dialog.findViewById(R.id.edt_location);
        contactPersonEdit = dialog.findViewById(R.id.edt_contact_person);
        pincodeEdit = dialog.findViewById(R.id.edt_pincode);
        stateEdit = dialog.findViewById(R.id.edt_state);
        emailEdit = dialog.findViewById(R.id.edt_email);
        mobileEdit = dialog.findViewById(R.id.edt_mobile);

        submitButton = dialog.findViewById(R.id.btn_submit);

        closeImage = dialog.findViewById(R.id.img_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Empty saved values are skipped so the layout's own empty state stays unchanged.
        if (!customerName.equalsIgnoreCase("")){customerNameEdit.setText(customerName);}
        if (!address.equalsIgnoreCase("")){locationEdit.setText(address);}
        if (!contactPerson.equalsIgnoreCase("")){contactPersonEdit.setText(contactPerson);}
        if (!pincode.equalsIgnoreCase("")){pincodeEdit.setText(pincode);}
        if (!state.equalsIgnoreCase("")){stateEdit.setText(state);}
        if (!email.equalsIgnoreCase("")){emailEdit.setText(email);}
        if (!mobile.equalsIgnoreCase("")){mobileEdit.setText(mobile);}


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All seven values are saved before validating, so text from a failed submit is
                // still pre-filled the next time the form opens.
                customerName = customerNameEdit.getText().toString().trim();
                address = locationEdit.getText().toString().trim();
                contactPerson = contactPersonEdit.getText().toString().trim();
                pincode = pincodeEdit.getText().toString().trim();
                state = stateEdit.getText().toString().trim();
                email = emailEdit.getText().toString().trim();
                mobile = mobileEdit.getText().toString().trim();

                // Checks run top to bottom and the first failure wins; each failing branch sets
                // one error and disables the other six so only one message shows. With both name
                // and address empty, only the name error appears.
                if (customerName.equalsIgnoreCase(""))
                {
                    customerNameLayout.setError("Enter Customer Name");
                    locationLayout.setErrorEnabled(false);
                    contactPersonLayout.setErrorEnabled(false);
                    pincodeLayout.setErrorEnabled(false);
                    stateLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    customerNameEdit.requestFocus();
                }
                else if (address.equalsIgnoreCase(""))
                {
                    locationLayout.setError("Enter Address");
                    customerNameLayout.setErrorEnabled(false);
                    contactPersonLayout.setErrorEnabled(false);
                    pincodeLayout.setErrorEnabled(false);
                    stateLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    locationEdit.requestFocus();
                }
                else if (contactPerson.equalsIgnoreCase(""))
                {
                    contactPersonLayout.setError("Enter Contact Person Name");
                    locationLayout.setErrorEnabled(false);
                    customerNameLayout.setErrorEnabled(false);
                    pincodeLayout.setErrorEnabled(false);
                    stateLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    contactPersonEdit.requestFocus();
                }
                else if (pincode.equalsIgnoreCase(""))
                {
                    pincodeLayout.setError("Enter PIN Code");
                    locationLayout.setErrorEnabled(false);
                    contactPersonLayout.setErrorEnabled(false);
                    customerNameLayout.setErrorEnabled(false);
                    stateLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    pincodeEdit.requestFocus();
                }
                else if (pincode.length() < 6)
                {
                    pincodeLayout.setError("Enter 6-Digit PIN Code");
                    locationLayout.setErrorEnabled(false);
                    contactPersonLayout.setErrorEnabled(false);
                    customerNameLayout.setErrorEnabled(false);
                    stateLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    pincodeEdit.requestFocus();
                }
                else if (state.equalsIgnoreCase(""))
                {
                    stateLayout.setError("Enter State");
                    locationLayout.setErrorEnabled(false);
                    contactPersonLayout.setErrorEnabled(false);
                    pincodeLayout.setErrorEnabled(false);
                    customerNameLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    stateEdit.requestFocus();
                }
                else if (email.equalsIgnoreCase(""))
                {
                    emailLayout.setError("Enter Email ID");
                    locationLayout.setErrorEnabled(false);
                    contactPersonLayout.setErrorEnabled(false);
                    pincodeLayout.setErrorEnabled(false);
                    stateLayout.setErrorEnabled(false);
                    customerNameLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    emailEdit.requestFocus();
                }
                else if (mobile.equalsIgnoreCase(""))
                {
                    mobileLayout.setError("Enter Mobile Number");
                    locationLayout.setErrorEnabled(false);
                    contactPersonLayout.setErrorEnabled(false);
                    pincodeLayout.setErrorEnabled(false);
                    stateLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    customerNameLayout.setErrorEnabled(false);
                    mobileEdit.requestFocus();
                }
                else if (mobile.length() < 10)
                {
                    mobileLayout.setError("Enter 10-Digit Mobile Number");
                    locationLayout.setErrorEnabled(false);
                    contactPersonLayout.setErrorEnabled(false);
                    pincodeLayout.setErrorEnabled(false);
                    stateLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    customerNameLayout.setErrorEnabled(false);
                    mobileEdit.requestFocus();
                }
                else
                {
                    // All errors are cleared before the request so none stays visible while the
                    // loader is up.
                    customerNameLayout.setErrorEnabled(false);
                    locationLayout.setErrorEnabled(false);
                    contactPersonLayout.setErrorEnabled(false);
                    pincodeLayout.setErrorEnabled(false);
                    stateLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    if (AepsApiHelper.isOnline(getActivity()))
                    {

                        // Passes the saved field values and the shared dialog, not the parameters
                        // of any earlier call.
                        uploadRequest(customerName, address, contactPerson, pincode, state, email, mobile, dialog);
                    }
                    else
                    {
                        Toast.makeText(getContext(), getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        dialog.show();
    }

    /**
     * Sends the seven form values to the utiregiapi endpoint as query parameters after showing the
     * loader. The online check is repeated because time passes between the tap and this call.
     */
    private void uploadRequest(String customerName, String address,
                               String contactPerson, String pincode, String state,
                               String email, String mobile, final Dialog dialogue)
    {

        if (AepsApiHelper.isOnline(getActivity()))
        {
            loaderDialog = ProgressDialog.show(getContext(), null, null, true);
            loaderDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(loaderDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final ImageView customLoader = loaderDialog.findViewById(R.id.gif_img_custom_loader);

            Glide.with(getActivity())
                    .load(R.drawable.asclate_mini)
                    .into(customLoader);

            // Each user value is encoded, so "Ram Kumar" becomes "Ram+Kumar" and an "&" in an
            // address becomes "%26" instead of starting a new parameter. memberId and projectId
            // are appended as they are.
            String url = new StringBuilder().append(ApiConfig.baseUrl).append("utiregiapi?").append("Member_id=").append(AepsApiHelper.memberId).append("&Customer_Name=").append(encodeParam(customerName)).append("&Address=").append(encodeParam(address)).append("&Contact_Person_Name=").append(encodeParam(contactPerson)).append("&Pin_Code=").append(encodeParam(pincode)).append("&State=").append(encodeParam(state)).append("&Email_Id=").append(encodeParam(email)).append("&Mobile_No=").append(encodeParam(mobile)).append("&Projectid=").append(AepsApiHelper.projectId).toString();

            // The response listener receives the form dialog as well as the fragment; the error
            // listener receives only the fragment.
            PanRequestResponseListener responseListener = new PanRequestResponseListener(this, dialogue);
            PanRequestErrorListener errorListener = new PanRequestErrorListener(this);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,responseListener,errorListener);
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);

        }
        else
        {
            Toast.makeText(getContext(), getString(R.string.offline_text),Toast.LENGTH_SHORT).show();

        }
    }

    // Encodes a user-entered value so it can be placed in a URL query string.
    private static String encodeParam(String value)
    {
        // Every Java platform must support UTF-8, so this encode call is what runs in practice.
        try {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // Fallback for the checked exception; it returns the raw, unencoded text.
            return value;
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

}
