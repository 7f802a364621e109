/*
 * Runs a two-step water bill payment. On view creation it applies the theme and requests the water
 * provider list. Picking a provider reads that provider's type ("1" to "3") and field descriptions
 * to show one to three inputs with server-given hints. A valid tap with billState empty fetches
 * the bill; once billState holds "Second_time" with billAmount and requestId filled, the next tap
 * pays it. Editing any input or changing provider returns billState to empty, so changed inputs
 * force a new fetch before any payment.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.common.AppUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

public class WaterBillFragment extends Fragment implements
        View.OnClickListener{


    /**
     * The three field layouts show or hide by provider type; the name, due date and amount layouts
     * are hidden again whenever an input or the provider changes.
     */
    public TextInputLayout field1Layout, field2Layout, field3Layout, dueDateLayout,
            amountLayout, customerNameLayout;
    public TextInputEditText nameEdit, dateEdit, amountEdit, field1Edit, field2Edit, field3Edit;

    /**
     * Request state: consumerNumber, optional1 and optional2 come from the inputs at click time,
     * and boardCode and providerType from the selected provider. requestId and billAmount are read
     * only when paying, and billState selects fetch ("") or pay ("Second_time") in requestBill.
     */
    public String consumerNumber = "", billState = "", requestId = "", billAmount = "",
            boardCode = "", optional1 = "", optional2 = "",
            field1Name="",field2Name="",field3Name="", providerType = "";
    public TextView titleView;
    public Button payButton;


    /**
     * Parallel arrays indexed by spinner position in onItemSelected. Entry i of each must describe
     * the same provider as spinner item i, and fieldsJson[i] must be JSON array text of objects
     * with a "field_name" key.
     */
    public String[] providerCodes, fieldsJson, providerNames, providerTypes;

    public LinearLayout topLayout, bottomLayout;
    public SearchableSpinner providerSpinner;

    public WaterBillFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_water, container, false);

        providerSpinner = v.findViewById(R.id.sp_select_provider);
        field1Layout = v.findViewById(R.id.til_field_1);
        field2Layout = v.findViewById(R.id.til_field_2);
        field3Layout = v.findViewById(R.id.til_field_3);
        field1Edit = v.findViewById(R.id.edt_field_1);
        field2Edit = v.findViewById(R.id.edt_field_2);
        field3Edit = v.findViewById(R.id.edt_field_3);

        customerNameLayout = v.findViewById(R.id.customer_name_Layout);
        dueDateLayout = v.findViewById(R.id.due_date_Layout);
        amountLayout = v.findViewById(R.id.amountLayout);
        nameEdit = v.findViewById(R.id.nameField);
        dateEdit = v.findViewById(R.id.dateField);
        amountEdit = v.findViewById(R.id.amountField);
        titleView = v.findViewById(R.id.txt_title);
        topLayout = v.findViewById(R.id.linear_layout_water_1);
        bottomLayout = v.findViewById(R.id.linear_layout_water_2);
        payButton = v.findViewById(R.id.button1);

        // Theme values apply only when themeEnabled is "True" in any case. Each empty value keeps
        // the layout's own look, and each non-empty color must be a string Color.parseColor
        // accepts, such as "#RRGGBB" or "#AARRGGBB", or it throws IllegalArgumentException.
        if (AepsApiHelper.themeEnabled.equalsIgnoreCase("True")) {
            if (!AepsApiHelper.layoutBackgroundColor.equalsIgnoreCase(""))
                topLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.layoutBackgroundColor));
            if (!AepsApiHelper.buttonBackgroundColor.equalsIgnoreCase(""))
                payButton.setBackgroundColor(Color.parseColor(AepsApiHelper.buttonBackgroundColor));
            if (!AepsApiHelper.titleTextColor.equalsIgnoreCase(""))
                titleView.setTextColor(Color.parseColor(AepsApiHelper.titleTextColor));
            if (!AepsApiHelper.buttonTextColor.equalsIgnoreCase(""))
                payButton.setTextColor(Color.parseColor(AepsApiHelper.buttonTextColor));
            if (!AepsApiHelper.bottomBackgroundColor.equalsIgnoreCase("")) {
                // Recolors the existing background instead of replacing it, which keeps its shape;
                // the background must resolve to a GradientDrawable or this cast throws
                // ClassCastException.
                GradientDrawable gradient = (GradientDrawable) bottomLayout.getBackground().getCurrent();
                gradient.setColor(Color.parseColor(AepsApiHelper.bottomBackgroundColor));
            }
            if (!AepsApiHelper.titleLabel.equalsIgnoreCase(""))
                titleView.setText(AepsApiHelper.titleLabel);
            if (!AepsApiHelper.buttonLabel.equalsIgnoreCase(""))
                payButton.setText(AepsApiHelper.buttonLabel);
        }

        // Editing any field invalidates a fetched bill. The bill details are hidden and
        // cleared and billState returns to empty, so the next tap fetches again instead of paying
        // for different consumer details.
        TextWatcher billReset = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the fetched-bill widgets are cleared here, not the watched inputs, so this
                // does not trigger the watcher again.
                field1Layout.setErrorEnabled(false);
                field2Layout.setErrorEnabled(false);
                field3Layout.setErrorEnabled(false);
                amountLayout.setVisibility(View.GONE);
                customerNameLayout.setVisibility(View.GONE);
                dueDateLayout.setVisibility(View.GONE);
                amountEdit.setText("");
                nameEdit.setText("");
                dateEdit.setText("");
                payButton.setText("Get Bill");
                billState = "";
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        };
        // One watcher instance is shared by all three inputs, so typing into whichever input is
        // visible resets the same state.
        field1Edit.addTextChangedListener(billReset);
        field2Edit.addTextChangedListener(billReset);
        field3Edit.addTextChangedListener(billReset);

        payButton.setOnClickListener(this);

        // The provider list reply goes to ProviderListListener and failures to
        // WaterProviderErrorListener, both given this fragment; when offline no provider request
        // is made.
        if (AepsApiHelper.isOnline(getActivity())) {
            StringBuilder builder = new StringBuilder();
            AppUtils.appendUrl(builder, ApiConfig.baseUrl, "bbpsprovider?", "MobileNo=");
            String serviceUrl = builder.append(AepsApiHelper.mobileNo).append("&Tpass=").append(AepsApiHelper.tpass)
                    .append("&Type=Water&Projectid=").append(AepsApiHelper.projectId).toString();

            Request request = new JsonObjectRequest(Request.Method.GET, serviceUrl, null,
                    new ProviderListListener(this), new WaterProviderErrorListener(this));

            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            // 60 s timeout and one retry; as Volley adds timeout times multiplier on retry, the
            // retry waits up to 120 s.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            requestQueue.add(request);
        }
        else
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();

        providerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                field1Layout.setErrorEnabled(false);
                field2Layout.setErrorEnabled(false);
                field3Layout.setErrorEnabled(false);
                amountLayout.setVisibility(View.GONE);
                customerNameLayout.setVisibility(View.GONE);
                dueDateLayout.setVisibility(View.GONE);
                // Clearing the three inputs also fires billReset, so billState returns to empty
                // here too.
                field1Edit.setText("");
                field2Edit.setText("");
                field3Edit.setText("");
                amountEdit.setText("");
                nameEdit.setText("");
                dateEdit.setText("");
                payButton.setText("Get Bill");
                boardCode = "";
                // i must be within providerCodes; an index past its end throws
                // ArrayIndexOutOfBoundsException, which the JSONException catch below does not
                // cover.
                boardCode = providerCodes[i];
                optional1 = "";
                optional2 = "";
                try {
                    // Example: providerTypes[i] "2" with fieldsJson[i] =
                    // [{"field_name":"A"},{"field_name":"B"}] shows field 1 hinted A and field 2
                    // hinted B, hides field 3, and onClick then requires both.
                    providerType = providerTypes[i];
                    JSONArray fieldsArray = new JSONArray(fieldsJson[i]);
                    JSONObject field;
                    // A type other than "1", "2" or "3" leaves field visibility and hints as they
                    // were, and onClick then ignores the button.
                    if (providerType.equalsIgnoreCase("1")){
                        field1Layout.setVisibility(View.VISIBLE);
                        field2Layout.setVisibility(View.GONE);
                        field3Layout.setVisibility(View.GONE);
                        // Extra entries beyond what the type needs are read but ignored. Fewer
                        // entries than the type asks for leave the previous provider's hint and
                        // name in place.
                        for (int j = 0; j < fieldsArray.length(); j++) {
                            field = fieldsArray.getJSONObject(j);
                            if (j == 0) {
                                field1Name = field.getString("field_name");
                                field1Layout.setHint(field1Name);
                            }
                        }
                    }
                    else if (providerType.equalsIgnoreCase("2")){
                        field1Layout.setVisibility(View.VISIBLE);
                        field2Layout.setVisibility(View.VISIBLE);
                        field3Layout.setVisibility(View.GONE);
                        for (int j = 0; j < fieldsArray.length(); j++) {
                            field = fieldsArray.getJSONObject(j);
                            if (j == 0) {
                                field1Name = field.getString("field_name");
                                field1Layout.setHint(field1Name);
                            }
                            else if (j == 1){
                                field2Name = field.getString("field_name");
                                field2Layout.setHint(field2Name);
                            }
                        }
                    }
                    else if (providerType.equalsIgnoreCase("3")){
                        field1Layout.setVisibility(View.VISIBLE);
                        field2Layout.setVisibility(View.VISIBLE);
                        field3Layout.setVisibility(View.VISIBLE);
                        for (int j = 0; j < fieldsArray.length(); j++) {
                            field = fieldsArray.getJSONObject(j);
                            if (j == 0) {
                                field1Name = field.getString("field_name");
                                field1Layout.setHint(field1Name);
                            }
                            else if (j == 1){
                                field2Name = field.getString("field_name");
                                field2Layout.setHint(field2Name);
                            }
                            else if (j == 2){
                                field3Name = field.getString("field_name");
                                field3Layout.setHint(field3Name);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed fieldsJson or a missing "field_name" is only printed. Visibility
                    // set before the failure remains, and the stored names can mix this provider
                    // with the previous one.
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        // Offline, this shows the offline toast a second time, since the skipped provider request
        // above shows one too.
        if (AepsApiHelper.isOnline(getActivity()))
            AepsApiHelper.updateWalletAmount(getActivity());
        else
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();

        return v;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Validates inputs in field order for the current providerType. The first empty one gets a
     * "Please Enter Valid " error built with its server-given name, errors on the others are
     * turned off, and only when all required inputs are non-empty does requestBill run. With
     * providerType still empty, before any provider is chosen, a tap does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button1){
            if (providerType.equalsIgnoreCase("1")){
                // Values are taken exactly as typed, with no trimming, so a single space passes
                // the empty check.
                consumerNumber = field1Edit.getText().toString();
                amountEdit.getText().toString();
                if(consumerNumber.equalsIgnoreCase("")) {
                    AppUtils.showFieldError(AppUtils.newBuilder("Please Enter Valid "), field1Name, field1Layout);
                    field1Layout.setFocusable(true);
                }
                else{
                    field1Layout.setErrorEnabled(false);
                    requestBill();
                }
            }
            else if (providerType.equalsIgnoreCase("2")){
                consumerNumber = field1Edit.getText().toString();
                amountEdit.getText().toString();
                // optional1 and optional2 keep whatever they held unless set here. onItemSelected
                // resets both, so type "1" sends them empty and type "2" sends optional2 empty.
                optional1 = field2Edit.getText().toString();
                if(consumerNumber.equalsIgnoreCase("")) {
                    AppUtils.showFieldError(AppUtils.newBuilder("Please Enter Valid "), field1Name, field1Layout);
                    field2Layout.setErrorEnabled(false);
                    field1Layout.setFocusable(true);
                }
                else if(optional1.equalsIgnoreCase("")) {
                    AppUtils.showFieldError(AppUtils.newBuilder("Please Enter Valid "), field2Name, field2Layout);
                    field1Layout.setErrorEnabled(false);
                    field2Layout.setFocusable(true);
                }
                else {
                    field1Layout.setErrorEnabled(false);
                    field2Layout.setErrorEnabled(false);
                    requestBill();
                }
            }
            else if (providerType.equalsIgnoreCase("3")){
                consumerNumber = field1Edit.getText().toString();
                amountEdit.getText().toString();
                optional1 = field2Edit.getText().toString();
                optional2 = field3Edit.getText().toString();
                if(consumerNumber.equalsIgnoreCase("")) {
                    AppUtils.showFieldError(AppUtils.newBuilder("Please Enter Valid "), field1Name, field1Layout);
                    field2Layout.setErrorEnabled(false);
                    field3Layout.setErrorEnabled(false);
                    field1Layout.setFocusable(true);
                }
                else if(optional1.equalsIgnoreCase("")) {
                    AppUtils.showFieldError(AppUtils.newBuilder("Please Enter Valid "), field2Name, field2Layout);
                    field1Layout.setErrorEnabled(false);
                    field3Layout.setErrorEnabled(false);
                    field2Layout.setFocusable(true);
                }
                else if(optional2.equalsIgnoreCase("")) {
                    AppUtils.showFieldError(AppUtils.newBuilder("Please Enter Valid "), field3Name, field3Layout);
                    field1Layout.setErrorEnabled(false);
                    field2Layout.setErrorEnabled(false);
                    field3Layout.setFocusable(true);
                }
                else {
                    field1Layout.setErrorEnabled(false);
                    field2Layout.setErrorEnabled(false);
                    field3Layout.setErrorEnabled(false);
                    requestBill();
                }
            }
        }
    }

    /**
     * Sends either the bill fetch or the payment depending on billState; any other billState value
     * makes the call do nothing.
     */
    public void requestBill(){
        Integer loaderGif = R.drawable.asclate_mini;

        if (billState.equalsIgnoreCase("")){
            final ProgressDialog loadingDialog = ProgressDialog.show(getContext(), null, null, true);
            // The loader layout replaces the dialog content before the image view is looked up, so
            // the lookup finds the gif view inside custom_loader.
            loadingDialog.setContentView(R.layout.custom_loader);
            ImageView gifImageView = (ImageView) AppUtils.findDialogView(Color.TRANSPARENT, loadingDialog.getWindow(), loadingDialog,
                    R.id.gif_img_custom_loader);
            Glide.with(this).load(loaderGif).into(gifImageView);

            StringBuilder builder = new StringBuilder();
            AppUtils.appendUrl(builder, ApiConfig.baseUrl, "bbpsrequest?", "memberid=");
            // User-typed kno, Optional1 and Optional2 go through Uri.encode, so e.g. "AB 12/3" is
            // sent as "AB%2012%2F3"; memberid, tpass, board_code and Projectid are appended as
            // stored.
            String serviceUrl = builder.append(AepsApiHelper.memberId).append("&tpass=").append(AepsApiHelper.tpass)
                    .append("&kno=").append(Uri.encode(consumerNumber)).append("&board_code=").append(boardCode)
                    .append("&Optional1=").append(Uri.encode(optional1)).append("&Optional2=").append(Uri.encode(optional2))
                    .append("&Projectid=").append(AepsApiHelper.projectId).toString();

            // WaterBillFetchListener gets the reply and the dialog. The pay step needs billAmount,
            // requestId and billState "Second_time" set before the next tap.
            Request request = new JsonArrayRequest(Request.Method.GET, serviceUrl, null,
                    new WaterBillFetchListener(this, loadingDialog), new BillFetchErrorListener(this, loadingDialog));

            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            requestQueue.add(request);
        }
        else if (billState.equalsIgnoreCase("Second_time")){
            // billAmount must parse as a number; an empty or non-numeric value throws
            // NumberFormatException here, which nothing in this method catches.
            double amount = Double.parseDouble(billAmount);
            // Exact zero and negative amounts are refused with a bilingual dialog and no request.
            // For example, "0.00" shows the zero message, "-150.00" the already-paid message, and
            // "150.00" proceeds.
            if(amount == 0){
                AepsApiHelper.showErrorDialog(getActivity(), "Your Bill Amount is 0, this is not payable... \n\n आपकी बिल राशि 0 है, यह देय नहीं है ...");
            }
            else if(amount < 0){
                AepsApiHelper.showErrorDialog(getActivity(), "Your Bill Amount is already Pay, this is not payable... \n\n आपकी बिल राशि पहले ही अदा है, यह देय नहीं है ...");
            }
            else if (AepsApiHelper.isOnline(getActivity())) {
                final ProgressDialog loadingDialog = ProgressDialog.show(getContext(), null, null, true);
                loadingDialog.setContentView(R.layout.custom_loader);
                ImageView gifImageView = (ImageView) AppUtils.findDialogView(Color.TRANSPARENT, loadingDialog.getWindow(), loadingDialog,
                        R.id.gif_img_custom_loader);
                Glide.with(this).load(loaderGif).into(gifImageView);

                StringBuilder builder = new StringBuilder();
                AppUtils.appendUrl(builder, ApiConfig.baseUrl, "bbpsbillpay?", "memberid=");
                // The pay call sends only kno and the Request_id from the fetch, not the amount or
                // optional fields, so requestId is what links the payment to the fetched bill.
                String serviceUrl = builder.append(AepsApiHelper.memberId).append("&tpass=").append(AepsApiHelper.tpass)
                        .append("&kno=").append(Uri.encode(consumerNumber)).append("&Request_id=").append(requestId)
                        .append("&Projectid=").append(AepsApiHelper.projectId).toString();

                Request request = new JsonArrayRequest(Request.Method.GET, serviceUrl, null,
                        new WaterBillPayResponseListener(this, loadingDialog), new WaterBillPayErrorListener(this, loadingDialog));

                RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                // Zero retries: a pay call that times out after 60 s goes straight to
                // WaterBillPayErrorListener and is not re-sent by Volley.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F));
                requestQueue.add(request);
            }
            else
                Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

}
