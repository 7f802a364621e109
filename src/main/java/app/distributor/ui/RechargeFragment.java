/*
 * Drives a mobile recharge form with prepaid and postpaid tabs. It fetches each tab's operator
 * list from the server, looks up the operator and circle once a ten-digit number is typed, fills
 * the number from a picked contact, and sends the recharge as a GET request. Operator and circle
 * choices come back through onPicked: before that, onClick asks the host, cast to OfferFragment,
 * to open a list and records in operatorKind which list it opened. Form state lives in public
 * fields and partly in static AepsApiHelper fields such as selectedAmount and
 * contactPermissionGranted, and context must be set by onAttach before any click or text change
 * reaches the network code.
 */
package app.distributor.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;
import com.dralatro.pridemoney.activity.BrowsePlanActivity;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.distributor.api.ApiConfig;
import app.aeps.util.AepsApiHelper;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

/**
 * One onClick serves all seven clickable views registered at the end of onCreateView and tells
 * them apart by view id.
 */
public class RechargeFragment extends Fragment implements View.OnClickListener {
    public TextView prepaidTab, postpaidTab, operatorText, circleText, titleText, planText;
    public TextInputEditText numberField, amountField;
    public TextInputLayout numberLayout, amountLayout;
    public ImageView contactImage;
    public Button payButton;
    public LinearLayout rechargeLayout1, rechargeLayout2, rechargeLayout3, rechargeLayout4;
    /**
     * isPrepaid decides which operator array the operator row opens. operatorSelected and
     * circleSelected gate the pay button and are cleared when the tab changes, when a list is
     * reopened, or when a new ten-digit number starts a lookup.
     */
    public boolean isPrepaid, operatorSelected, circleSelected;
    /**
     * Names and codes come in pairs set together in onPicked: operatorName, operatorCode and
     * circleCode go to plan browsing, while rechargeOperatorCode and rechargeCircleCode go into
     * the recharge URL. mobileNumber holds a value only after the field reaches ten characters or
     * a contact is picked.
     */
    public String mobileNumber = "", savedCircleName = "", rechargeOperatorCode = "", savedOperatorName = "", rechargeCircleCode = "", amount = "", operatorName = "", operatorCode = "", circleName = "", circleCode = "";
    /**
     * Filled by loadOperators and null until its first successful response; index i of a names
     * array pairs with index i of the matching ids array.
     */
    public String[] prepaidOperatorNames, postpaidOperatorNames;
    public String[] prepaidOperatorIds, postpaidOperatorIds;
    /**
     * Parallel to circleIds: a pick at position p sends circleIds[p], which is p + 1 as text, so
     * "Bihar" at position 2 sends "3".
     */
    public String[] circleNames = {"Andhra Pradesh", "Assam", "Bihar", "Chennai", "Delhi", "Gujarat", "Haryana", "Himachal Pradesh", "Jammu & Kashmir", "Karnataka", "Kerala", "Kolkata", "Maharashtra & Goa (except Mumbai)",
            "Madhya Pradesh & Chhattisgarh", "Mumbai", "North East", "Orissa", "Punjab", "Rajasthan", "Tamil Nadu", "Uttar Pradesh - East", "Uttar Pradesh - West", "West Bengal", "Jharkhand"};
    public String[] circleIds = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"};
    /**
     * Cast to OfferFragment whenever the operator or circle row is tapped, so it must be set to
     * one from outside before those taps.
     */
    public SelectionHost host;
    public Context context;
    /**
     * Elapsed-realtime stamp of the last accepted pay tap, compared against the next tap for the
     * one-second guard.
     */
    public long lastClickTime = 0;
    /**
     * 1 means the prepaid operator list, 2 the postpaid list and 3 the circle list; written in
     * onClick when a list opens and read in onPicked.
     */
    public int operatorKind;

    public RechargeFragment() {
    }

    /**
     * Declares no methods; it only gives the host field a type.
     */
    public interface SelectionHost {}

    /**
     * Also method-free; any implementer can be stored in host.
     */
    public interface OnRechargeListener extends SelectionHost {}

