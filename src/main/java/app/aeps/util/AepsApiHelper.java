/*
 * Static helpers shared by the login, dashboard, recharge, money-transfer and AEPS screens. Each
 * network method first checks connectivity, builds a URL from the session values held in this
 * class's public static fields, sends it through a new Volley queue, and on reply writes straight
 * into the views of the Activity it was given after casting it to the screen it expects. Login
 * runs as a chain: saved or typed credentials lead to a T-PIN dialog, whose verify button encodes
 * a freshly generated random code and calls checkTpin, checkTpinSecond or checkOTP. completeLogin,
 * given an accepted member record, saves the session to SharedPreferences, and openHome then picks
 * the dashboard by role. syncSession has to run whenever the core session fields change, because
 * many screens read mirrored copies of the mobile number, passwords, reference id and email.
 */
package app.aeps.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;
import com.dralatro.pridemoney.activity.AEPSActivity;
import com.dralatro.pridemoney.activity.BeneficiaryListActivity;
import com.dralatro.pridemoney.activity.FirstActivity;
import com.dralatro.pridemoney.activity.MainActivity;
import com.dralatro.pridemoney.activity.PaymentHostActivity;
import com.dralatro.pridemoney.activity.MainDistributerActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.distributor.api.ApiConfig;
import app.distributor.ui.AddMoneyFragment;
import app.model.PlanItem;
import app.common.AppUtils;

/**
 * Holds no instance state: every member is static, so the session values, theme strings and dialog
 * views below are shared by every screen for the life of the process. A value written by one
 * screen is exactly what the next request from any other screen sends.
 */
public class AepsApiHelper {
    /**
     * Views of the T-PIN dialog on screen. showTPinDialog and showTPinSecondDialog rebind them
     * each time they inflate a dialog, so they always point at the most recently shown one. The
     * button listeners read the typed text through them.
     */
    public static TextInputEditText tpinInput,otpInput;
    /**
     * Input layouts whose error text the verify buttons set and the text watchers clear as soon as
     * the user types.
     */
    public static TextInputLayout tpinLayout,otpLayout;
    /**
     * The get-T-PASS link of the first-login dialog; pressing it calls loadTPass.
     */
    public static TextView tpassText;
    /**
     * Buttons of the first-login dialog, rebound and given new click listeners each time
     * showTPinDialog runs.
     */
    public static Button verifyTpinButton,verifyOtpButton,cancelTpinButton;
    /**
     * The last T-PIN dialog created. Its cancel buttons dismiss it, and completeLogin dismisses it
     * if it is still showing before the home screen opens.
     */
    public static AlertDialog activeDialog;
    /**
     * T-PIN and OTP as typed when a verify button was last pressed; they are read from the fields
     * at click time, not while typing.
     */
    public static String tpin,otp;

    /**
     * Header views of the second-login dialog, which ProfileListener fills with the member's
     * photo, name and id.
     */
    public static CircleImageView profileImage;
    public static TextView userNameText,memberIdText;
    /**
     * Buttons of the second-login dialog, rebound by every showTPinSecondDialog call.
     */
    public static Button cancelTpinSecondButton;
    public static Button verifyTpinSecondButton;

    /**
     * Random parts rebuilt by the generate methods each time a T-PIN dialog opens: 10 digits, 5
     * lowercase and 10 uppercase letters, joined in that order before encoding.
     */
    public static String randomDigits ="";
    public static String randomLowercase="";
    public static String randomUppercase="";
    /**
     * Settings.Secure.ANDROID_ID, read again before every T-PIN or OTP check and sent as
     * Device_ID.
     */
    public static String deviceId="";
    /**
     * Set by checkMember to "Beneficiary" when the reply lists at least one beneficiary and to
     * "Add_Beneficiary" when the list is empty.
     */
    public static String kycStatusBeneficiary="";
    /**
     * Filled by checkKyc from the KYC reply. kycStatus and kycMessage are cleared at the start of
     * each reply, while kycCustomerName keeps its old value when the new one is empty.
     */
    public static String kycStatus="";
    public static String kycMessage="";
    public static String kycCustomerName="";

/*************************** Start Global Variables **********************************************/
    /**
     * Global Variables
     */
    public static String memberId="",mobileNo="",tpass="",cpass="",walletAmount="",loginType="",
            projectId="",userType="",referenceId="",encodedMemberId="";
    public static boolean aepsRegistrationStatus,amountLimitStatus;
    public static String aboutBackgroundColor="",aboutDescription="",aboutDetailBackgroundColor="",aboutImageUrl="",aboutTextColor="",
            aboutTitle="",aboutTitleColor="",showAboutSection="";
    public static String accentColor="",primaryColor="";
    public static String addressBackgroundColor="",callText="",callTextColor="",emailBackgroundColor="",emailHelpText="",
            emailHelpTextColor="",phoneBackgroundColor="",supportBackgroundColor="",supportEnabled="",visitText="",
            visitTextColor="";
    public static String amountHint="",cardColor="",customerNameHint="",dueDateHint="",payNowText="",
            transactionPassword="";
    /**
     * androidId seeds deviceUniqueId in syncSession, and userPhone is rewritten there from
     * mobileNo on every sync.
     */
    public static String androidId="",userId="",userPhone="";
    public static boolean directLogin,permissionsGranted;
    public static String appTitle="";
    public static String backgroundColor="",contactInfoColor="",contactInfoText="",personalInfoColor="",personalInfoText="";
    public static String bottomBackgroundColor="",buttonLabel="",titleLabel="";
    public static String buttonBackgroundColor="";
    public static String buttonColor="";
    public static String buttonText="";
    public static String buttonTextColor="";
    public static String buttonTextValue="",cardBackgroundColor="",secondCardBackgroundColor="",titleTextValue="";
    public static String changePasswordHeaderBottomText="",changePasswordHeaderBottomTextColor="",changePasswordMainbg="",changePasswordStatus="",changePasswordSubmitButtonBgColor="",
            changePasswordSubmitButtonText="",changePasswordSubmitButtonTextColor="";
    public static String circleCode="";
    public static String circleId="";
    public static boolean contactPermissionGranted;
    public static String postButtonBgColor="",postButtonText="",postButtonTextColor="",postSubmitBgColor="",postSubmitText="",
            postSubmitTextColor="",preButtonBgColor="",preButtonText="",preButtonTextColor="",preSubmitBgColor="",
            preSubmitText="",preSubmitTextColor="",row4BgColor="",rowBgColor="";
    public static boolean contactsPermissionGranted;
    /**
     * Mirrors of tpass and cpass under other names. syncSession overwrites them, so a value
     * written to them directly lasts only until the next sync.
     */
    public static String cPass="",tPass="";
    public static String customColorEnabled="",detailsText="",detailsTextColor="",headerText="";
    public static String customerName="",customerNumber="";
    public static String customThemeEnabled="";
    public static String datacardButtonPostpaidBgColor="",datacardButtonPostpaidTxt="",datacardButtonPostpaidTxtColor="",datacardButtonPrepaidBgColor="",datacardButtonPrepaidTxt="",
            datacardButtonPrepaidTxtColor="",datacardHeaderBottomTxt="",datacardHeaderBottomTxtColor="",datacardMainbg1="",datacardMainbg2="",
            datacardStatus="",datacardSubmitPostpaidBgColor="",datacardSubmitPostpaidTxt="",datacardSubmitPostpaidTxtColor="",datacardSubmitPrepaidBgColor="",
            datacardSubmitPrepaidTxt="",datacardSubmitPrepaidTxtColor="";
    /**
     * deviceUniqueId is filled from androidId by syncSession only while it is still empty, so once
     * set it is not replaced there.
     */
    public static String detailsColor="",detailsLabel="",deviceUniqueId="",footerColor="",footerLabel="",
            headerLabel="",logoUrl="",pageBackgroundColor="",templateType="",welcomeColor="",
            welcomeLabel="";
    public static String dthBgColor1="",dthBgColor2="",dthHeadBottomTxt="",dthHeadBottomTxtColor="",dthStatus="";
    /**
     * emailId is overwritten with userEmail on every syncSession.
     */
    public static String emailId="",merchantKey="",payuKey="",saltKey="";
    /**
     * The menu, profile-colour and divider fields here get defaults from the navigationView values
     * in fetchSettings whenever they are empty strings.
     */
    public static String headerBgColor="",headerCustomEnabled="",headerTitle="",horizontalDividerColor="",mainBgColor="",
            menuBgColor="",menuCustomEnabled="",menuItemBgColor="",payuSalt="",profileMailColor="",
            profileNameColor="",razorpayKey="",verticalDividerColor="";
    public static String headerColor="";
    public static String headerTextColor="";
    public static String helpCallText="",helpCallTextBgColor="",helpCallTextColor="",helpHeaderBottomText="",helpHeaderBottomTextColor="",
            helpMailText="",helpMailTextBgColor="",helpMailTextColor="",helpMainbg="",helpStatus="",
            helpVisitText="",helpVisitTextBgColor="",helpVisitTextColor="";
    public static String layoutBackgroundColor="";
    public static String listMode="";
    public static boolean loggedOut;
    /**
     * Another copy of mobileNo, kept current by syncSession.
     */
    public static String mobileNumber="";
    /**
     * Navigation feed values. fetchSettings copies them into the menu fields above, and only when
     * navigationViewStatus is "True".
     */
    public static String navigationViewEmailTextColor="",navigationViewHorizontalDividerColor="",navigationViewItemBgColor="",navigationViewMainbg="",navigationViewNameTextColor="",
            navigationViewStatus="",navigationViewVerticalDividerColor="";
    public static String operatorCode="";
    /**
     * userMobile, among these recharge fields, is the one syncSession rewrites from mobileNo.
     */
    public static String postpaidButtonColor="",postpaidButtonText="",postpaidButtonTextColor="",postpaidTabText="",prepaidButtonColor="",
            prepaidButtonText="",prepaidButtonTextColor="",prepaidTabText="",rechargeBackgroundColor="",rechargeCardColor="",
            rechargeTitle="",selectedAmount="",selectedTabColor="",selectedTabTextColor="",unselectedTabColor="",
            unselectedTabTextColor="",userMobile="";
    public static String referralCode="";
    /**
     * rfId copies referenceId in syncSession, while requestCard and requestCardService send
     * referenceId itself as RFXXXX.
     */
    public static String rfId="";
    /**
     * templateId picks the dashboard layout. loadHomeData copies it into loginType, and openHome
     * falls back to loginType when it is empty. userEmail is loaded from prefs in openHome and
     * from the login reply in completeLogin.
     */
    public static String templateId="",userEmail="";
    public static String themeBackgroundColor="";
    public static String themeButtonColor="",themeButtonText="",themeButtonTextColor="",themeTitleColor="",themeTitleText="";
    public static String themeCardColor="",themeHeaderColor="";
    public static String themeEnabled="";
    public static String titleColor="";
    public static String titleText="";
    public static String titleTextColor="";
    /**
     * userName comes from the "name" pref in openHome or from the member's Name in completeLogin;
     * an empty Name keeps the previous value.
     */
    public static String userName="";
    public static String utilityColor="",utilityShape="",utilityWidth="",yourThemeShow="";
    public static String aboutStatus="",broadbandStatus="",busStatus="",challanStatus="",creditStatus="",
            dashboardStatus="",electricityStatus="",fingerprintStatus="",flightStatus="",gasStatus="",
            googlePlayStatus="",insuranceStatus="",landlineStatus="",metroStatus="",rechargeStatus="",
            signupStatus="",splashLoginStatus="",trainStatus="",waterStatus="";
/*************************** End Global Variables **********************************************/

