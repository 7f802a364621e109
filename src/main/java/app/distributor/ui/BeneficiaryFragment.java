/*
 * Shows a member's saved payout beneficiaries and a form for adding a new one. onCreateView binds
 * the views and, when online, starts the list request and a profile request. The list reply
 * appends to the shared beneficiaries list that the adapter displays. Swipe-to-refresh and the
 * list button clear that list before reloading, so entries are not duplicated. The add button
 * validates the form and sends a request whose outcome goes to separate listener classes that
 * receive this fragment. Every request carries the member, mobile and project values held in
 * AepsApiHelper's static fields.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.BeneficiaryAdapter;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;
import app.aeps.util.AepsApiHelper;

/**
 * Serves as its own click and refresh listener. The three buttons and the swipe layout are wired
 * to this instance in onCreateView.
 */
public class BeneficiaryFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * accountNumber, ifscCode and holderName hold the trimmed form input from the last add
     * attempt. The list button resets all three to empty.
     */
    public String accountNumber = "";
    public String ifscCode = "";
    public String holderName = "";
    public String remarks = "";
    public String bankCode = "";
    public String referenceId = "";
    public String accountType = "";


    public Button showAddButton, listButton, addButton;

    public TextInputLayout holderNameLayout, accountNumberLayout, ifscLayout;
    public TextInputEditText holderNameInput, accountNumberInput, ifscInput;

    public LinearLayout listLayout, addLayout;


    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout errorLayout;
    /**
     * The same list instance is handed to the adapter and then changed in place, with each change
     * followed by notifyDataSetChanged. Reassigning it after the adapter is built would leave the
     * adapter showing the old list.
     */
    public List<PlanItem> beneficiaries;
    public RecyclerView recyclerView;
    public BeneficiaryAdapter adapter;

    public BeneficiaryFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aepssettlement, container, false);

        showAddButton = view.findViewById(R.id.btn_add_show_beneficiary);
        listButton = view.findViewById(R.id.btn_beneficiary_list);
        addButton = view.findViewById(R.id.btn_add_beneficiary);


        holderNameLayout = view.findViewById(R.id.til_account_holder_name);
        accountNumberLayout = view.findViewById(R.id.til_account_number);
        ifscLayout = view.findViewById(R.id.til_ifse_code);

        holderNameInput = view.findViewById(R.id.edt_account_holder_name);
        accountNumberInput = view.findViewById(R.id.edt_account_number);
        ifscInput = view.findViewById(R.id.edt_ifse_code);

        addLayout = view.findViewById(R.id.lay_add_beneficiary);
        listLayout = view.findViewById(R.id.lay_beneficiary_list);
        errorLayout = view.findViewById(R.id.lay_error_view);

        recyclerView = view.findViewById(R.id.recyclerView_banificiary);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        // The list and the adapter built below both exist before any reply can arrive. Volley
        // delivers replies on the main thread, which only happens after onCreateView returns.
        beneficiaries = new ArrayList<>();


        // When offline only a toast is shown, and the list stays empty until a refresh or the list
        // button.
        if (AepsApiHelper.isOnline(getActivity())) {
            loadBeneficiaries();
            loadLimit();
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // Pull-to-refresh calls onRefresh on this fragment, which clears and reloads the list.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BeneficiaryAdapter(getContext(), beneficiaries, getActivity(), this);
        recyclerView.setAdapter(adapter);

        showAddButton.setOnClickListener(this);
        listButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        return view;

    }


    /**
     * Keeps the indicator spinning during the reload. A reply, a JSON failure or the offline
     * branch in loadBeneficiaries turns it off; a network error does not.
     */
    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        refreshBeneficiaries();
    }

    /**
     * Requests the beneficiary list and appends each parsed entry to beneficiaries. It never
     * clears the list itself, so a reload must go through refreshBeneficiaries or entries appear
     * twice. A blocking progress dialog with an animated loader stays up until a reply or a
     * network error arrives.
     */
    public void loadBeneficiaries() {
        if (AepsApiHelper.isOnline(getActivity())) {
            final ProgressDialog progressDialog;
            progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // ColorDrawable(0) is fully transparent, so only the custom loader layout is visible.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(imageView);


            StringBuilder stringBuilder = new StringBuilder();
            // The query sends Memberid, Mobile_Number and Projectid exactly as stored, with no
            // encoding.
            stringBuilder.append(ApiConfig.baseUrl).append("paytmverifycoustomer?").append("Memberid=").append(AepsApiHelper.memberId).append("&Mobile_Number=").append(AepsApiHelper.mobileNo).append("&Projectid=").append(AepsApiHelper.projectId);
            String url = stringBuilder.toString();


            // The reply handler is an anonymous BeneficiaryListResponseListener subclass that
            // overrides onResponse. Inside it, this means that listener object, not the fragment.
            // On a network error only the progress dialog is dismissed, and the list and swipe
            // indicator are left as they were.
            Request<String> stringRequest = new StringRequest(Request.Method.GET, url,
                    new BeneficiaryListResponseListener(this) {
                        @Override
                        public void onResponse(String response) {
                            // The indicator and the dialog are stopped before parsing, so a parse
                            // failure later still leaves the screen responsive.
                            swipeRefresh.setRefreshing(false);
                            progressDialog.dismiss();
                            try {

                                JSONObject jsonObject = new JSONObject(response);

                                String errorCode = jsonObject.getString("Error_Code");
                                // An empty Error_Code leaves every view unchanged. Only 200 counts
                                // as success. Any other code is treated as an unregistered
                                // customer.
                                if (!errorCode.equalsIgnoreCase("")) {

                                    if (errorCode.equalsIgnoreCase("200")) {
                                        JSONArray beneficiaryArray = jsonObject.getJSONArray("Benificiary");

                                        // Entries are parsed one at a time. An entry that lacks
                                        // one of the four keys throws before it is added and is
                                        // skipped by the inner catch, while the rest are still
                                        // added.
                                        if (beneficiaryArray.length() != 0) {
                                            for (int i = 0; i < beneficiaryArray.length(); i++) {
                                                try {

                                                    JSONObject beneficiaryObject = beneficiaryArray.getJSONObject(i);
                                                    PlanItem item = new PlanItem();

                                                    // An empty string leaves the matching PlanItem field
                                                    // unset rather than storing an empty value.
                                                    if (!beneficiaryObject.getString("Benificery_Name").equalsIgnoreCase("")) {
                                                        item.setBeneficiaryName(beneficiaryObject.getString("Benificery_Name"));
                                                    }
                                                    if (!beneficiaryObject.getString("Benificery_Account_Number").equalsIgnoreCase("")) {
                                                        item.setAccountNumber(beneficiaryObject.getString("Benificery_Account_Number"));
                                                    }
                                                    if (!beneficiaryObject.getString("IFSC_Code").equalsIgnoreCase("")) {
                                                        item.setIfscCode(beneficiaryObject.getString("IFSC_Code"));
                                                    }
                                                    if (!beneficiaryObject.getString("Refrence_Id").equalsIgnoreCase("")) {
                                                        item.setReferenceId(beneficiaryObject.getString("Refrence_Id"));
                                                    }


                                                    beneficiaries.add(item);

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // The list is shown even when every entry failed to
                                            // parse, in which case it appears empty.
                                            swipeRefresh.setVisibility(View.VISIBLE);
                                            listLayout.setVisibility(View.VISIBLE);
                                            adapter.notifyDataSetChanged();
                                        } else if (beneficiaryArray.length() == 0) {
                                            swipeRefresh.setVisibility(View.GONE);
                                            errorLayout.setVisibility(View.VISIBLE);
                                            listLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Any code other than 200 clears the list view the same
                                        // way as an empty array and then asks the user to
                                        // register.
                                        swipeRefresh.setRefreshing(false);
                                        swipeRefresh.setVisibility(View.GONE);
                                        errorLayout.setVisibility(View.VISIBLE);
                                        listLayout.setVisibility(View.GONE);

                                        // A dialog that cannot be dismissed by tapping outside it,
                                        // with Register and Cancel buttons.
                                        com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder popupBuilder = new com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder(getActivity());
                                        popupBuilder.title = "Error";
                                        popupBuilder.message = "Customer not Register.";
                                        popupBuilder.animation = com.shashank.sony.fancydialoglib.Animation.SIDE;
                                        popupBuilder.cancel = false;
                                        popupBuilder.icon = R.drawable.ic_close;
                                        popupBuilder.visibility = com.shashank.sony.fancydialoglib.Icon.Visible;
                                        popupBuilder.bgColor = Color.parseColor("#d50000");
                                        popupBuilder.positiveBtnText = "Register";
                                        popupBuilder.pBtnColor = Color.parseColor("#d50000");
                                        // this here is the anonymous response listener, so that
                                        // listener object is what RegisterClickListener and
                                        // BackPressCallback receive.
                                        popupBuilder.pListener = new RegisterClickListener(this);
                                        popupBuilder.negativeBtnText = "Cancel";
                                        popupBuilder.nBtnColor = Color.parseColor("#FFA9A7A8");
                                        popupBuilder.nListener = new BackPressCallback(this);
                                        popupBuilder.build();

                                    }
                                }


                            } catch (JSONException e) {
                                // Malformed JSON, or a missing Error_Code or Benificiary key, ends
                                // here without any message to the user.
                                swipeRefresh.setRefreshing(false);
                                e.printStackTrace();
                            }
                        }
                    }, (VolleyError error) -> progressDialog.dismiss());


            // Each call creates a new request queue.
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            // 60-second initial timeout and one retry. With a multiplier of 1.0, Volley doubles
            // the timeout for the retry, so a dead connection can keep the dialog up for about 60
            // s plus 120 s.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(stringRequest);


        } else {
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Clears the shared list and tells the adapter before reloading, so the reload does not
     * duplicate entries. When offline the list is kept, and loadBeneficiaries only shows the
     * offline toast and stops the indicator.
     */
    public void refreshBeneficiaries() {
        if (AepsApiHelper.isOnline(getActivity())) {
            this.beneficiaries.clear();
            adapter.notifyDataSetChanged();
        }
        loadBeneficiaries();
    }


    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.btn_add_beneficiary:

                if (AepsApiHelper.isOnline(getActivity())) {

                    // Input is trimmed, so a field holding only spaces counts as empty.
                    holderName = holderNameInput.getText().toString().trim();
                    accountNumber = accountNumberInput.getText().toString().trim();
                    ifscCode = ifscInput.getText().toString().trim();

                    // The checks run in order and stop at the first failure. Each branch sets one
                    // error and turns off the other two, so only one field is flagged at a time.
                    if (holderName.equalsIgnoreCase("")) {
                        holderNameLayout.setError("Enter Account Holder Name");
                        accountNumberLayout.setErrorEnabled(false);
                        ifscLayout.setErrorEnabled(false);
                        holderNameInput.setFocusable(true);
                    } else if (accountNumber.equalsIgnoreCase("")) {
                        accountNumberLayout.setError("Enter Account Number");
                        ifscLayout.setErrorEnabled(false);
                        holderNameLayout.setErrorEnabled(false);
                        accountNumberInput.setFocusable(true);
                    } else if (ifscCode.equalsIgnoreCase("")) {
                        ifscLayout.setError("Enter Valid IFSC Code");
                        accountNumberLayout.setErrorEnabled(false);
                        holderNameLayout.setErrorEnabled(false);
                        ifscInput.setFocusable(true);

                    } else if (ifscCode.length() < 11) {
                        // Only lengths below 11 are rejected here. Longer codes and the characters
                        // themselves are not checked.
                        ifscLayout.setError("Enter 11-Digit IFSC Code");
                        accountNumberLayout.setErrorEnabled(false);
                        holderNameLayout.setErrorEnabled(false);
                        ifscInput.setFocusable(true);

                    } else {
                        // All three inputs passed, so every field error is cleared before sending.
                        accountNumberLayout.setErrorEnabled(false);
                        ifscLayout.setErrorEnabled(false);
                        holderNameLayout.setErrorEnabled(false);

                        // Copies the fields into locals so the request is built from the values
                        // that passed validation.
                        String finalHolderName = holderName;
                        String finalAccountNumber = accountNumber;
                        String finalIfscCode = ifscCode;
                        if (AepsApiHelper.isOnline(getActivity())) {
                            final ProgressDialog progressDialog;
                            progressDialog = ProgressDialog.show(getContext(), null, null, true);
                            progressDialog.setContentView(R.layout.custom_loader);
                            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                            ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
                            Glide.with(this).load(R.drawable.asclate_mini).into(imageView);


                            // spaces are sent as %20 in the query string
                            String encodedIfsc = finalIfscCode.replaceAll(" ", "%20");
                            String encodedName = finalHolderName.replaceAll(" ", "%20");

                            // Only the IFSC code and the holder name have their spaces encoded.
                            // The account number and the helper values go in as they are.
                            String url = new StringBuilder().append(ApiConfig.baseUrl)
                                    .append("paytmaddbenificery?")
                                    .append("Member_Id=")
                                    .append(AepsApiHelper.memberId)
                                    .append("&Mobile_Number=")
                                    .append(AepsApiHelper.mobileNo)
                                    .append("&IFSC_Code=")
                                    .append(encodedIfsc)
                                    .append("&Account_Number=")
                                    .append(finalAccountNumber)
                                    .append("&Benificery_Name=")
                                    .append(encodedName)
                                    .append("&Projectid=")
                                    .append(AepsApiHelper.projectId)
                                    .toString();


                            // Both listeners get this fragment and the progress dialog. Nothing in
                            // this method dismisses the dialog after the request is queued, so
                            // that is left to them.
                            ResetAfterSubmitResponseListener responseListener = new ResetAfterSubmitResponseListener(this, progressDialog);
                            AddBeneficiaryErrorListener errorListener = new AddBeneficiaryErrorListener(this, progressDialog);
                            Request<String> stringRequest = new StringRequest(Request.Method.GET, url, responseListener, errorListener);


                            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                            // The same 60-second timeout and single retry as the list request.
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                            requestQueue.add(stringRequest);
                        } else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;


            // Switches to the form. The list and error views are hidden, but the list data is
            // kept.
            case R.id.btn_add_show_beneficiary:
                addLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);

                break;

            // Going back to the list clears the form fields and inputs, then reloads through
            // refreshBeneficiaries so existing entries are replaced, not appended to.
            case R.id.btn_beneficiary_list:
                addLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                holderName = "";
                accountNumber = "";
                ifscCode = "";

                holderNameInput.setText("");
                accountNumberInput.setText("");
                ifscInput.setText("");

                if (AepsApiHelper.isOnline(getActivity())) {
                    refreshBeneficiaries();
                } else {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

                break;


        }


    }

    /**
     * Requests the member profile as a JSON array, with credentials from AepsApiHelper in the
     * query. The only effect of a reply or an error here is to stop the swipe indicator.
     */
    private void loadLimit() {
        if (AepsApiHelper.isOnline(getActivity())) {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(ApiConfig.baseUrl)
                    .append("profile?")
                    .append("ClientIDs=")
                    .append("109")
                    .append("&MemberId=")
                    .append(AepsApiHelper.memberId)
                    .append("&Projectid=")
                    .append(AepsApiHelper.projectId)
                    .append("&tpass=")
                    .append(AepsApiHelper.tpass)
                    .append("&cpass=")
                    .append(AepsApiHelper.cpass);
            String url = urlBuilder.toString();

            // A GET request with no JSON body. Each array element is read with getJSONObject, and
            // a non-object element only logs a stack trace.
            JsonArrayRequest profileRequest = new JsonArrayRequest(Request.Method.GET, url, null, response -> {
                swipeRefresh.setRefreshing(false);

                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonResponse = response.getJSONObject(i);

                    } catch (JSONException e) {
                        swipeRefresh.setRefreshing(false);
                        e.printStackTrace();
                    }

                }

            }, (VolleyError error) -> swipeRefresh.setRefreshing(false));


            // The same timeout and retry settings as the other requests, on another new queue.
            RequestQueue profileQueue = Volley.newRequestQueue(getContext());
            profileRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            profileQueue.add(profileRequest);

        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument values are read into locals only.
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