    /**
     * Builds a GET URL with the given type and replaces the matching pair of arrays when the reply
     * has Status "True" (any case) and a non-empty History. A type other than "Prepaid-Mobile" or
     * "Postpaid" stores nothing. The error callback is empty, so a failed request leaves the
     * earlier arrays in place.
     */
    public void loadOperators(String type) {
        String url = new StringBuilder().append(ApiConfig.baseUrl).append("dthoprator?").append("MobileNo=").append(AepsApiHelper.userMobile).append("&Tpass=").append(AepsApiHelper.tpass).append("&type=").append(type).append("&Projectid=").append(AepsApiHelper.projectId).toString();
        com.android.volley.Request request = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null,
                response -> {
                    try {
                        // length() > 0 skips an empty object; a missing Status key throws
                        // JSONException, which the catch below prints and then drops.
                        if (response.length() > 0 && response.getString("Status").equalsIgnoreCase("True")) {
                            JSONArray jsonArray = response.getJSONArray("History");
                            // An empty History leaves any arrays from an earlier load untouched,
                            // rather than emptying them.
                            if (jsonArray.length() != 0) {
                                if (type.equalsIgnoreCase("Prepaid-Mobile")) {
                                    // Fresh arrays sized to the reply, so a shorter list replaces
                                    // a longer one completely.
                                    prepaidOperatorNames = new String[jsonArray.length()];
                                    prepaidOperatorIds = new String[jsonArray.length()];
                                } else if (type.equalsIgnoreCase("Postpaid")) {
                                    postpaidOperatorNames = new String[jsonArray.length()];
                                    postpaidOperatorIds = new String[jsonArray.length()];
                                }
                                // Each entry supplies its name and id at the same index; a
                                // JSONException part way through leaves the later slots null.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    if (type.equalsIgnoreCase("Prepaid-Mobile")) {
                                        prepaidOperatorNames[i] = data.getString("operator_name");
                                        prepaidOperatorIds[i] = data.getString("operator_id");
                                    } else if (type.equalsIgnoreCase("Postpaid")) {
                                        postpaidOperatorNames[i] = data.getString("operator_name");
                                        postpaidOperatorIds[i] = data.getString("operator_id");
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                , error -> {

                });
        // A new request queue is created on every call.
        com.android.volley.RequestQueue requestQueue = Volley.newRequestQueue(context);
        // 60-second timeout with one retry. The timeout grows by timeout times multiplier, so the
        // retry waits 60000 + 60000 × 1.0 = 120000 ms.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(request);
    }

    /**
     * Clears the selection flags, row labels, both input fields and the shared selectedAmount.
     * Clearing numberField also fires the number watcher, whose short-input branch blanks
     * mobileNumber again. operatorName, circleName and the recharge codes keep their values.
     */
    public void resetSelection() {
        operatorSelected = false;
        circleSelected = false;
        operatorText.setText("Select Operator");
        circleText.setText("Select Circle");
        numberField.setText("");
        amountField.setText("");
        mobileNumber = "";
        AepsApiHelper.selectedAmount = "";
    }

    /**
     * Called after a recharge went through or is pending: the form starts over.
     */
    public void refresh() {
        // Delegates straight to resetSelection, so a completed or pending recharge leaves the tab
        // and loaded operator lists as they were.
        resetSelection();
    }

    /**
     * A pick in the list opened last (operatorKind): an operator of the current tab or a circle.
     */
    public void onPicked(int position) {
        // Any operatorKind other than 3, including the initial 0, is treated as an operator pick.
        // The prepaid arrays are used only for 1. position must lie within the array that was
        // passed to the list.
        if (operatorKind == 3) {
            circleName = savedCircleName = circleNames[position];
            circleCode = rechargeCircleCode = circleIds[position];
            circleText.setText(circleName);
            circleSelected = true;
        } else {
            // For operatorKind 1 and position 0, the name is prepaidOperatorNames[0] and the code
            // prepaidOperatorIds[0], and each is stored in both fields of its pair.
            operatorName = savedOperatorName = (operatorKind == 1 ? prepaidOperatorNames : postpaidOperatorNames)[position];
            operatorCode = rechargeOperatorCode = (operatorKind == 1 ? prepaidOperatorIds : postpaidOperatorIds)[position];
            operatorText.setText(operatorName);
            operatorSelected = true;
        }
    }

    /**
     * requestCode and resultCode are not checked: any returned intent that carries a data URI is
     * read as a picked phone contact.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                Cursor cursor = null;
                try {
                    // Asks only for the number and its type; the first row of the result is used.
                    cursor = Objects.requireNonNull(context).getContentResolver()
                            .query(uri, new String[]{
                                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                                            ContactsContract.CommonDataKinds.Phone.TYPE},
                                    null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // Only spaces are stripped. "0 98765 43210" becomes "09876543210" and then
                        // "9876543210"; "+91 98765 43210" becomes "+919876543210" and, after three
                        // characters are dropped, "9876543210".
                        String number = cursor.getString(0).replaceAll(" ", "");
                        int type = cursor.getInt(1);
                        char[] numberChars = number.toCharArray();
                        // Drop a leading trunk zero or a three-character country prefix
                        if (numberChars[0] == '0') {
                            mobileNumber = number.substring(1, number.length());
                        } else if (numberChars[0] == '+') {
                            mobileNumber = number.substring(3, number.length());
                        } else {
                            mobileNumber = number;
                        }
                        // Setting the text fires the number watcher. At exactly ten characters it
                        // starts the operator lookup with the same number. Fewer than ten blanks
                        // mobileNumber, and more than ten keeps the value set here.
                        numberField.setText(mobileNumber);
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even if reading the row
                    // throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for dialogs, toasts and request queues; several calls cast it to Activity, so the
        // fragment is expected to sit in an Activity.
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button1:
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // The amount is read from the field at tap time, so it includes any value put
                // there by onResume from selectedAmount.
                amount = amountField.getText().toString();
                // Checks run in the order number, operator, circle, amount, network, and only the
                // first failure is reported. Number and amount errors show on their input layouts,
                // operator and circle errors as messages.
                if (mobileNumber == null || mobileNumber.equalsIgnoreCase("")) {
                    numberLayout.setError("Invalid Number");
                    return;
                } else if (!operatorSelected) {
                    AepsApiHelper.showMessage((Activity) context, "Select Operator");
                } else if (!circleSelected) {
                    AepsApiHelper.showMessage((Activity) context, "Select Circle");
                } else if (amount.equals("") || amount.equals("0")) {
                    amountLayout.setError("Invalid Amount");
                } else if (AepsApiHelper.isOnline((Activity) context)) {
                    String mobileParam = mobileNumber;
                    String operatorParam = rechargeOperatorCode;
                    String circleParam = rechargeCircleCode;
                    String amountParam = amount;
                    if (AepsApiHelper.isOnline((Activity) context)) {
                        // This form of ProgressDialog.show makes a dialog that cannot be
                        // cancelled, and it is handed to both response listeners.
                        final ProgressDialog dialog = ProgressDialog.show(context, null, null, true);
                        dialog.setContentView(R.layout.custom_loader);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        ImageView imageView = (ImageView) dialog.findViewById(R.id.gif_img_custom_loader);
                        Glide.with(context).load(R.drawable.asclate_mini).into(imageView);
                        // Spaces become %20 in each parameter; no other characters are escaped. An
                        // operator code "AB C" is sent as "AB%20C".
                        operatorParam = operatorParam.replaceAll(" ", "%20");
                        mobileParam = mobileParam.replaceAll(" ", "%20");
                        circleParam = circleParam.replaceAll(" ", "%20");
                        amountParam = amountParam.replaceAll(" ", "%20");
                        String url = new StringBuilder().append(ApiConfig.baseUrl).append("recharge?").append("memberid=").append(AepsApiHelper.memberId).append("&tpass=").append(AepsApiHelper.tpass)
                                .append("&operator_code=").append(operatorParam).append("&circle_code=").append(circleParam)
                                .append("&amount=").append(amountParam).append("&mobile_no=").append(mobileParam).append("&Projectid=")
                                .append(AepsApiHelper.projectId).toString();
                        // Each listener receives this fragment and the loader dialog, so outcome
                        // handling happens outside this method.
                        com.android.volley.Request request = new StringRequest(com.android.volley.Request.Method.GET, url,
                                new MobileRechargeResponseListener(this, dialog), new RechargeErrorListener(this, dialog));
                        com.android.volley.RequestQueue requestQueue = Volley.newRequestQueue(context);
                        // Volley's DefaultRetryPolicy adds timeout times multiplier on each retry.
                        // No retry here: a timed-out recharge GET is not sent again, so the same
                        // recharge cannot reach the server twice.
                        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 0, 1.0f));
                        requestQueue.add(request);
                    } else Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.contactImage:
                // Both the direct path and the permission path use request code 1. Below API 23,
                // with the flag unset, a tap does nothing.
                if (AepsApiHelper.contactPermissionGranted) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, 1);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
                }
                break;
            case R.id.planText:
                // The message appears only when both operatorName and circleName are empty; with
                // either one set, the plan screen opens with whatever is stored, including empty
                // codes.
                if (operatorName.equalsIgnoreCase("") && circleName.equalsIgnoreCase("")) {
                    AepsApiHelper.showMessage((Activity) context, "Enter Mobile Number, Operator, Circle");
                } else if (AepsApiHelper.isOnline((Activity) context)) {
                    Intent planIntent = new Intent(context, BrowsePlanActivity.class);
                    planIntent.putExtra("operator_name", operatorName);
                    planIntent.putExtra("operator_code", operatorCode);
                    planIntent.putExtra("circle_code", circleCode);
                    // Started through context, not startActivityForResult, so no result comes back
                    // here; a chosen amount can only return through onResume and selectedAmount.
                    context.startActivity(planIntent);
                } else {
                    Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;
            // Each color or text is applied only when its shared value is non-empty.
            // Color.parseColor throws IllegalArgumentException on a value it cannot parse.
            case R.id.pre:

                if (!AepsApiHelper.selectedTabColor.equalsIgnoreCase("")){
                    // getCurrent picks the drawable currently in use from a stateful background,
                    // and the cast requires it to be a GradientDrawable.
                    GradientDrawable drawable = (GradientDrawable) prepaidTab.getBackground().getCurrent();
                    drawable.setColor(Color.parseColor(AepsApiHelper.selectedTabColor));
                }
                if (!AepsApiHelper.unselectedTabColor.equalsIgnoreCase("")){
                    GradientDrawable drawable = (GradientDrawable) postpaidTab.getBackground().getCurrent();
                    drawable.setColor(Color.parseColor(AepsApiHelper.unselectedTabColor));
                }
                if (!AepsApiHelper.selectedTabTextColor.equalsIgnoreCase("")){
                    prepaidTab.setTextColor(Color.parseColor(AepsApiHelper.selectedTabTextColor));
                }
                if (!AepsApiHelper.unselectedTabTextColor.equalsIgnoreCase("")){
                    postpaidTab.setTextColor(Color.parseColor(AepsApiHelper.unselectedTabTextColor));
                }
                if (!AepsApiHelper.prepaidButtonText.equalsIgnoreCase("")){
                    payButton.setText(AepsApiHelper.prepaidButtonText);
                }
                if (!AepsApiHelper.prepaidButtonTextColor.equalsIgnoreCase("")){
                    payButton.setTextColor(Color.parseColor(AepsApiHelper.prepaidButtonTextColor));
                }
                if (!AepsApiHelper.prepaidButtonColor.equalsIgnoreCase("")){
                    payButton.setBackgroundColor(Color.parseColor(AepsApiHelper.prepaidButtonColor));
                }

                // The load is asynchronous. Until its reply arrives, the operator row still opens
                // whatever prepaid array was loaded before.
                loadOperators("Prepaid-Mobile");
                isPrepaid = true;
                operatorSelected = false;
                circleSelected = false;
                operatorText.setText("Select Operator");
                circleText.setText("Select Circle");
                numberField.setText("");
                // Unlike resetSelection, this also clears operatorName and circleName but keeps
                // selectedAmount, so the next onResume can put an amount back.
                amountField.setText("");
                operatorName = "";
                circleName = "";
                mobileNumber = "";
                break;
            // Mirrors the prepaid case with the tab roles swapped and the postpaid button
            // settings.
            case R.id.post:
                if (!AepsApiHelper.selectedTabColor.equalsIgnoreCase("")){
                    GradientDrawable drawable = (GradientDrawable) postpaidTab.getBackground().getCurrent();
                    drawable.setColor(Color.parseColor(AepsApiHelper.selectedTabColor));
                }
                if (!AepsApiHelper.unselectedTabColor.equalsIgnoreCase("")){
                    GradientDrawable drawable = (GradientDrawable) prepaidTab.getBackground().getCurrent();
                    drawable.setColor(Color.parseColor(AepsApiHelper.unselectedTabColor));
                }
                if (!AepsApiHelper.selectedTabTextColor.equalsIgnoreCase("")){
                    postpaidTab.setTextColor(Color.parseColor(AepsApiHelper.selectedTabTextColor));
                }
                if (!AepsApiHelper.unselectedTabTextColor.equalsIgnoreCase("")){
                    prepaidTab.setTextColor(Color.parseColor(AepsApiHelper.unselectedTabTextColor));
                }
                if (!AepsApiHelper.postpaidButtonText.equalsIgnoreCase("")){
                    payButton.setText(AepsApiHelper.postpaidButtonText);
                }
                if (!AepsApiHelper.postpaidButtonTextColor.equalsIgnoreCase("")){
                    payButton.setTextColor(Color.parseColor(AepsApiHelper.postpaidButtonTextColor));
                }
                if (!AepsApiHelper.postpaidButtonColor.equalsIgnoreCase("")){
                    payButton.setBackgroundColor(Color.parseColor(AepsApiHelper.postpaidButtonColor));
                }

                loadOperators("Postpaid");
                isPrepaid = false;
                operatorSelected = false;
                circleSelected = false;
                operatorText.setText("Select Operator");
                circleText.setText("Select Circle");
                numberField.setText("");
                amountField.setText("");
                operatorName = "";
                circleName = "";
                mobileNumber = "";
                break;
            case R.id.selectOperator:
                // The flag is cleared before the list opens, so closing the list without a pick
                // leaves the pay button blocked until a new pick.
                operatorSelected = false;
                if (isPrepaid) {
                    OfferFragment offerFragment = (OfferFragment) this.host;
                    offerFragment.rechargeType = "Phone";
                    // The array may still be null if its load has not completed or has failed.
                    offerFragment.openListWithField(prepaidOperatorNames, "Operator");
                    this.operatorKind = 1;
                    // Each branch ends the case with its own break, so control never falls into
                    // the circle case.
                    break;
                } else {
                    OfferFragment offerFragment = (OfferFragment) this.host;
                    offerFragment.rechargeType = "Phone";
                    offerFragment.openListWithField(postpaidOperatorNames, "Operator");
                    this.operatorKind = 2;
                    break;
                }
            case R.id.selectCircle:
                // Like the operator row, reopening the list cancels the earlier circle choice.
                circleSelected = false;
                OfferFragment offerFragment = (OfferFragment) this.host;
                offerFragment.rechargeType = "Phone";
                offerFragment.openListWithField(circleNames, "Circle");
                this.operatorKind = 3;
                break;


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the views, applies the custom theme, starts on the prepaid tab with its operator load,
     * then attaches the input watchers and click listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recharge, container, false);
        // Cleared so that onResume, which runs after this, shows an empty amount on a fresh view.
        AepsApiHelper.selectedAmount = "";
        prepaidTab = rootView.findViewById(R.id.pre);
        postpaidTab = rootView.findViewById(R.id.post);
        operatorText = rootView.findViewById(R.id.selectOperator);
        circleText = rootView.findViewById(R.id.selectCircle);
        numberField = rootView.findViewById(R.id.numberField);
        amountField = rootView.findViewById(R.id.amountField);
        numberLayout = rootView.findViewById(R.id.numberLayout);
        amountLayout = rootView.findViewById(R.id.amountLayout);
        contactImage = rootView.findViewById(R.id.contactImage);
        planText = rootView.findViewById(R.id.planText);
        titleText = rootView.findViewById(R.id.txt_title);
        rechargeLayout1 = rootView.findViewById(R.id.linear_layout_recharge_1);
        rechargeLayout2 = rootView.findViewById(R.id.linear_layout_recharge_2);
        rechargeLayout3 = rootView.findViewById(R.id.linear_layout_recharge_3);
        rechargeLayout4 = rootView.findViewById(R.id.linear_layout_recharge_4);
        payButton = rootView.findViewById(R.id.button1);

        // Theming runs only when customThemeEnabled equals "True" in any case; otherwise the
        // layout's own colors and texts stay.
        if (!AepsApiHelper.customThemeEnabled.equalsIgnoreCase("") && AepsApiHelper.customThemeEnabled.equalsIgnoreCase("True")) {

            // The first three layouts share one background color. The fourth is tinted separately
            // through its GradientDrawable using rechargeCardColor.
            if (!AepsApiHelper.rechargeBackgroundColor.equalsIgnoreCase("")) {
                rechargeLayout1.setBackgroundColor(Color.parseColor(AepsApiHelper.rechargeBackgroundColor));
                rechargeLayout2.setBackgroundColor(Color.parseColor(AepsApiHelper.rechargeBackgroundColor));
                rechargeLayout3.setBackgroundColor(Color.parseColor(AepsApiHelper.rechargeBackgroundColor));
            }

            if (!AepsApiHelper.titleTextColor.equalsIgnoreCase("")) {
                titleText.setTextColor(Color.parseColor(AepsApiHelper.titleTextColor));
            }

            if (!AepsApiHelper.prepaidButtonTextColor.equalsIgnoreCase("")) {
                payButton.setTextColor(Color.parseColor(AepsApiHelper.prepaidButtonTextColor));
            }
            if (!AepsApiHelper.prepaidButtonColor.equalsIgnoreCase("")) {
                payButton.setBackgroundColor(Color.parseColor(AepsApiHelper.prepaidButtonColor));
            }

            if (!AepsApiHelper.selectedTabColor.equalsIgnoreCase("")){
                GradientDrawable drawable = (GradientDrawable) prepaidTab.getBackground().getCurrent();
                drawable.setColor(Color.parseColor(AepsApiHelper.selectedTabColor));
            }
            if (!AepsApiHelper.selectedTabTextColor.equalsIgnoreCase("")){
                prepaidTab.setTextColor(Color.parseColor(AepsApiHelper.selectedTabTextColor));
            }

            if (!AepsApiHelper.unselectedTabColor.equalsIgnoreCase("")){
                GradientDrawable drawable = (GradientDrawable) postpaidTab.getBackground().getCurrent();
                drawable.setColor(Color.parseColor(AepsApiHelper.unselectedTabColor));
            }
            if (!AepsApiHelper.unselectedTabTextColor.equalsIgnoreCase("")){
                postpaidTab.setTextColor(Color.parseColor(AepsApiHelper.unselectedTabTextColor));
            }
            if (!AepsApiHelper.rechargeCardColor.equalsIgnoreCase("")){
                GradientDrawable drawable = (GradientDrawable) rechargeLayout4.getBackground().getCurrent();
                drawable.setColor(Color.parseColor(AepsApiHelper.rechargeCardColor));
            }

            if (!AepsApiHelper.rechargeTitle.equalsIgnoreCase("")) {
                titleText.setText(AepsApiHelper.rechargeTitle);
            }

            if (!AepsApiHelper.prepaidButtonText.equalsIgnoreCase("")) {
                payButton.setText(AepsApiHelper.prepaidButtonText);
            }
            if (!AepsApiHelper.prepaidTabText.equalsIgnoreCase("")) {
                prepaidTab.setText(AepsApiHelper.prepaidTabText);
            }

            if (!AepsApiHelper.postpaidTabText.equalsIgnoreCase("")) {
                postpaidTab.setText(AepsApiHelper.postpaidTabText);
            }

        }

        // Prepaid is the starting tab, which matches the prepaid button text and colors applied
        // above.
        isPrepaid = true;
        loadOperators("Prepaid-Mobile");
        numberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the number error set by the pay button.
                numberLayout.setErrorEnabled(false);
                // A complete number triggers an operator/circle lookup
                if (s.length() == 10) {
                    mobileNumber = "" + s;
                    if (AepsApiHelper.isOnline((Activity) context)) {
                        final String mobileParam = mobileNumber;
                        if (AepsApiHelper.isOnline((Activity) context)) {
                            // The old choices are cleared before the lookup, so a selection made
                            // for a previous number cannot be paid with the new one.
                            operatorText.setText("Select Operator");
                            circleText.setText("Select Circle");
                            circleSelected = false;
                            operatorSelected = false;
                            final ProgressDialog dialog = ProgressDialog.show(context, null, null, true);
                            dialog.setContentView(R.layout.custom_loader);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            ImageView imageView = (ImageView) dialog.findViewById(R.id.gif_img_custom_loader);
                            Glide.with(context).load(R.drawable.asclate_mini).into(imageView);
                            // The lookup sends the member id rather than the user mobile that
                            // loadOperators uses.
                            String url = new StringBuilder().append(ApiConfig.baseUrl).append("opratorfinder?").append("Member_ID=").append(AepsApiHelper.memberId).append("&Tpass=")
                                    .append(AepsApiHelper.tpass).append("&Mobile_Number=").append(mobileParam).append("&Projectid=")
                                    .append(AepsApiHelper.projectId).toString();

                            com.android.volley.Request request = new StringRequest(com.android.volley.Request.Method.GET, url,
                                    new OperatorResponseListener(RechargeFragment.this, dialog),
                                    new OperatorErrorListener(RechargeFragment.this, dialog));
                            // 15-second timeout with no retry, so a slow lookup fails once instead
                            // of repeating.
                            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 0, 1.0f));
                            // requireNonNull throws a NullPointerException if the fragment is not
                            // attached when the text changes.
                            Volley.newRequestQueue(Objects.requireNonNull(context)).add(request);
                        } else
                            Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                } else if (s.length() < 10) {
                    // The selection flags are left as they are here; the blank mobileNumber is
                    // enough to stop the pay button at its first check.
                    operatorText.setText("Select Operator");
                    circleText.setText("Select Circle");
                    mobileNumber = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        amountField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Typing clears the amount error set by the pay button.
                amountLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // All seven views share this fragment's onClick.
        prepaidTab.setOnClickListener(this);
        postpaidTab.setOnClickListener(this);
        contactImage.setOnClickListener(this);
        operatorText.setOnClickListener(this);
        circleText.setOnClickListener(this);
        planText.setOnClickListener(this);
        payButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1, the contacts permission asked for in onClick, is handled; other
        // codes are ignored.
        switch (requestCode) {
            case 1: {
                // The flag is stored in the shared helper,
                // so later taps open the picker directly.
                if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    // On a grant, the picker opens at once with code 1, so the user does not have
                    // to tap again.
                    AepsApiHelper.contactPermissionGranted = true;
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, 1);
                } else {
                    // On a denial the flag stays unset, so the next tap asks for the permission
                    // again on API 23 and above.
                    Toast.makeText(context, "Unable to use this feature without Permission", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and overwrites whatever the user typed with the shared
        // selectedAmount; an empty value clears the field.
        amountField.setText(AepsApiHelper.selectedAmount);
    }
}