    /**
     * To Show Error Message
     */
    public static void showErrorDialog(Activity context, String message) {
        // Shows a banner through the Alerter library instead of a dialog. The title and text are
        // set only when alerter.alert is non-null; otherwise the banner still shows with just the
        // icon and background colour.
        com.tapadoo.alerter.Alerter alerter = com.tapadoo.alerter.Alerter.create(context);
        if (alerter.alert != null)
            alerter.alert.setTitle("Error !");
        if (alerter.alert != null)
            alerter.alert.setText(message);
        alerter.setIcon(R.drawable.ic_error_outline_black_24dp);
        alerter.setBackgroundColorRes(R.color.colorAccent);
        alerter.show();
    }

    /**
     * To Show Error Message Using Alert Dialog
     */
    public static void showErrorAlert(Activity context, String message) {
        // Builds a FancyAlertDialog titled "Error". Its OK and Cancel buttons both run empty
        // listeners, so neither button changes the calling screen. The background and the OK
        // button share one colour and Cancel is grey; the pending, success and waiting variants
        // below repeat this recipe with their own title, icon and colour.
        com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder popupBuilder = new com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder(context);
        popupBuilder.title = "Error";
        popupBuilder.message = message;
        popupBuilder.animation = com.shashank.sony.fancydialoglib.Animation.SIDE;
        // cancel=false makes the popup non-cancelable, so the user has to press one of its two
        // buttons.
        popupBuilder.cancel = false;
        popupBuilder.icon = R.drawable.ic_close;
        popupBuilder.visibility = com.shashank.sony.fancydialoglib.Icon.Visible;
        popupBuilder.bgColor = Color.parseColor("#d50000");
        popupBuilder.positiveBtnText = "OK";
        popupBuilder.pBtnColor = Color.parseColor("#d50000");
        popupBuilder.pListener = new com.shashank.sony.fancydialoglib.FancyAlertDialogListener() {
            @Override
            public void OnClick() {

            }
        };
        popupBuilder.negativeBtnText = "Cancel";
        popupBuilder.nBtnColor = Color.parseColor("#FFA9A7A8");
        popupBuilder.nListener = new com.shashank.sony.fancydialoglib.FancyAlertDialogListener() {
            @Override
            public void OnClick() {

            }
        };
        // Nothing is shown until build() runs; every field set above must be assigned before this
        // call.
        popupBuilder.build();
    }

    /**
     * To Show Pending Message Using Alert Dialog
     */
    public static void showPendingAlert(Activity context, String message) {
        // Same popup as showErrorAlert but titled "Pending" with the hint icon; both buttons leave
        // the calling screen as it is.
        com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder popupBuilder = new com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder(context);
        popupBuilder.title = "Pending";
        popupBuilder.message = message;
        popupBuilder.animation = com.shashank.sony.fancydialoglib.Animation.SIDE;
        popupBuilder.cancel = false;
        popupBuilder.icon = R.drawable.ic_hint;
        popupBuilder.visibility = com.shashank.sony.fancydialoglib.Icon.Visible;
        popupBuilder.bgColor = Color.parseColor("#ffd600");
        popupBuilder.positiveBtnText = "OK";
        popupBuilder.pBtnColor = Color.parseColor("#ffd600");
        popupBuilder.pListener = new com.shashank.sony.fancydialoglib.FancyAlertDialogListener() {
            @Override
            public void OnClick() {

            }
        };
        popupBuilder.negativeBtnText = "Cancel";
        popupBuilder.nBtnColor = Color.parseColor("#FFA9A7A8");
        popupBuilder.nListener = new com.shashank.sony.fancydialoglib.FancyAlertDialogListener() {
            @Override
            public void OnClick() {

            }
        };
        popupBuilder.build();
    }

    /**
     * To Show Success Message Using Alert Dialog
     */
    public static void showSuccessAlert(Activity context, String message) {
        // Success variant of the same popup; it neither finishes nor changes the calling screen.
        com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder popupBuilder = new com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder(context);
        popupBuilder.title = "Success";
        popupBuilder.message = message;
        popupBuilder.animation = com.shashank.sony.fancydialoglib.Animation.SIDE;
        popupBuilder.cancel = false;
        popupBuilder.icon = R.drawable.ic_right;
        popupBuilder.visibility = com.shashank.sony.fancydialoglib.Icon.Visible;
        popupBuilder.bgColor = Color.parseColor("#1b5e20");
        popupBuilder.positiveBtnText = "OK";
        popupBuilder.pBtnColor = Color.parseColor("#1b5e20");
        popupBuilder.pListener = new com.shashank.sony.fancydialoglib.FancyAlertDialogListener() {
            @Override
            public void OnClick() {

            }
        };
        popupBuilder.negativeBtnText = "Cancel";
        popupBuilder.nBtnColor = Color.parseColor("#FFA9A7A8");
        popupBuilder.nListener = new com.shashank.sony.fancydialoglib.FancyAlertDialogListener() {
            @Override
            public void OnClick() {

            }
        };
        popupBuilder.build();
    }

    /**
     * Success popup whose OK and Cancel both finish the screen, so the user leaves the beneficiary
     * list whichever button is pressed. The cast happens only at click time, so the Activity
     * passed in must be a BeneficiaryListActivity; any other type fails with ClassCastException
     * when a button is pressed, not when the popup is built.
     */
    public static void showSuccessAlertAndFinishBeneficiary(final Activity context, String message) {
        com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder popupBuilder = new com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder(context);
        popupBuilder.title = "Success";
        popupBuilder.message = message;
        popupBuilder.animation = com.shashank.sony.fancydialoglib.Animation.SIDE;
        popupBuilder.cancel = false;
        popupBuilder.icon = R.drawable.ic_right;
        popupBuilder.visibility = com.shashank.sony.fancydialoglib.Icon.Visible;
        popupBuilder.bgColor = Color.parseColor("#1b5e20");
        popupBuilder.positiveBtnText = "OK";
        popupBuilder.pBtnColor = Color.parseColor("#1b5e20");
        popupBuilder.pListener = new com.shashank.sony.fancydialoglib.FancyAlertDialogListener() {
            @Override
            public void OnClick() {
                ((BeneficiaryListActivity)context).finish();
            }
        };
        popupBuilder.negativeBtnText = "Cancel";
        popupBuilder.nBtnColor = Color.parseColor("#FFA9A7A8");
        popupBuilder.nListener = new com.shashank.sony.fancydialoglib.FancyAlertDialogListener() {
            @Override
            public void OnClick() {
                ((BeneficiaryListActivity)context).finish();
            }
        };
        popupBuilder.build();
    }

    /**
     * Same look as showPendingAlert under the title "Waiting"; sendRecharge uses it for a recharge
     * the server reports as Pending.
     */
    public static void showWaitingAlert(Activity context, String message) {
        com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder popupBuilder = new com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder(context);
        popupBuilder.title = "Waiting";
        popupBuilder.message = message;
        popupBuilder.animation = com.shashank.sony.fancydialoglib.Animation.SIDE;
        popupBuilder.cancel = false;
        popupBuilder.icon = R.drawable.ic_hint;
        popupBuilder.visibility = com.shashank.sony.fancydialoglib.Icon.Visible;
        popupBuilder.bgColor = Color.parseColor("#ffd600");
        popupBuilder.positiveBtnText = "OK";
        popupBuilder.pBtnColor = Color.parseColor("#ffd600");
        popupBuilder.pListener = new com.shashank.sony.fancydialoglib.FancyAlertDialogListener() {
            @Override
            public void OnClick() {

            }
        };
        popupBuilder.negativeBtnText = "Cancel";
        popupBuilder.nBtnColor = Color.parseColor("#FFA9A7A8");
        popupBuilder.nListener = new com.shashank.sony.fancydialoglib.FancyAlertDialogListener() {
            @Override
            public void OnClick() {

            }
        };
        popupBuilder.build();
    }


    /***************************** Start API Calling ************************************************************/

