/*
 * Lets a distributor send funds to one of their members. onCreateView binds the views and calls
 * loadMembers, which fetches the member list and fills a searchable spinner whose index 0 is a
 * "Select Member" placeholder with id "0". Choosing an entry stores its id in selectedMemberId and
 * requests that member's wallet balance, handing a loader dialog to WalletBalanceResponseListener.
 * The transfer button checks member, amount and narration in that order, then sends them in a GET
 * to the fund endpoint, and FundTransferResponseListener receives the reply along with its own
 * loader dialog.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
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
import com.android.volley.toolbox.Volley;
import android.graphics.Color;

public class FundTransferFragment extends  Fragment implements View.OnClickListener {
    /**
     * These parallel arrays are rebuilt by loadMembers: the spinner shows memberNames, and the
     * selected position indexes memberIds.
     */
    public String[] memberNames;
    public String[] memberIds;
    /**
     * Stays empty until the spinner reports a selection and becomes "0" when the placeholder is
     * chosen; onClick refuses both values.
     */
    public String selectedMemberId = "";
    /**
     * Copies of the amount and narration fields, taken on each tap of the transfer button.
     */
    public String transferAmount="", transferNarration="";
    public SearchableSpinner memberSpinner;
    public Button transferButton;
    public TextInputEditText transferAmountField, walletBalanceField, narrationField;
    public TextInputLayout transferAmountLayout, narrationLayout;
    // Used only by the older WalletBalanceListener / FundTransferResultListener, which nothing creates.
    public TextInputEditText walletAmountInput, receiverInput, amountInput, remarkInput;
    public String receiverId = "", amount = "", remark = "";

    /**
     * Fetches the member list again; the spinner's adapter is replaced only when the server
     * returns at least one member.
     */
    public void refreshData() {
        loadMembers();
    }


    public void loadMembers() {

// The query carries ClientIDs, MobileNo, Tpass and Projectid, taking the last three from
// AepsApiHelper's shared fields and appending them without URL encoding.
StringBuilder builder = new StringBuilder();
AppUtils.appendUrlParams(builder, ApiConfig.baseUrl,"Distributormemberwall?","ClientIDs=","109");
builder.append("&MobileNo="+AepsApiHelper.mobileNo);
builder.append("&Tpass="+AepsApiHelper.tpass);
builder.append("&Projectid="+AepsApiHelper.projectId);
String url = builder.toString();

        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The members are read from the "History" array; if that key is missing,
                    // JSONException is thrown before either array is replaced.
                    JSONArray jArray = response.getJSONArray("History");
                    // Each array has one extra slot for the placeholder: with 3 members both
                    // arrays have length 4, and member i sits at index i + 1.
                    memberNames = new String[jArray.length()+1];
                    memberIds = new String[jArray.length()+1];
                    memberNames[0]="Select Member";
                    memberIds[0]="0";
                    if(jArray.length()!=0){
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jObject = jArray.getJSONObject(i);
                            // The label is Member_Name followed by the id in parentheses, while
                            // memberIds keeps the bare id for requests.
                            memberNames[i+1] = jObject.getString("Member_Name") + " (" + jObject.getString("Member_ID") + ")";
                            memberIds[i+1] = jObject.getString("Member_ID");

                        }
                        memberSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, memberNames));
                        memberSpinner.setTitle("Select Member");

                    }} catch (JSONException e) {
                    // A malformed reply is only printed, and the adapter is not updated.
                    e.printStackTrace();

                }
            }}, new Response.ErrorListener() {
            // Load errors are ignored, so a failed request leaves the spinner as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // Each call creates a new request queue, and the retry policy allows 60000 ms per attempt
        // with Volley's default retry count and backoff.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributer_fund_transfer, container, false);
        memberSpinner = (SearchableSpinner) view.findViewById(R.id.sp_select_member);
        transferAmountLayout = (TextInputLayout) view.findViewById(R.id.til_amount_transfer);
        narrationLayout = (TextInputLayout) view.findViewById(R.id.til_narration);


        walletBalanceField = (TextInputEditText) view.findViewById(R.id.edt_current_ewallet_balance);
        transferAmountField = (TextInputEditText) view.findViewById(R.id.edt_amount_transfer);
        narrationField = (TextInputEditText) view.findViewById(R.id.edt_narration);
        transferButton=(Button)view.findViewById(R.id.btn_fund_transfer);
        // Volley delivers the response asynchronously on the main thread, so the spinner is filled
        // only after onCreateView has returned.
        loadMembers();
        memberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes memberIds, which must be the array built together with the
                // adapter the spinner is showing.
                selectedMemberId = memberIds[position];
                // Every selection, including the placeholder at position 0, triggers a balance
                // request for the stored id when the device is online.
                if (AepsApiHelper.isOnline(getActivity())) {
                    // The loader uses the custom_loader layout with an animated image loaded by
                    // Glide. Only the response listener receives this dialog, and the error
                    // listener gets just the fragment.
                    ProgressDialog pd = ProgressDialog.show(getContext(), null, null, true);
                    pd.setContentView(R.layout.custom_loader);
                    ImageView imageView = (ImageView) AppUtils.findDialogView(Color.TRANSPARENT, pd.getWindow(), pd, R.id.gif_img_custom_loader);
                    Glide.with(FundTransferFragment.this).load(R.drawable.asclate_mini).into(imageView);

                    // memberid, Projectid, tpass and cpass are joined into the URL without
                    // encoding.
                    String balanceRequestUrlAddress = ApiConfig.baseUrl + "walletamount?" +
                            "memberid=" + selectedMemberId +
                            "&Projectid=" + AepsApiHelper.projectId +
                            "&tpass=" + AepsApiHelper.tpass +
                            "&cpass=" + AepsApiHelper.cpass;

                    // The balance reply is a JSON array, which is passed to this listener together
                    // with the fragment and the loader dialog.
                    WalletBalanceResponseListener balanceListener = new WalletBalanceResponseListener(FundTransferFragment.this, pd);
                    WalletBalanceErrorListener balanceErrorListener = new WalletBalanceErrorListener(FundTransferFragment.this);
                    Request<JSONArray> balanceRequest = new JsonArrayRequest(Request.Method.GET, balanceRequestUrlAddress, null, balanceListener, balanceErrorListener);

                    RequestQueue balanceQueue = Volley.newRequestQueue(getContext());
                    balanceRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    balanceQueue.add(balanceRequest);
                } else {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        transferButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_fund_transfer:
                // Connectivity is checked first, then member, amount and narration in that order.
                // Only the first failing field shows an error and takes focus, and the other
                // field's error is cleared.
                if (AepsApiHelper.isOnline(getActivity())) {
                    transferAmount = AppUtils.getText(transferAmountField);
                    transferNarration = AppUtils.getText(narrationField);
                    // An empty id means the spinner has reported no selection and "0" is the
                    // placeholder; both bring up a "Select Member" alert instead of sending.
                    if (!selectedMemberId.equalsIgnoreCase("") && !selectedMemberId.equalsIgnoreCase("0")) {
                        // The amount is checked only for being non-empty; its numeric format is
                        // not checked here.
                        if (transferAmount.equalsIgnoreCase("")) {
                            transferAmountLayout.setError("Please Enter Amount");
                            narrationLayout.setErrorEnabled(false);
                            transferAmountField.requestFocus();
                        } else if (transferNarration.equalsIgnoreCase("")) {
                            narrationLayout.setError("Please Enter Narration.");
                            transferAmountLayout.setErrorEnabled(false);
                            narrationField.requestFocus();
                        } else {
                            transferAmountLayout.setErrorEnabled(false);
                            narrationLayout.setErrorEnabled(false);
                            if (AepsApiHelper.isOnline(getActivity())) {
                                ProgressDialog pd = ProgressDialog.show(getContext(), null, null, true);
                                pd.setContentView(R.layout.custom_loader);
                                ImageView imageView = (ImageView) AppUtils.findDialogView(Color.TRANSPARENT, pd.getWindow(), pd, R.id.gif_img_custom_loader);
                                Glide.with(this).load(R.drawable.asclate_mini).into(imageView);

                                // The free-text narration and the amount are passed through
                                // Uri.encode so that spaces or "&" cannot split the query, while
                                // the other values are appended exactly as stored.
                                StringBuilder builder = new StringBuilder();
                                AppUtils.appendUrlParams(builder, ApiConfig.baseUrl, "distibutormemberfund?",
                                        "ClientIDs=", "109");
                                builder.append("&MobileNo=").append(AepsApiHelper.mobileNo);
                                builder.append("&Tpass=").append(AepsApiHelper.tpass);
                                builder.append("&Memberid=").append(selectedMemberId);
                                builder.append("&Narration=").append(Uri.encode(transferNarration));
                                builder.append("&Amount=").append(Uri.encode(transferAmount));
                                builder.append("&Projectid=").append(AepsApiHelper.projectId);
                                builder.append("&RFXXXX=").append(AepsApiHelper.rfId);

                                final String url = builder.toString();

                                // Only the response listener receives the loader dialog, and the
                                // error listener is given just the fragment.
                                FundTransferResponseListener transferResponseListener = new FundTransferResponseListener(this, pd);
                                FundTransferErrorListener errorListener = new FundTransferErrorListener(this);

                                // The transfer is sent as a GET with every value in the URL, on a
                                // fresh queue with a 60000 ms per-attempt timeout and Volley's
                                // default retries.
                                Request<JSONArray> request = new JsonArrayRequest(Request.Method.GET, url, null, transferResponseListener, errorListener);
                                RequestQueue queue = Volley.newRequestQueue(getContext());
                                request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                queue.add(request);
                            } else {
                                Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // This alert is reached whenever no real member has been chosen, whether
                        // nothing was selected or the placeholder is showing.
                        AepsApiHelper.showWaitingAlert(getActivity(), "Select Member");
                    }

                } else {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