    /**
     * To Load Bank List
     */
    public static void loadBankList(final Activity context) {
        // Fills the AEPS bank spinner. The Activity must be an AEPSActivity, because the reply is
        // written straight into its bankNames, bankCodes and bankSpinner. When offline it shows
        // only a toast and leaves the spinner untouched.
        if (AepsApiHelper.isOnline(context)) {

            // Plain GET with no query values and no loader; the reply is one JSON object holding
            // Status and a Bank array.
            JsonObjectRequest submitRequest = new JsonObjectRequest(Request.Method.GET, "http://banks.lookup.example/Aepsbanklist.aspx?", null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Only a Status of "True", in any letter case, rebuilds the lists.
                                // Any other status, a missing key or a network failure leaves the
                                // current spinner contents as they were.
                                if (response.getString("Status").equalsIgnoreCase("True")) {
                                    // Both arrays get one extra slot, so index 0 is the "Select
                                    // Bank *" prompt with code "0" and reply item i goes to index
                                    // i+1. With 3 banks the arrays have length 4 and the third
                                    // bank sits at index 3, so a spinner position maps directly to
                                    // the bankCodes entry at the same index.
                                    JSONArray bankListResponse = response.getJSONArray("Bank");
                                    ((AEPSActivity) context).bankNames = new String[bankListResponse.length()+1];
                                    ((AEPSActivity) context).bankCodes = new String[bankListResponse.length()+1];
                                    ((AEPSActivity) context).bankNames[0] = "Select Bank *";
                                    ((AEPSActivity) context).bankCodes[0] = "0";
                                    for (int i = 0; i < bankListResponse.length(); i++) {
                                        JSONObject bankObject = bankListResponse.getJSONObject(i);
                                        ((AEPSActivity) context).bankNames[i+1] = bankObject.getString("Bank_Name");
                                        ((AEPSActivity) context).bankCodes[i+1] = bankObject.getString("Bank_iINNo");
                                    }
                                    ((AEPSActivity) context).bankSpinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, ((AEPSActivity) context).bankNames));
                                    ((AEPSActivity) context).bankSpinner.setTitle("Select Bank");
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged; the spinner keeps whatever it
                                // showed before.
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // Each call creates its own request queue; no queue is shared across the class.
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            // 60 000 ms timeout, one retry and backoff multiplier 1.0. Volley adds timeout ×
            // multiplier to the timeout on each retry, so the retry waits 120 000 ms and an
            // unresponsive server takes up to about three minutes to reach the error listener.
            // Every request below uses this policy except sendRecharge.
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            // Offline path: nothing is queued and no loader is shown.
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Looks up a remitter by mobile number on moneytranfer and, depending on Error_Code, offers
     * the member list or customer registration in a popup. The loader is shown before the request
     * and dismissed first thing in both the reply and the error listener.
     */
    public static void checkMember(final Activity context, final String mobileNumber) {
        if (AepsApiHelper.isOnline(context)) {
            final ProgressDialog dialog;
            // Indeterminate ProgressDialog whose content is swapped for the custom loader layout,
            // with Glide playing the animated drawable in its image view. Every loader-showing
            // method below repeats these four steps.
            dialog = ProgressDialog.show(context, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            ImageView gifImageView = AppUtils.findLoaderImage(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
            Glide.with(context).load(R.drawable.asclate_mini).into(gifImageView);
            StringBuilder builder = new StringBuilder();
            // memberid, tpass and Projectid come from the static session, so login must already
            // have filled them; the mobile number is appended without encoding.
            builder.append(ApiConfig.baseUrl).append("moneytranfer?").append("memberid=").append(memberId)
                    .append("&tpass=").append(tpass).append("&Mobile_no=").append(mobileNumber)
                    .append("&Projectid=").append(projectId);
            StringRequest submitRequest = new StringRequest(Request.Method.GET, builder.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    dialog.dismiss();
                    try {
                        JSONObject data = new JSONObject(response);
                        String errorCode = data.getString("Error_Code");
                        // Error_Code "200" means the customer exists. Its Coustomer_Name goes to
                        // the popup's button, and its Benificiary list only decides
                        // kycStatusBeneficiary.
                        if (errorCode.equalsIgnoreCase("200")) {
                            String customerName = data.getString("Coustomer_Name");
                            JSONArray beneficiaryArray = data.getJSONArray("Benificiary");
                            // A non-empty list sets "Beneficiary" and an empty one sets
                            // "Add_Beneficiary"; the two branches together cover every length.
                            if (beneficiaryArray.length() != 0) {
                                kycStatusBeneficiary = "Beneficiary";
                            } else if (beneficiaryArray.length() == 0) {
                                kycStatusBeneficiary = "Add_Beneficiary";
                            }
                            com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder popupBuilder = new com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder(context);
                            popupBuilder.title = "Success";
                            popupBuilder.message = "Click on MEMBER LIST Button for get Member List";
                            popupBuilder.animation = com.shashank.sony.fancydialoglib.Animation.SIDE;
                            popupBuilder.cancel = false;
                            popupBuilder.icon = R.drawable.ic_right;
                            popupBuilder.visibility = com.shashank.sony.fancydialoglib.Icon.Visible;
                            popupBuilder.bgColor = Color.parseColor("#1b5e20");
                            popupBuilder.positiveBtnText = "Member List";
                            popupBuilder.pBtnColor = Color.parseColor("#1b5e20");
                            // The Member List button hands the mobile number and customer name to
                            // MemberListClickListener.
                            popupBuilder.pListener = new MemberListClickListener(context, mobileNumber, customerName);
                            popupBuilder.negativeBtnText = "Cancel";
                            popupBuilder.nBtnColor = Color.parseColor("#FFA9A7A8");
                            popupBuilder.nListener = new MemberListCancelListener(this);
                            popupBuilder.build();
                        } else if (errorCode.equalsIgnoreCase("311")) {
                            com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder popupBuilder = new com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder(context);
                            popupBuilder.title = "Registration";
                            popupBuilder.message = "Member Not Register";
                            popupBuilder.animation = com.shashank.sony.fancydialoglib.Animation.SIDE;
                            popupBuilder.cancel = false;
                            popupBuilder.icon = R.drawable.ic_hint;
                            popupBuilder.visibility = com.shashank.sony.fancydialoglib.Icon.Visible;
                            popupBuilder.bgColor = Color.parseColor("#ffd600");
                            popupBuilder.positiveBtnText = "Add Customer";
                            popupBuilder.pBtnColor = Color.parseColor("#ffd600");
                            popupBuilder.pListener = new AddCustomerClickListener(context, mobileNumber);
                            popupBuilder.negativeBtnText = "Cancel";
                            popupBuilder.nBtnColor = Color.parseColor("#FFA9A7A8");
                            popupBuilder.nListener = new AddCustomerCancelListener(this);
                            popupBuilder.build();
                        } else {
                            showErrorAlert(context, context.getString(R.string.error));
                        }
                    } catch (JSONException e) {
                        // A reply that is not a JSON object or lacks Error_Code is only logged;
                        // the loader has already been dismissed.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure closes the loader without a message to the user.
                    dialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Loads the member's profile into the AEPS screen's labels. It also stores the mobile number,
     * city, state, zip code and email on AEPSActivity's own fields, which registerAepsAgent later
     * posts.
     */
    public static void loadAepsProfile(final Activity context) {
        if (AepsApiHelper.isOnline(context)) {
            final ProgressDialog dialog;
            dialog = ProgressDialog.show(context, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            ImageView gifImageView = AppUtils.findLoaderImage(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
            Glide.with(context).load(R.drawable.asclate_mini).into(gifImageView);
            StringBuilder builder = new StringBuilder();
            // The profile query sends both tpass and cpass from the session; loadMainProfile and
            // showTPinSecondDialog build the same URL.
            builder.append(ApiConfig.baseUrl).append("profile?").append("ClientIDs=").append("YOUR_CLIENT_ID").append("&MemberId=")
                    .append(memberId).append("&Projectid=").append(projectId).append("&tpass=").append(tpass).append("&cpass=").append(cpass);
            JsonArrayRequest submitRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            dialog.dismiss();
                            String status="";
                            try {
                                // Only the first object of the reply array is read. An empty
                                // array, or a missing key in any getString below, throws
                                // JSONException, and the fields read before that point stay
                                // updated.
                                JSONObject object = response.getJSONObject(0);
                                status = object.getString("Status");
                                // An empty Status is skipped and only "True" updates anything.
                                // Each field is written only when the server sent a non-empty
                                // value, so an empty field leaves the previous label text in
                                // place.
                                if (!status.equalsIgnoreCase("")) {
                                    if (status.equalsIgnoreCase("True")) {
                                        if (!object.getString("Name").equalsIgnoreCase(""))
                                            ((AEPSActivity) context).nameText.setText(object.getString("Name"));
                                        if (!object.getString("Id").equalsIgnoreCase(""))
                                            ((AEPSActivity) context).idText.setText(object.getString("Id"));
                                        if (!object.getString("address").equalsIgnoreCase(""))
                                            ((AEPSActivity) context).addressText.setText(object.getString("address"));
                                        if (!object.getString("mobile").equalsIgnoreCase("")) {
                                            ((AEPSActivity) context).mobileNumber = object.getString("mobile");
                                            ((AEPSActivity) context).mobileText.setText(((AEPSActivity) context).mobileNumber);
                                        }
                                        // City and state are stored together and shown as
                                        // "city/state", but the check is on city_name only: city
                                        // "Pune" with state "" shows "Pune/".
                                        if (!object.getString("city_name").equalsIgnoreCase("")) {
                                            ((AEPSActivity) context).cityName = object.getString("city_name");
                                            ((AEPSActivity) context).stateName = object.getString("state");
                                            ((AEPSActivity) context).cityStateText.setText(((AEPSActivity) context).cityName + "/" + ((AEPSActivity) context).stateName);
                                        }
                                        if (!object.getString("zip").equalsIgnoreCase("")) {
                                            ((AEPSActivity) context).zipCode = object.getString("zip");
                                            ((AEPSActivity) context).zipText.setText(((AEPSActivity) context).zipCode);
                                        }
                                        if (!object.getString("email").equalsIgnoreCase("")) {
                                            ((AEPSActivity) context).emailId = object.getString("email");
                                            ((AEPSActivity) context).emailText.setText(((AEPSActivity) context).emailId);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.dismiss();
                    // On a network failure Volley's error message is toasted after the loader
                    // closes.
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /**
     * POSTs the AEPS agent registration built from the form values stored on AEPSActivity.
     * getParams runs when Volley builds the request body, so it reads the activity's fields at
     * send time, not when this method is called.
     */
    public static void registerAepsAgent(final Activity context) {
        if (AepsApiHelper.isOnline(context)) {
            final ProgressDialog dialog;
            dialog = ProgressDialog.show(context, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            ImageView gifImageView = AppUtils.findLoaderImage(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
            Glide.with(context).load(R.drawable.asclate_mini).into(gifImageView);
            try {
                // The URL ends in "?" but carries no query; all data travels in the form-encoded
                // body from getParams.
                StringRequest submitRequest = new StringRequest(Request.Method.POST, ApiConfig.baseUrl + "aepsexagentregi?", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        JSONObject result;
                        try {
                            // The reply is parsed as a JSON array, and only its first object's
                            // Status and Message are used.
                            JSONArray array = new JSONArray(response);

                                result = array.getJSONObject(0);
                                String status = result.getString("Status");
                                String message = result.getString("Message");
                                // On success registrationStatus is cleared, the message is
                                // toasted, the activity is finished and a KYC check is queued with
                                // it as context. The context is still an AEPSActivity, so
                                // checkKyc's reply calls its showKycState.
                                if (status.equalsIgnoreCase("True")) {
                                    ((AEPSActivity) context).registrationStatus="";
                                    Toast.makeText(context,message,Toast.LENGTH_LONG).show();
                                    context.finish();
                                    checkKyc(context);
                                } else {
                                    // A refusal keeps the form open and shows the server's Message
                                    // in the error popup.
                                    showErrorAlert(context,message);
                                }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure only closes the loader.
                        dialog.dismiss();
                    }
                }) {
                    @Override
                    public Map<String, String> getParams() {
                        // Form values sent as the POST body. The three image entries come from
                        // AEPSActivity's aadharImage, panImage and photoImage strings; Member_Id
                        // and Projectid are the only entries taken from this class's session
                        // fields.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("imageaadhar", ((AEPSActivity) context).aadharImage);
                        params.put("imagepan", ((AEPSActivity) context).panImage);
                        params.put("imagephoto", ((AEPSActivity) context).photoImage);
                        params.put("Name", ((AEPSActivity) context).name);
                        params.put("Mobile_Number", ((AEPSActivity) context).mobileNumber);
                        params.put("Email_Id", ((AEPSActivity) context).emailId);
                        params.put("State_Name", ((AEPSActivity) context).stateName);
                        params.put("City_Name", ((AEPSActivity) context).cityName);
                        params.put("Zip_Code", ((AEPSActivity) context).zipCode);
                        params.put("Shop_Name", ((AEPSActivity) context).shopName);
                        params.put("Pan_Number", ((AEPSActivity) context).panNumber);
                        params.put("Aadhar_Number", ((AEPSActivity) context).aadharNumber);
                        params.put("Address", ((AEPSActivity) context).address);
                        params.put("Member_Id", memberId);
                        params.put("Benificiary_Name",  ((AEPSActivity) context).beneficiaryName);
                        params.put("Benificiary_Account_Number", ((AEPSActivity) context).accountNumber);
                        params.put("Bank_Name", ((AEPSActivity) context).bankName);
                        params.put("Ifsc_Code",  ((AEPSActivity) context).ifscCode);
                        params.put("Projectid",projectId);

                        return params;
                    }
                };
                RequestQueue requestQueue = Volley.newRequestQueue(context);
                submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                        60000,
                        1,
                        1.0f));
                // add the request object to the queue to be executed
                requestQueue.add(submitRequest);
            } catch (Exception e) {

            }
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Sends an AEPS express-deposit request. On success it starts AEPSActivity's WalletUpdateTask
     * and saves the given coordinates through saveLocation. The query uses this class's static
     * memberId, while the memberId argument is what WalletUpdateTask receives.
     */
    public static void depositAeps(final Activity context, final String memberId, final double longitude, final double latitude, String amount, String bankName, String mobileNumber) {
        if (AepsApiHelper.isOnline(context)) {
            final ProgressDialog dialog;
            dialog = ProgressDialog.show(context, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            ImageView gifImageView = AppUtils.findLoaderImage(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
            Glide.with(context).load(R.drawable.asclate_mini).into(gifImageView);
            // Only spaces are replaced with %20; any other character in the amount, bank name or
            // mobile number goes into the URL as typed.
            amount = amount.replaceAll(" ", "%20");
            bankName = bankName.replaceAll(" ", "%20");
            mobileNumber = mobileNumber.replaceAll(" ", "%20");
            StringBuilder builder = new StringBuilder();
            builder.append(ApiConfig.baseUrl).append("appaepsexpressdeposit?").append("MemberId=").append(AepsApiHelper.memberId).append("&Transaction_Amount=")
                    .append(amount).append("&Bank_Name=").append(bankName).append("&Mobile_Number=").append(mobileNumber)
                    .append("&Projectid=").append(projectId);
            JsonArrayRequest submitRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            String message;
                            try {
                                // The loader is dismissed inside the try and again in the catch,
                                // so it closes whether or not the reply parses.
                                dialog.dismiss();
                                JSONObject resultObject = response.getJSONObject(0);
                                // Location is saved only for an accepted deposit; a refusal shows
                                // the server's Message in the error popup.
                                if (resultObject.getString("Status").equalsIgnoreCase("True")) {
                                    ((AEPSActivity) context).new WalletUpdateTask().execute(String.valueOf(memberId));

                                    ((AEPSActivity) context).saveLocation(longitude,latitude);

                                    resultObject.getString("Trans_Id");

                                } else {
                                    message = resultObject.getString("Message");
                                    showErrorAlert(context, message);
                                }
                            } catch (JSONException e) {
                                dialog.dismiss();
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Reports a card payment to card.aspx and then refreshes the wallet for the member's role.
     * Parameter names are sent as they stand: transaction id in axzaa, member id in axz, remark in
     * axzaaa, amount in axza, reference number in axzz, project id in zxexzx and the session
     * referenceId in RFXXXX.
     */
    public static void requestCard(final Activity context, String transactionId, String amount, String remark, final String fragmentName, String referenceNo) {
        if (AepsApiHelper.isOnline(context)) {
            final ProgressDialog dialog;
            dialog = ProgressDialog.show(context, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            ImageView gifImageView = AppUtils.findLoaderImage(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
            Glide.with(context).load(R.drawable.asclate_mini).into(gifImageView);
            StringBuilder builder = new StringBuilder();
            // Unlike requestCardService, no argument has its spaces replaced before it is
            // appended.
            builder.append(ApiConfig.baseUrl).append("card.aspx?").append("axzaa=").append(transactionId).append("&axz=")
                    .append(memberId).append("&axzaaa=").append(remark).append("&axza=").append(amount)
                    .append("&axzz=").append(referenceNo).append("&zxexzx=").append(projectId)
                    .append("&RFXXXX=").append(referenceId);
            JsonArrayRequest submitRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            dialog.dismiss();
                            try {
                                JSONObject resultObject = response.getJSONObject(0);
                                if (resultObject.getString("Status").equalsIgnoreCase("True")) {
                                    String message = resultObject.getString("Message");
                                    showSuccessAlert(context, message);
                                    // userType "Retailer" refreshes through updateWalletAmount,
                                    // which writes to MainActivity. Every other type uses
                                    // updateDistributerWallet, which writes to
                                    // MainDistributerActivity, so the context must be the
                                    // dashboard that matches the role.
                                    if (userType.equalsIgnoreCase("Retailer"))
                                        updateWalletAmount(context);
                                    else
                                        AepsApiHelper.updateDistributerWallet(context);
                                    // For the "Add Money" fragment the context must be a
                                    // MainActivity; its fragment tagged "Add Money" has the amount
                                    // field cleared after success.
                                    if (fragmentName.equalsIgnoreCase("Add Money")) {
                                        ((AddMoneyFragment)((MainActivity)context).getSupportFragmentManager().findFragmentByTag("Add Money")).amountInput.setText("");
                                    }
                                } else {
                                    String message = resultObject.getString("Message");
                                    showErrorAlert(context, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure shows the generic error toast, then closes the loader.
                    Toast.makeText(context,R.string.error,Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Same flow as requestCard against card_service.aspx, adding the payment status in aazzaps and
     * the paid amount in aazzawc. Here the "Add Money" fragment is looked up on
     * PaymentHostActivity instead of MainActivity.
     */
    public static void requestCardService(final Activity context, String transactionId, String amount, String remark, final String fragmentName, String referenceNo, String status, String paidAmount) {
        if (AepsApiHelper.isOnline(context)) {
            final ProgressDialog dialog;
            dialog = ProgressDialog.show(context, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            ImageView gifImageView = AppUtils.findLoaderImage(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
            Glide.with(context).load(R.drawable.asclate_mini).into(gifImageView);
            // Each of the six text arguments has its spaces turned into %20 before entering the
            // query; for example, remark "add money" becomes "add%20money".
            transactionId = transactionId.replaceAll(" ", "%20");
            remark = remark.replaceAll(" ", "%20");
            amount = amount.replaceAll(" ", "%20");
            referenceNo = referenceNo.replaceAll(" ", "%20");
            status = status.replaceAll(" ", "%20");
            paidAmount = paidAmount.replaceAll(" ", "%20");
            StringBuilder builder = new StringBuilder();
            builder.append(ApiConfig.baseUrl).append("card_service.aspx?").append("axzaa=").append(transactionId).append("&axz=")
                    .append(memberId).append("&axzaaa=").append(remark).append("&axza=").append(amount)
                    .append("&axzz=").append(referenceNo).append("&aazzaps=").append(status).append("&aazzawc=")
                    .append(paidAmount).append("&zxexzx=").append(projectId)
                    .append("&RFXXXX=").append(referenceId);
            JsonArrayRequest submitRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            dialog.dismiss();
                            try {
                                // An empty reply array is ignored once the loader closes, so
                                // getJSONObject(0) is never called on it.
                                if (response.length() > 0) {
                                    JSONObject resultObject = response.getJSONObject(0);
                                    if (resultObject.getString("Status").equalsIgnoreCase("True")) {
                                        String message = resultObject.getString("Message");
                                        showSuccessAlert(context, message);
                                        if (userType.equalsIgnoreCase("Retailer"))
                                            updateWalletAmount(context);
                                        else
                                            AepsApiHelper.updateDistributerWallet(context);
                                        if (fragmentName.equalsIgnoreCase("Add Money")) {
                                            ((AddMoneyFragment) ((PaymentHostActivity) context).getSupportFragmentManager().findFragmentByTag("Add Money")).amountInput.setText("");
                                        }
                                    } else {
                                        String message = resultObject.getString("Message");
                                        showErrorAlert(context, message);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Fills AEPSActivity's service spinner from the services feed, with no loader.
     */
    public static void loadAepsMenu(final Activity context) {
        if (AepsApiHelper.isOnline(context)) {
            StringBuilder builder = new StringBuilder();
            // The request goes to a fixed services host, not ApiConfig.baseUrl, and asks for
            // type=AepsMenu.
            builder.append("http://services.gateway.example/servicesapi.aspx?ClientIDs=").append("YOUR_CLIENT_ID").append("&type=AepsMenu");
            JsonObjectRequest submitRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            JSONArray jsonArray;
                            try {
                                // Service names come from the DeshboardDetail array. Unlike the
                                // bank list there is no prompt entry, so spinner position i is
                                // reply item i.
                                jsonArray = response.getJSONArray("DeshboardDetail");
                                // An empty array keeps the existing adapter, so the spinner shows
                                // whatever it had before.
                                if(jsonArray.length()!=0) {
                                    ((AEPSActivity) context).serviceNames = new String[jsonArray.length()];
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        ((AEPSActivity) context).serviceNames[i] = jsonObject.getString("Name");
                                    }
                                    ((AEPSActivity) context).serviceSpinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, ((AEPSActivity) context).serviceNames));
                                    ((AEPSActivity) context).serviceSpinner.setTitle("Select Service");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /**
     * The datacard and landline forms' checks of operator, circle and amount, then the recharge? request that they
     * send, as the mobile recharge does: success and pending refresh the header wallet and run startOver; a refusal
     * shows the server's message.
     */
    public static void sendRecharge(final Activity context, TextInputLayout amountLayout, String operatorCode, String circleCode, String amount, String number, final Runnable startOver) {
        // Any error left on the amount field from an earlier attempt is cleared before the checks
        // run.
        amountLayout.setErrorEnabled(false);
        // Checks run in a fixed order and stop at the first failure: operator, circle, amount,
        // then connectivity. Operator and circle problems open a message dialog, while an amount
        // problem shows on the field itself.
        if (operatorCode.equals("")) {
            showMessage(context, "Select Operator");
            return;
        } else if (circleCode.equals("")) {
            showMessage(context, "Select Circle");
            return;
        } else if (amount.equals("") || amount.equals("0")) {
            amountLayout.setError("Invalid Amount");
            return;
        } else if (!isOnline(context)) {
            Toast.makeText(context, context.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            return;
        }
        // This loader is a plain ProgressDialog without the custom layout the other requests use.
        final ProgressDialog dialog = ProgressDialog.show(context, null, null, true);
        // Amount and number have spaces replaced by %20; operator and circle codes are appended as
        // given.
        String url = ApiConfig.baseUrl + "recharge?" + "memberid=" + memberId + "&tpass=" + tpass
                + "&operator_code=" + operatorCode + "&circle_code=" + circleCode + "&amount=" + amount.replaceAll(" ", "%20")
                + "&mobile_no=" + number.replaceAll(" ", "%20") + "&Projectid=" + projectId;
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            dialog.dismiss();
            try {
                JSONObject reply = new JSONArray(response).getJSONObject(0);
                String status = reply.getString("Status");
                // Both "True" and "Pending" count as taken: the wallet is refreshed and startOver
                // resets the form either way, and only the popup differs.
                if (status.equalsIgnoreCase("True") || status.equalsIgnoreCase("Pending")) {
                    // updateWalletAmount writes to MainActivity, so the form's activity must be a
                    // MainActivity for the header to update.
                    updateWalletAmount(context);
                    if (status.equalsIgnoreCase("True")) {
                        showSuccessAlert(context, reply.getString("Message"));
                    } else {
                        showWaitingAlert(context, reply.getString("Message"));
                    }
                    startOver.run();
                } else {
                    showErrorAlert(context, reply.getString("Message"));
                }
            } catch (JSONException e) {
                // An unparsable reply is only logged; the form is not reset and no popup shows.
                e.printStackTrace();
            }
        }, error -> {
            dialog.dismiss();
            // On a network failure the loader closes and a short retry hint is toasted.
            Toast.makeText(context, "Please Try Again...", Toast.LENGTH_SHORT).show();
        });
        // a timed-out recharge is not sent again, so it cannot be charged twice
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        Volley.newRequestQueue(context).add(request);
    }

    /**
     * Refreshes the retailer header wallet. With no memberId in the session it sends nothing and
     * restarts at FirstActivity instead.
     */
    public static void updateWalletAmount(final Activity context) {
        if (AepsApiHelper.isOnline(context)) {
            if(!memberId.equalsIgnoreCase("")) {
                StringBuilder builder = new StringBuilder();
                // Unlike updateDistributerWallet, this query carries Projectid.
                builder.append(ApiConfig.baseUrl).append("walletamount?").append("memberid=").append(memberId)
                        .append("&Projectid=").append(projectId).append("&tpass=").append(tpass).append("&cpass=").append(cpass);
                JsonArrayRequest submitRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                JSONObject walletObject;
                                try {
                                    walletObject = response.getJSONObject(0);
                                    // Only Status "True" with a non-empty wallet_amount changes
                                    // anything; otherwise the header keeps its old figure and
                                    // walletAmount is left as it was.
                                    boolean success = walletObject.getString("Status").equalsIgnoreCase("True");
                                    if (success) {
                                        // loginType "1" to "5" picks which template's balance
                                        // label on MainActivity gets "₹ " plus the amount, so
                                        // wallet_amount "250.50" shows as "₹ 250.50". Any other
                                        // loginType updates no label but still stores
                                        // walletAmount.
                                        if (!walletObject.getString("wallet_amount").equalsIgnoreCase("")) {
                                            // if wallet available
                                            if (loginType.equalsIgnoreCase("1"))
                                                ((MainActivity) context).walletBalanceText.setText("\u20B9 " + walletObject.getString("wallet_amount"));
                                            else if (loginType.equalsIgnoreCase("2"))
                                                ((MainActivity) context).template2WalletBalanceText.setText("\u20B9 " + walletObject.getString("wallet_amount"));
                                            else if (loginType.equalsIgnoreCase("3"))
                                                ((MainActivity) context).template3WalletBalanceText.setText("\u20B9 " + walletObject.getString("wallet_amount"));
                                            else if (loginType.equalsIgnoreCase("4"))
                                                ((MainActivity) context).template4WalletBalanceText.setText("\u20B9 " + walletObject.getString("wallet_amount"));
                                            else if (loginType.equalsIgnoreCase("5"))
                                                ((MainActivity) context).template5WalletBalanceText.setText("\u20B9 " + walletObject.getString("wallet_amount"));
                                            // walletAmount holds the raw server string, without
                                            // the currency prefix.
                                            walletAmount = walletObject.getString("wallet_amount");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                RequestQueue requestQueue = Volley.newRequestQueue(context);
                submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                        60000,
                        1,
                        1.0f));
                // add the request object to the queue to be executed
                requestQueue.add(submitRequest);
            }else{
                // NEW_TASK together with CLEAR_TASK drops every activity of the current task, so
                // back cannot return to the dashboard.
                Intent intent = new Intent(context, FirstActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Refreshes the distributor dashboard's balance and token count; the context must be a
     * MainDistributerActivity.
     */
    public static void updateDistributerWallet(final Activity context) {
        if (AepsApiHelper.isOnline(context)) {
                StringBuilder builder = new StringBuilder();
                // Same walletamount endpoint as updateWalletAmount, but without Projectid and
                // without the empty-memberId redirect.
                builder.append(ApiConfig.baseUrl).append("walletamount?").append("memberid=").append(memberId)
                        .append("&tpass=").append(tpass).append("&cpass=").append(cpass);
                JsonArrayRequest submitRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                JSONObject walletObject;
                                try {
                                    walletObject = response.getJSONObject(0);
                                    if (walletObject.getString("Status").equalsIgnoreCase("True")) {
                                        // An empty wallet_amount shows "₹ 0" and an empty
                                        // Total_Token shows "Token : 0", so the labels are never
                                        // blank after a successful reply.
                                        if (!walletObject.getString("wallet_amount").equalsIgnoreCase(""))
                                            ((MainDistributerActivity) context).walletBalanceText.setText("\u20B9 " + walletObject.getString("wallet_amount"));
                                            else
                                            ((MainDistributerActivity) context).walletBalanceText.setText("\u20B9 0");
                                            if(!walletObject.getString("Total_Token").equalsIgnoreCase(""))
                                            ((MainDistributerActivity) context).totalTokenText.setText("Token : "+walletObject.getString("Total_Token"));
                                            else
                                            ((MainDistributerActivity) context).totalTokenText.setText("Token : 0");
                                        // walletAmount is set from wallet_amount even when it is
                                        // empty, unlike the retailer path.
                                        walletAmount = walletObject.getString("wallet_amount");
                                    } else if (walletObject.getString("Status").equalsIgnoreCase("False")) {
                                        if (walletObject.getString("Message").equalsIgnoreCase("Session Id Changed")) {
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                RequestQueue requestQueue = Volley.newRequestQueue(context);
                submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                        60000,
                        1,
                        1.0f));
                // add the request object to the queue to be executed
                requestQueue.add(submitRequest);

        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }

    }

    /**
     * Loads the member's name, email and photo into MainActivity's header views; nothing happens
     * when loginType is empty.
     */
    public static void loadMainProfile(final Activity context) {
        if (AepsApiHelper.isOnline(context)) {
            StringBuilder builder = new StringBuilder();
            builder.append(ApiConfig.baseUrl).append("profile?").append("ClientIDs=").append("YOUR_CLIENT_ID").append("&MemberId=")
                    .append(memberId).append("&Projectid=").append(projectId).append("&tpass=").append(tpass).append("&cpass=").append(cpass);
            JsonArrayRequest submitRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                JSONObject profileObject = response.getJSONObject(0);
                                if (profileObject.getString("Status").equalsIgnoreCase("True")) {
                                    if(!loginType.equalsIgnoreCase("")) {
                                        // loginType "1" fills profileImage, profileNameText and
                                        // profileMailText, "2" and "5" fill the nav views, and "3"
                                        // and "4" update nothing. Each field is written only when
                                        // non-empty.
                                        if (loginType.equalsIgnoreCase("1")) {
                                            // Glide loads the Image URL asynchronously into the
                                            // view after this handler returns.
                                            if (!profileObject.getString("Image").equalsIgnoreCase(""))
                                                Glide.with(context).load(profileObject.getString("Image")).into(((MainActivity) context).profileImage);
                                            if (!profileObject.getString("Name").equalsIgnoreCase(""))
                                                ((MainActivity) context).profileNameText.setText(profileObject.getString("Name"));
                                            if (!profileObject.getString("email").equalsIgnoreCase(""))
                                                ((MainActivity) context).profileMailText.setText(profileObject.getString("email"));
                                        } else if (loginType.equalsIgnoreCase("2")||loginType.equalsIgnoreCase("5")) {
                                            if (!profileObject.getString("Image").equalsIgnoreCase(""))
                                                Glide.with(context).load(profileObject.getString("Image")).into(((MainActivity) context).navProfileImage);
                                            if (!profileObject.getString("Name").equalsIgnoreCase(""))
                                                ((MainActivity) context).navProfileName.setText(profileObject.getString("Name"));
                                            if (!profileObject.getString("email").equalsIgnoreCase(""))
                                                ((MainActivity) context).navProfileMail.setText(profileObject.getString("email"));
                                        }
                                    }
                                } else {
                                    // A refused reply shows the server's Message, or an empty
                                    // message when the server sent none.
                                    String message = "";
                                    if (!profileObject.getString("Message").equalsIgnoreCase(""))
                                        message = profileObject.getString("Message");

                                    showErrorAlert(context, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    public static void loadLatestNews(final Activity context) {
        if (AepsApiHelper.isOnline(context)) {
            StringBuilder builder = new StringBuilder();
            builder.append(ApiConfig.baseUrl).append("News?").append("&Projectid=").append(projectId);
            JsonArrayRequest submitRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            JSONObject newsObject;
                            try {
                                newsObject = response.getJSONObject(0);
                                if (newsObject.getString("Status").equalsIgnoreCase("True")) {
                                    // Empty news keeps the current ticker text.
                                    String news = newsObject.getString("News");
                                    // setSelected(true) is what lets a TextView with marquee
                                    // ellipsizing start scrolling.
                                    if (!news.equalsIgnoreCase("")) {
                                        ((MainActivity) context).newsText.setText(news);
                                        ((MainActivity) context).newsText.setSelected(true);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /*************************** End API Calling ************************************************************/


    public static boolean isOnline(Activity context) {
        // True only when there is an active network and it reports connected. getActiveNetworkInfo
        // returns null when there is no default network, which counts as offline. Every request
        // method checks this first.
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Asks checkkycapi for the member's KYC state and stores it in the kyc fields. Only an
     * AEPSActivity caller is told to redraw through showKycState; other callers just get the
     * fields updated.
     */
    public static void checkKyc(final Activity context) {
        if (AepsApiHelper.isOnline(context)) {
            StringBuilder builder = new StringBuilder();
            // Only the member id is sent, without tpass or Projectid.
            builder.append(ApiConfig.baseUrl).append("checkkycapi.aspx?").append("memberid=").append(memberId);
            JsonArrayRequest submitRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            JSONObject kycObject;
                            try {
                                kycObject = response.getJSONObject(0);
                                // Clearing first means a reply missing Status leaves both fields
                                // empty instead of holding the previous check's values.
                                kycStatus = "";
                                kycMessage = "";
                                kycStatus = kycObject.getString("Status");
                                if (!kycObject.getString("Message").equalsIgnoreCase(""))
                                    kycMessage = kycObject.getString("Message");
                                if (!kycObject.getString("Coustomer_Name").equalsIgnoreCase(""))
                                    kycCustomerName = kycObject.getString("Coustomer_Name");
                                // A Pending status with no message gets the text "Pending KYC", so
                                // that state always has something to show.
                                if (kycStatus.equalsIgnoreCase("Pending") && kycMessage.equalsIgnoreCase("")) {
                                    kycMessage = "Pending KYC";
                                }
                                if (context instanceof AEPSActivity)
                                    ((AEPSActivity) context).showKycState();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }


    /**
     * Logs in again with the phone and password saved in prefs, then asks for the T-PIN through
     * the second-login dialog. It must be called from FirstActivity, because a refused login calls
     * its showSplash.
     */
    public static void loginWithSavedCredentials(final SharedPreferences prefs, final Activity context) {
        if (AepsApiHelper.isOnline(context)) {
            final ProgressDialog dialog;
            dialog = ProgressDialog.show(context, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            ImageView gifImageView = AppUtils.findLoaderImage(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
            Glide.with(context).load(R.drawable.asclate_mini).into(gifImageView);
            // cpass is taken from prefs before the request, so the profile query that the dialog
            // sends next can include it.
            cpass = prefs.getString("password", "");
            StringBuilder builder = new StringBuilder();
            // Only the password is URI-encoded. Login_Type is fixed at "2" for this saved-login
            // path, and IMEI is sent empty.
            builder.append(ApiConfig.baseUrl).append("Loginapi?").append("ClientIDs=").append("YOUR_CLIENT_ID").append("&mobileno=")
                    .append(prefs.getString("phone", "")).append("&password=").append(android.net.Uri.encode(prefs.getString("password", ""))).append("&IMEI=")
                    .append("").append("&Login_Type=").append("2").append("&Projectid=").append(projectId);
            JsonArrayRequest submitRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            dialog.dismiss();
                            try {
                                JSONObject loginObject = response.getJSONObject(0);
                                // On success the saved phone becomes mobileNo and the returned
                                // Member_Id becomes memberId before the dialog opens, since its
                                // profile request and the T-PIN check read both.
                                if (loginObject.getString("Status").equalsIgnoreCase("True")) {
                                    mobileNo = prefs.getString("phone", "");
                                    memberId = loginObject.getString("Member_Id");
                                    showTPinSecondDialog(prefs, context);
                                } else if (loginObject.getString("Status").equalsIgnoreCase("False")) {
                                    prefs.edit().remove("name").apply();
                                    prefs.edit().remove("id").apply();
                                    prefs.edit().remove("email").apply();
                                    prefs.edit().remove("phone").apply();
                                    prefs.edit().remove("password").apply();
                                    prefs.edit().remove("isLogged").apply();
                                    ((FirstActivity) context).showSplash();
                                    String message = "";
                                    if (!loginObject.getString("Message").equalsIgnoreCase(""))
                                        message = loginObject.getString("Message");
                                    showErrorAlert(context, message);
                                } else {
                                    // Any other Status shows the generic error toast.
                                    Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        }else{
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shows the non-cancelable T-PIN dialog used after an automatic login. A profile request fills
     * in the member's name, id and photo while the user types.
     */
    public static void showTPinSecondDialog(final SharedPreferences prefs, final Activity context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; the dialog supplies layout parameters once setView is called.
        final View dialogView = inflater.inflate(R.layout.dialog_t_pin_second_time_layout, null);
        profileImage = dialogView.findViewById(R.id.img_profile);
        userNameText = dialogView.findViewById(R.id.txt_user_name);
        memberIdText = dialogView.findViewById(R.id.txt_member_id);
        tpinLayout = dialogView.findViewById(R.id.til_t_pin_second);
        tpinInput = dialogView.findViewById(R.id.edt_t_pin_second);
        cancelTpinSecondButton = dialogView.findViewById(R.id.btn_cancel_t_pin_second);
        verifyTpinSecondButton = dialogView.findViewById(R.id.btn_verify_t_pin_second);
        if (AepsApiHelper.isOnline(context)) {
            StringBuilder builder = new StringBuilder();
            builder.append(ApiConfig.baseUrl).append("profile?").append("ClientIDs=").append("YOUR_CLIENT_ID").append("&MemberId=")
                    .append(memberId).append("&Projectid=").append(projectId).append("&tpass=").append(tpass).append("&cpass=").append(cpass);
            // ProfileListener gets the dialog's views directly, so the header fills in whenever
            // the reply arrives, even after the dialog is on screen.
            JsonArrayRequest submitRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null, new ProfileListener(userNameText,memberIdText,profileImage), new ProfileErrorListener());
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
        // Typing clears any earlier "Please Enter T-PIN" error.
        tpinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tpinLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // New random parts are made once per dialog, so every verify press in this dialog encodes
        // the same 25 characters.
        generateDigitsCode();generateLowercaseCode();generateUppercaseCode();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        // Back and outside taps do nothing; the user must verify or cancel.
        builder.setCancelable(false);
        activeDialog = builder.create();
        activeDialog.show();
        cancelTpinSecondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeDialog.dismiss();
                // Cancel dismisses the dialog, and finishAffinity closes this activity together
                // with those below it in the task.
                context.finishAffinity();
            }
        });
        verifyTpinSecondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tpin = tpinInput.getText().toString();
                if (tpin.equalsIgnoreCase("")) {
                    tpinLayout.setError("Please Enter T-PIN");
                    tpinInput.requestFocus();
                } else {
                    tpinLayout.setErrorEnabled(false);
                    if (AepsApiHelper.isOnline(context)) {
                        // The parts are joined as 10 digits, 5 lowercase and 10 uppercase letters,
                        // which is 25 ASCII bytes; URL-safe Base64 turns them into 36 characters
                        // ending in "==". The result goes into encodedMemberId and is sent as the
                        // check's Memberid parameter.
                        String plainCode = randomDigits + randomLowercase + randomUppercase;
                        encodedMemberId = Base64.encodeToString(plainCode.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE);
                        checkTpinSecond(prefs, context, tpin);
                    } else {
                        AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * First-login dialog with both a T-PIN and an OTP field. cPassword is stored as cpass at once
     * and also passed on to checkOTP.
     */
    public static void showTPinDialog(final SharedPreferences prefs, final Activity context, String cPassword) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.dialog_t_pin_layout, null);
        tpinLayout = dialogView.findViewById(R.id.til_t_pin);
        otpLayout = dialogView.findViewById(R.id.til_otp);
        otpInput = dialogView.findViewById(R.id.edt_otp);
        tpinInput = dialogView.findViewById(R.id.edt_t_pin);
        tpassText = dialogView.findViewById(R.id.txt_get_t_pass);
        cancelTpinButton = dialogView.findViewById(R.id.btn_cancel_t_pin);
        verifyTpinButton = dialogView.findViewById(R.id.btn_verify_t_pin);
        verifyOtpButton = dialogView.findViewById(R.id.btn_verify_otp);
        cpass=cPassword;
        tpinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tpinLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The OTP field clears its own error when typed in, like the T-PIN field.
        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                otpLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        builder.setCancelable(false);
        activeDialog = builder.create();
        activeDialog.show();
        cancelTpinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeDialog.dismiss();
                context.finishAffinity();
            }
        });
        tpassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The get-T-PASS link asks the server to send a T-PIN to mobileNo. The 0 given to
                // showToast is Toast.LENGTH_SHORT's value.
                if(AepsApiHelper.isOnline(context))
                    AepsApiHelper.loadTPass(context);
                else
                    AppUtils.showToast(context,R.string.offline_text,context,0);
            }
        });
        // Random parts are generated after the dialog is shown but before either verify button can
        // be pressed.
        generateDigitsCode();generateLowercaseCode();generateUppercaseCode();
        verifyTpinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tpin = tpinInput.getText().toString();
                if (tpin.equalsIgnoreCase("")) {
                    tpinLayout.setError("Please Enter T-PIN");
                    tpinInput.requestFocus();
                } else {
                    tpinLayout.setErrorEnabled(false);
                    if (AepsApiHelper.isOnline(context)) {
                        String plainCode = randomDigits + randomLowercase + randomUppercase;
                        encodedMemberId = Base64.encodeToString(plainCode.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE);
                        // T-PIN verify goes through checkTpin, which sends Login_Type "1".
                        checkTpin(prefs, context, tpin);
                    } else {
                        AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        verifyOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OTP button also reads the T-PIN field, which may be empty here because only
                // the OTP is checked. checkOTP sends whatever encodedMemberId the last T-PIN
                // verify press built.
                tpin = tpinInput.getText().toString();
                otp = otpInput.getText().toString();
                if (otp.equalsIgnoreCase("")) {
                    otpLayout.setError("Please Enter OTP");
                    otpInput.requestFocus();
                } else {
                    otpLayout.setErrorEnabled(false);
                    if (AepsApiHelper.isOnline(context)) {
                        checkOTP(prefs, context, tpin, otp,cPassword);
                    }
                    else{
                        AppUtils.showToast(context,R.string.offline_text,context,0);
                    }

                }
            }
        });

    }

    /**
     * Requests a T-PIN for mobileNo from sendtpass. The reply and any failure go to
     * SendTpassSuccessListener and SendTpassErrorListener, which are handed the loader to dismiss.
     */
    public static void loadTPass(final Activity context) {
        if (AepsApiHelper.isOnline(context)) {
            final ProgressDialog dialog;
            dialog = ProgressDialog.show(context, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            ImageView gifImageView = AppUtils.findLoaderImage(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
            Glide.with(context).load(R.drawable.asclate_mini).into(gifImageView);
            StringBuilder builder = new StringBuilder();
            builder.append(ApiConfig.baseUrl).append("sendtpass?").append("ClientIDs=").append("YOUR_CLIENT_ID").append("&MobileNo=").append(mobileNo)
                    .append("&Projectid=").append(projectId);
            JsonArrayRequest submitRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null,
                    new SendTpassSuccessListener(dialog, context), new SendTpassErrorListener(dialog));
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Verifies the typed T-PIN for the saved-login path with Login_Type "2". The reply goes to
     * CheckTpinSecondSuccessListener together with the T-PIN, prefs and activity.
     */
    public static void checkTpinSecond(final SharedPreferences prefs, final Activity context, final String tpin) {
        if (AepsApiHelper.isOnline(context)) {
            // The device id is reread from Settings.Secure on every check.
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            final ProgressDialog dialog;
            dialog = ProgressDialog.show(context, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            ImageView gifImageView = AppUtils.findLoaderImage(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
            Glide.with(context).load(R.drawable.asclate_mini).into(gifImageView);
            StringBuilder builder = new StringBuilder();
            // The T-PIN travels as Tpass and the encoded random code as Memberid; both are
            // appended without further encoding.
            builder.append(ApiConfig.baseUrl).append("checktpin?").append("ClientIDs=").append("YOUR_CLIENT_ID").append("&MobileNo=").append(mobileNo)
                    .append("&Tpass=").append(tpin).append("&Login_Type=").append("2").append("&Device_ID=").append(deviceId)
                    .append("&Projectid=").append(projectId).append("&Memberid=").append(encodedMemberId);
            JsonArrayRequest submitRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null,
                    new CheckTpinSecondSuccessListener(dialog, tpin, prefs, context), new CheckTpinSecondErrorListener(dialog));
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Same check as checkTpinSecond but for the first login, with Login_Type "1" and
     * CheckTpinSuccessListener, which gets only the loader and the activity.
     */
    public static void checkTpin(final SharedPreferences prefs, final Activity context, final String tpin) {
        if (AepsApiHelper.isOnline(context)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            final ProgressDialog dialog;
            dialog = ProgressDialog.show(context, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            ImageView gifImageView = AppUtils.findLoaderImage(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
            Glide.with(context).load(R.drawable.asclate_mini).into(gifImageView);
            StringBuilder builder = new StringBuilder();
            builder.append(ApiConfig.baseUrl).append("checktpin?").append("ClientIDs=").append("YOUR_CLIENT_ID").append("&MobileNo=").append(mobileNo)
                    .append("&Tpass=").append(tpin).append("&Login_Type=").append("1").append("&Device_ID=").append(deviceId)
                    .append("&Projectid=").append(projectId).append("&Memberid=").append(encodedMemberId);
            JsonArrayRequest submitRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null,
                    new CheckTpinSuccessListener(dialog, context), new CheckTpinErrorListener(dialog));
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Verifies T-PIN and OTP together at checkotplogin, with no Login_Type. The success listener
     * also receives prefs and cPassword.
     */
    public static void checkOTP(final SharedPreferences prefs, final Activity context, String tpin, String otp, final String cPassword) {
        if (AepsApiHelper.isOnline(context)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            final ProgressDialog dialog;
            dialog = ProgressDialog.show(context, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            ImageView gifImageView = AppUtils.findLoaderImage(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
            Glide.with(context).load(R.drawable.asclate_mini).into(gifImageView);
            StringBuilder builder = new StringBuilder();
            builder.append(ApiConfig.baseUrl).append("checkotplogin?").append("ClientIDs=").append("YOUR_CLIENT_ID")
                    .append("&MobileNo=").append(mobileNo).append("&Tpass=").append(tpin)
                    .append("&OTP=").append(otp).append("&Device_ID=").append(deviceId)
                    .append("&Projectid=").append(projectId).append("&Memberid=").append(encodedMemberId);
            JsonArrayRequest submitRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null,
                    new CheckOtpSuccessListener(dialog, tpin, prefs, cPassword, context), new CheckOtpErrorListener(dialog));
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Loads the remitter's beneficiaries into BeneficiaryListActivity's list from the same
     * moneytranfer reply that checkMember reads. The context must be that activity; its
     * pull-to-refresh spinner is stopped on a reply and when offline.
     */
    public static void loadBeneficiaries(final Activity context, final String mobileNumber) {
        if (AepsApiHelper.isOnline(context)) {
            final ProgressDialog dialog;
            dialog = ProgressDialog.show(context, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            ImageView gifImageView = AppUtils.findLoaderImage(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
            Glide.with(context).load(R.drawable.asclate_mini).into(gifImageView);
            StringBuilder builder = new StringBuilder();
            // Same query as checkMember, so the same session fields must be set.
            builder.append(ApiConfig.baseUrl).append("moneytranfer?").append("memberid=").append(memberId)
                    .append("&tpass=").append(tpass).append("&Mobile_no=").append(mobileNumber)
                    .append("&Projectid=").append(projectId);
            StringRequest submitRequest = new StringRequest(Request.Method.GET, builder.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ((BeneficiaryListActivity) context).swipeRefreshLayout.setRefreshing(false);
                    dialog.dismiss();
                    try {
                        JSONObject data = new JSONObject(response);

                        String errorCode = data.getString("Error_Code");
                        if (errorCode.equalsIgnoreCase("200")) {
                            // Rows are appended to the activity's beneficiaries list; nothing here
                            // empties it first. A bad row is skipped by its own catch without
                            // stopping the rest, and the adapter is notified once after the loop.
                            JSONArray beneficiaryArray = data.getJSONArray("Benificiary");
                            // An empty list hides the refresh layout and the list and shows the
                            // error layout instead.
                            if (beneficiaryArray.length() != 0) {
                                // If beneficiary available
                                for (int i = 0; i < beneficiaryArray.length(); i++) {
                                    try {
                                        JSONObject beneficiaryObject = beneficiaryArray.getJSONObject(i);
                                        // Each beneficiary is carried in a PlanItem holding name,
                                        // account number, IFSC and reference id.
                                        PlanItem beneficiary = new PlanItem();
                                        beneficiary.beneficiaryName = beneficiaryObject.getString("Benificery_Name");
                                        beneficiary.accountNumber = beneficiaryObject.getString("Benificery_Account_Number");
                                        beneficiary.ifscCode = beneficiaryObject.getString("IFSC_Code");
                                        beneficiary.referenceId = beneficiaryObject.getString("Refrence_Id");
                                        ((BeneficiaryListActivity) context).beneficiaries.add(beneficiary);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                ((BeneficiaryListActivity) context).adapter.notifyDataSetChanged();
                            } else if (beneficiaryArray.length() == 0) {
                                ((BeneficiaryListActivity) context).swipeRefreshLayout.setVisibility(View.GONE);

                                ((BeneficiaryListActivity) context).errorLayout.setVisibility(View.VISIBLE);

                                ((BeneficiaryListActivity) context).beneficiaryListLayout.setVisibility(View.GONE);
                            }
                        } else {
                            ((BeneficiaryListActivity) context).swipeRefreshLayout.setRefreshing(false);
                            // Any Error_Code other than "200" shows the generic error popup.
                            showErrorAlert(context, context.getString(R.string.error));
                        }
                    } catch (JSONException e) {
                        ((BeneficiaryListActivity) context).swipeRefreshLayout.setRefreshing(false);
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            submitRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // add the request object to the queue to be executed
            requestQueue.add(submitRequest);
        } else {
            ((BeneficiaryListActivity) context).swipeRefreshLayout.setRefreshing(false);
            AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Non-cancelable dialog with an animated image; its OK button is the only way to close it.
     */
    public static void showComingSoonDialog(Activity context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.comming_soon_dialog_layout, null);
        Button okButton = dialogView.findViewById(R.id.btn_ok);
        ImageView gifImageView = dialogView.findViewById(R.id.gif_img_comming_soon);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog comingSoonDialog = builder.create();
        comingSoonDialog.show();
        Glide.with(context).load(R.drawable.comming_soon_img).into(gifImageView);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comingSoonDialog.dismiss();
            }
        });
    }


    /**
     * Fills randomDigits with 10 characters drawn uniformly from the ten digits using
     * SecureRandom. Both T-PIN dialogs call it before their verify buttons can run.
     */
    public static void generateDigitsCode() {
        char[] chars = "1234567890".toCharArray();
        StringBuilder sb = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 10; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        randomDigits = sb.toString();
    }

    /**
     * Same scheme for randomLowercase, drawing 5 letters from a to z.
     */
    public static void generateLowercaseCode() {
        char[] chars = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        StringBuilder sb = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 5; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        randomLowercase = sb.toString();
    }

    /**
     * Same scheme for randomUppercase, drawing 10 letters from A to Z.
     */
    public static void generateUppercaseCode() {
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        StringBuilder sb = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 10; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        randomUppercase = sb.toString();
    }

    /**
     * Alias of isOnline.
     */
    public static boolean isNetworkAvailable(Activity context) {
        return isOnline(context);
    }

    /**
     * Alias of isOnline.
     */
    public static boolean isConnected(Activity context) {
        return isOnline(context);
    }

    /**
     * Platform AlertDialog with one OK button. A null listener still closes the dialog when OK is
     * pressed, and back cannot dismiss it.
     */
    public static void showMessage(Activity context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    /**
     * Alias of showMessage.
     */
    public static void showMessageDialog(Activity context, String message) {
        showMessage(context, message);
    }

    /**
     * Shows the error popup with "Payment " in front of the status, so status "Failed" reads
     * "Payment Failed".
     */
    public static void showPaymentFailure(Activity context, String status) {
        showErrorAlert(context, "Payment " + status);
    }

    /**
     * Copies the logged-in member's session into the other names the screens read it under.
     */
    public static void syncSession() {
        // Must run after mobileNo, tpass, cpass, referenceId or userEmail change, or the mirrors
        // keep stale values. Every copy is a plain overwrite, so a source cleared to "" clears its
        // copies too.
        mobileNumber = mobileNo;
        userMobile = mobileNo;
        userPhone = mobileNo;
        tPass = tpass;
        transactionPassword = tpass;
        cPass = cpass;
        rfId = referenceId;
        emailId = userEmail;
        // deviceUniqueId is seeded only when it is empty and androidId is non-null, so a value set
        // elsewhere survives.
        if (deviceUniqueId.equalsIgnoreCase("") && androidId != null)
            deviceUniqueId = androidId;
    }

    /**
     * Opens the dashboard of the logged-in member's role, or asks for the T-PIN again when only
     * the saved login is left.
     */
    public static void openHome(SharedPreferences prefs, Activity context) {
        // With no prefs given, the app's own prefs file is opened; completeLogin falls back to the
        // same file.
        if (prefs == null)
            prefs = context.getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE);
        // A session counts as live only when both memberId and tpass are set. The role then comes
        // from memory or, failing that, from the saved "userType".
        if (!memberId.equalsIgnoreCase("") && !tpass.equalsIgnoreCase("")) {
            if (userType.equalsIgnoreCase(""))
                userType = prefs.getString("userType", "");
            // The dashboard layout follows the app's template when the licence check gave none.
            if (templateId.equalsIgnoreCase(""))
                templateId = loginType;
            // Mirrors are synced before any dashboard opens, so it reads the current session.
            syncSession();
            // On FirstActivity the choice of dashboard is left to openHomeForRole, after making
            // sure the activity holds these prefs.
            if (context instanceof FirstActivity) {
                if (((FirstActivity) context).prefs == null)
                    ((FirstActivity) context).prefs = prefs;
                ((FirstActivity) context).openHomeForRole(userType);
            } else {
                // Elsewhere the saved name, id and email are loaded into the session. "Retailer"
                // then opens MainActivity, and any other role, an empty one included, opens
                // MainDistributerActivity in a fresh task.
                userName = prefs.getString("name", "");
                userId = prefs.getString("id", "");
                userEmail = prefs.getString("email", "");
                Intent intent;
                if (userType.equalsIgnoreCase("Retailer"))
                    intent = new Intent(context, MainActivity.class);
                else
                    intent = new Intent(context, MainDistributerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        } else if (prefs.getBoolean("isLogged", false)) {
            // No live session but a saved login: log in again with the stored phone and password.
            // Otherwise FirstActivity shows its login UI, and from any other activity nothing
            // happens.
            loginWithSavedCredentials(prefs, context);
        } else if (context instanceof FirstActivity) {
            ((FirstActivity) context).showUiFragment();
        }
    }

    /**
     * Stores the session of a member whose T-PIN (and OTP) the server accepted and opens the home.
     */
    public static void completeLogin(SharedPreferences prefs, Activity context, JSONObject member, String tPin) throws JSONException {
        if (prefs == null)
            prefs = context.getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE);
        // The T-PIN becomes tpass first. If Member_Type is missing, getString throws and the
        // method stops with tpass already changed but nothing saved.
        tpass = tPin;
        userType = member.getString("Member_Type");
        // optString returns "" for a missing key, so an absent Member_Id, Name or Email keeps the
        // current value.
        if (!member.optString("Member_Id").equalsIgnoreCase(""))
            memberId = member.optString("Member_Id");
        if (!member.optString("Name").equalsIgnoreCase(""))
            userName = member.optString("Name");
        if (!member.optString("Email").equalsIgnoreCase(""))
            userEmail = member.optString("Email");
        // Mirrors are synced before saving, so the screens opened next read the new session.
        syncSession();
        SharedPreferences.Editor editor = prefs.edit();
        if (!userName.equalsIgnoreCase(""))
            editor.putString("name", userName);
        // "id" and "phone" are written even when empty; name and email are written only when
        // non-empty.
        editor.putString("id", memberId);
        if (!userEmail.equalsIgnoreCase(""))
            editor.putString("email", userEmail);
        editor.putString("phone", mobileNo);
        // "password" is written from cpass, which the first-login dialog or the saved login set
        // earlier. "isLogged" lets openHome log in again on the next start.
        editor.putString("password", cpass);
        editor.putString("userType", userType);
        editor.putBoolean("isLogged", true);
        // apply() writes to disk in the background; the in-memory values are already current, so
        // openHome does not wait for the write.
        editor.apply();
        // The T-PIN dialog is closed before the home opens, so it does not stay attached to the
        // screen being left.
        if (activeDialog != null && activeDialog.isShowing())
            activeDialog.dismiss();
        openHome(prefs, context);
    }

    /**
     * Wallet balance in the header of whichever dashboard is showing.
     */
    public static void refreshUserData(Activity context) {
        // The distributor dashboard is checked first. From any other activity only the session
        // mirrors are synced.
        syncSession();
        if (context instanceof MainDistributerActivity)
            updateDistributerWallet(context);
        else if (context instanceof MainActivity)
            updateWalletAmount(context);
    }

    /**
     * Only the second argument decides anything: it is refreshed when it is an Activity, and
     * otherwise the call does nothing.
     */
    public static void updateBalance(Context context, Context activity) {
        if (activity instanceof Activity)
            refreshUserData((Activity) activity);
    }

    /**
     * Alias of refreshUserData.
     */
    public static void afterTransaction(Activity context) {
        refreshUserData(context);
    }

    /**
     * Alias of checkMember.
     */
    public static void checkBeneficiaryTransfer(Activity context, String mobileNumber) {
        checkMember(context, mobileNumber);
    }

    /**
     * Routes to requestCardService, so an "Add Money" caller must be a PaymentHostActivity.
     */
    public static void addMoney(Activity context, String transactionId, String amount, String remark, String fragmentName, String referenceNo, String status, String paidAmount) {
        requestCardService(context, transactionId, amount, remark, fragmentName, referenceNo, status, paidAmount);
    }

    /**
     * Fills the retailer dashboard's menu settings that the dashboard feed left empty from the
     * navigation feed downloaded at the start.
     */
    public static void fetchSettings(Activity context) {
        // Acts only when navigationViewStatus is "True". Each menu field is filled only when
        // empty, so values from the dashboard feed win: an empty menuBgColor with
        // navigationViewMainbg "#FFFFFF" becomes "#FFFFFF", while a non-empty one stays.
        if (navigationViewStatus.equalsIgnoreCase("True")) {
            if (menuCustomEnabled.equalsIgnoreCase(""))
                menuCustomEnabled = "True";
            if (menuBgColor.equalsIgnoreCase(""))
                menuBgColor = navigationViewMainbg;
            if (menuItemBgColor.equalsIgnoreCase(""))
                menuItemBgColor = navigationViewItemBgColor;
            if (profileNameColor.equalsIgnoreCase(""))
                profileNameColor = navigationViewNameTextColor;
            if (profileMailColor.equalsIgnoreCase(""))
                profileMailColor = navigationViewEmailTextColor;
            if (horizontalDividerColor.equalsIgnoreCase(""))
                horizontalDividerColor = navigationViewHorizontalDividerColor;
            if (verticalDividerColor.equalsIgnoreCase(""))
                verticalDividerColor = navigationViewVerticalDividerColor;
        }
        // Mirrors are synced whatever the navigation status.
        syncSession();
    }

    public static void loadHomeData(Activity context) {
        // loginType is set from templateId first, because the wallet and profile handlers choose
        // their MainActivity views by loginType.
        loginType = templateId;
        syncSession();
        // The three requests each use their own queue and may finish in any order; each writes
        // only its own views.
        updateWalletAmount(context);
        loadMainProfile(context);
        loadLatestNews(context);
    }

    public static void refreshMenuData(Activity context) {
        // Refreshes profile and wallet without touching loginType, so loadHomeData must already
        // have set it.
        loadMainProfile(context);
        updateWalletAmount(context);
    }

}
