/*
 * Lists recharge transactions fetched with Volley, filtered by date range, status and service type
 * chosen in a bottom sheet. onCreateView wires up the list and loads it once with loadMode set to
 * "first". That mode alone shows the blocking loader and fills the four summary texts. Swipe
 * refresh and the sheet's search both clear loadMode and call fetchRechargeHistory again. The
 * filter state lives in fromDateValue, toDateValue, statusFilter and serviceFilter, which the
 * sheet restores on reopen and the URL sends. Each fetch empties transactionList, the same list
 * the adapter holds, and the response listener refills it.
 */
package app.distributor.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralatro.pridemoney.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.distributor.adapters.RechargeHistoryAdapter;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;
import app.aeps.util.AepsApiHelper;

/**
 * Registers itself as the SwipeRefreshLayout listener, so a pull gesture lands in onRefresh.
 */
public class RechargeHistoryFragment extends Fragment  implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds "first" only for the load started from onCreateView. The empty value set by refresh
     * and search skips the loader and leaves the four summary texts untouched.
     */
    public String loadMode = "";
    public TextView successTotalText, failedTotalText, successTransactionText, failTransactionText;
    public ProgressBar successProgressBar, failedProgressBar;
    /**
     * Shared with the adapter since onCreateView. Fetches clear and add to this instance in place,
     * so the RecyclerView keeps seeing the current rows.
     */
    public List<PlanItem> transactionList;
    public RecyclerView recyclerView;
    public RechargeHistoryAdapter adapter;
    /**
     * Assigned only on a first-mode load and never cleared, so every later response or error calls
     * dismiss on this same dialog.
     */
    public ProgressDialog progressDialog;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout errorView;
    public LinearLayout listLayout;

    // BottomSheetDialog
    public BottomSheetBehavior bottomSheetBehavior;
    public View bottomSheetView;
    public BottomSheetDialog bottomSheetDialog;
    public ImageView closeImage;
    public DatePickerDialog datePickerDialog;
    /**
     * statusFilter holds all, success, pending or fail, and serviceFilter holds all, prepaid or
     * postpaid; both start at all. The dates are picker text such as 5-3-Y and stay empty until a
     * search runs. All four go into the request URL unchanged.
     */
    public String fromDateValue = "", toDateValue = "", statusFilter = "all", serviceFilter = "all";
    public TextView fromDateText, toDateText;
    public LinearLayout fromDateLayout, toDateLayout;
    /**
     * Bound again on every sheet opening. They are used only to restore the checked state from
     * statusFilter and serviceFilter.
     */
    public RadioButton statusAllButton, statusSuccessButton, statusPendingButton, statusFailedButton, serviceAllButton, servicePrepaidButton, servicePostpaidButton;
    public RadioGroup statusGroup, serviceTypeGroup;

    public Button searchButton;
    public FloatingActionButton rechargeFab;


    /**
     * Empty public constructor, which the fragment framework needs to recreate the fragment.
     */
    public RechargeHistoryFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_recharge, container, false);

        // Must be set before the fetchRechargeHistory call below, so the first load shows the
        // loader and writes the summary counts and amounts.
        loadMode = "first";
        errorView = (RelativeLayout)view.findViewById(R.id.lay_error_view);
        listLayout = (LinearLayout)view.findViewById(R.id.lay_dmt_list);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView_money_transfer);
        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        rechargeFab = (FloatingActionButton)view.findViewById(R.id.btn_fab_recharge);
        successTotalText = (TextView)view.findViewById(R.id.txt_total_success);
        failedTotalText = (TextView)view.findViewById(R.id.txt_total_failed);
        successTransactionText = (TextView)view.findViewById(R.id.txt_total_success_transcation);
        failTransactionText = (TextView)view.findViewById(R.id.txt_total_fail_transcarion);
        successProgressBar = (ProgressBar)view.findViewById(R.id.pb_success);
        failedProgressBar = (ProgressBar)view.findViewById(R.id.pb_failed);

        // Built before the adapter so that both share the one list that fetchRechargeHistory
        // clears and refills.
        transactionList = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources( R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RechargeHistoryAdapter(getContext(), transactionList);
        recyclerView.setAdapter(adapter);
        // Starts the first load with the default filters: empty dates and all for both status and
        // service.
        fetchRechargeHistory();

        rechargeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today's date is read at each FAB click and becomes the starting selection of
                // both date pickers.
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                // A fresh sheet is inflated on every click, so every view reference below is
                // reassigned to the latest sheet.
                bottomSheetView = getLayoutInflater().inflate(R.layout.bottomsheetdialog_recharge_layout, null);
                bottomSheetDialog = new BottomSheetDialog(getContext());
                bottomSheetDialog.setContentView(bottomSheetView);
                bottomSheetDialog.setCancelable(false);
                // The parent of the inflated content carries the sheet behavior. It is forced to
                // expanded before show so that the dates, both radio groups and the search button
                // are visible together.
                bottomSheetBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());

                closeImage = (ImageView) bottomSheetView.findViewById(R.id.img_close);
                fromDateText = (TextView) bottomSheetView.findViewById(R.id.txt_dof);
                toDateText = (TextView) bottomSheetView.findViewById(R.id.txt_dot);
                fromDateLayout = (LinearLayout) bottomSheetView.findViewById(R.id.lay_from_date);
                toDateLayout = (LinearLayout) bottomSheetView.findViewById(R.id.lay_to_date);

                statusAllButton = (RadioButton) bottomSheetView.findViewById(R.id.rb_all);
                statusGroup = (RadioGroup) bottomSheetView.findViewById(R.id.rdGroup);
                serviceTypeGroup = (RadioGroup) bottomSheetView.findViewById(R.id.rdGroup_service_type);
                statusSuccessButton = (RadioButton) bottomSheetView.findViewById(R.id.rb_success);
                statusPendingButton = (RadioButton) bottomSheetView.findViewById(R.id.rb_pending);
                statusFailedButton = (RadioButton) bottomSheetView.findViewById(R.id.rb_failed);
                serviceAllButton = (RadioButton) bottomSheetView.findViewById(R.id.rb_all_service_type);
                servicePrepaidButton = (RadioButton) bottomSheetView.findViewById(R.id.rb_prepaid);
                servicePostpaidButton = (RadioButton) bottomSheetView.findViewById(R.id.rb_postpaid);

                searchButton = (Button) bottomSheetView.findViewById(R.id.btn_search);

                // Reopening restores the dates of the last search. With empty values, the
                // TextViews keep the text they were inflated with.
                if (!fromDateValue.equalsIgnoreCase("")) {
                    fromDateText.setText(fromDateValue);
                }
                if (!toDateValue.equalsIgnoreCase("")) {
                    toDateText.setText(toDateValue);
                }

                // Maps the stored status back to its button, with "fail" pairing with rb_failed. A
                // value outside the four known ones checks nothing and leaves the group as
                // inflated.
                if (!statusFilter.equalsIgnoreCase("")) {
                    if (statusFilter.equalsIgnoreCase("all")) {
                        statusAllButton.setChecked(true);
                    } else if (statusFilter.equalsIgnoreCase("success")) {
                        statusSuccessButton.setChecked(true);
                    } else if (statusFilter.equalsIgnoreCase("pending")) {
                        statusPendingButton.setChecked(true);
                    } else if (statusFilter.equalsIgnoreCase("fail")) {
                        statusFailedButton.setChecked(true);
                    }
                }

                // Same restore for the service type. Prepaid and postpaid each have their own
                // button, and all checks the all-service button.
                if (!serviceFilter.equalsIgnoreCase("")) {
                    if (serviceFilter.equalsIgnoreCase("all")) {
                        serviceAllButton.setChecked(true);
                    } else if (serviceFilter.equalsIgnoreCase("prepaid")) {
                        servicePrepaidButton.setChecked(true);
                    } else if (serviceFilter.equalsIgnoreCase("postpaid")) {
                        servicePostpaidButton.setChecked(true);
                    }
                }


                // Closing runs no search and does not save picked dates. Radio choices, however,
                // already reached statusFilter and serviceFilter through the listeners below, so
                // they carry into the next opening and the next refresh.
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.hide();
                    }
                });

                // Attached after the restore above, so those setChecked calls fire nothing here.
                // From now on, each tap writes the filter field immediately rather than waiting
                // for search.
                statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // checkedId is the id of the newly checked button. An id matching no case
                        // leaves statusFilter unchanged.
                        switch (checkedId) {
                            case R.id.rb_all:
                                statusFilter = "all";
                                break;
                            case R.id.rb_success:
                                statusFilter = "success";
                                break;
                            case R.id.rb_pending:
                                statusFilter = "pending";
                                break;
                            case R.id.rb_failed:
                                statusFilter = "fail";
                                break;
                        }
                    }
                });

                serviceTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Any id outside the three service buttons leaves serviceFilter unchanged.
                        switch (checkedId) {
                            case R.id.rb_all_service_type:
                                serviceFilter = "all";
                                break;
                            case R.id.rb_prepaid:
                                serviceFilter = "prepaid";
                                break;
                            case R.id.rb_postpaid:
                                serviceFilter = "postpaid";
                                break;
                        }
                    }
                });

                fromDateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // year, month and day are the click-time locals captured here, so each
                        // picker opens on today whatever the TextView shows.
                        showDatePicker(RechargeHistoryFragment.this, fromDateText, year, month, day);
                    }
                });

                toDateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(RechargeHistoryFragment.this, toDateText, year, month, day);
                    }
                });


                searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the dates are copied here, since the radio listeners have already
                        // set both filters. Clearing loadMode skips the loader and keeps the
                        // summary texts. An untouched date TextView sends the text it was inflated
                        // with.
                        loadMode = "";
                        fromDateValue = fromDateText.getText().toString();
                        toDateValue = toDateText.getText().toString();
                        fetchRechargeHistory();
                        bottomSheetDialog.dismiss();
                    }
                });

                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetDialog.show();
            }

        });
        return view;
    }

    @Override
    public void onRefresh() {
        // Reuses all current filters, including radio choices made in a sheet that was closed
        // without searching. The response, the error listener or the offline branch turns the
        // spinner off.
        loadMode = "";
        swipeRefreshLayout.setRefreshing(true);
        fetchRechargeHistory();
    }

    /**
     * Static helper that stores the dialog in fragment.datePickerDialog. The picker takes
     * Calendar's zero-based month unchanged, and the written text adds one, so day 5 with month
     * index 2 in year Y shows 5-3-Y.
     */
    public static void showDatePicker(RechargeHistoryFragment fragment, final TextView setDateText, int year, int month, int day) {
        fragment.datePickerDialog = new DatePickerDialog(fragment.getContext(), new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                setDateText.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
            }
        }, year, month, day);
        fragment.datePickerDialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Empties the list and notifies the adapter before any network work, so stale rows never stay
     * visible during or after a load. The query sends memberid, tpass, todate, fromdate, type from
     * statusFilter, Projectid and service from serviceFilter, with each value appended as it is.
     * Rows are added only when errcode is "0".
     */
    public void fetchRechargeHistory(){
        if (AepsApiHelper.isOnline(getActivity())) {
            transactionList.clear();
            adapter.notifyDataSetChanged();
            if (AepsApiHelper.isOnline(getActivity())) {

                // Shown only on the first load. custom_loader replaces the stock dialog body,
                // ColorDrawable(0) makes the window background fully transparent, and Glide loads
                // the drawable into the loader image.
                if(loadMode.equalsIgnoreCase("first")) {
                    progressDialog = ProgressDialog.show(getContext(), null, null, true);
                    progressDialog.setContentView(R.layout.custom_loader);
                    Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
                    ImageView imageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                    Glide.with(getActivity()).load(R.drawable.asclate_mini).into(imageView);
                }

                StringBuilder url = new StringBuilder();
                url.append(ApiConfig.BASE_URL).append("rechargehistory?").append("memberid=");
                url.append(AepsApiHelper.memberId).append("&tpass="+AepsApiHelper.tpass).append("&todate=");
                url.append(toDateValue).append("&fromdate=").append(fromDateValue).append("&type=").append(statusFilter).append("&Projectid="+AepsApiHelper.projectId);
                url.append("&service=").append(serviceFilter);

                StringRequest stringRequest = new StringRequest(Request.Method.GET, url.toString(),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Both indicators stop before parsing, so a malformed body still
                                // leaves the screen idle.
                                if(progressDialog != null)
                                    progressDialog.dismiss();
                                if(swipeRefreshLayout.isRefreshing())
                                    swipeRefreshLayout.setRefreshing(false);
                                try {
                                    // The server wraps the object in an array; unwrap it
                                    String objectText = response.replaceFirst("\\[\\{", "{");
                                    // Take a body [{"errcode":"0","transactionslist":[{...}]}].
                                    // The first [{ becomes {, and lastIndexOf finds the final
                                    // outer ], so the substring is the bare object while the inner
                                    // list's ] is kept. Without any ], substring gets -1 and
                                    // throws StringIndexOutOfBoundsException, which the
                                    // JSONException catch does not take.
                                    String mainData = objectText.substring(0, objectText.lastIndexOf("]"));
                                    JSONObject jsonObject = new JSONObject(mainData);
                                    // Written only on the first load, which uses the default
                                    // filters, so later filtered searches and refreshes leave
                                    // these four totals showing the first load's values.
                                    if(loadMode.equalsIgnoreCase("first")) {
                                        successTotalText.setText(jsonObject.getString("amtsuccess"));
                                        failedTotalText.setText(jsonObject.getString("amtfail"));
                                        successTransactionText.setText(jsonObject.getString("successcount"));
                                        failTransactionText.setText(jsonObject.getString("failcount"));
                                    }

                                    // Any errcode other than "0" leaves the list empty after the
                                    // clear above, and no message is shown.
                                    if(jsonObject.getString("errcode").equalsIgnoreCase("0")) {
                                        // getJSONArray and getString throw JSONException for a
                                        // missing key, which stops the loop. Rows added before
                                        // that stay in transactionList, but the notify below is
                                        // skipped.
                                        JSONArray jsonArray = jsonObject.getJSONArray("transactionslist");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject transactionJson = jsonArray.getJSONObject(i);
                                                PlanItem transactionItem = new PlanItem();

                                                // Several setters take keys of other names:
                                                // ninnumber goes to setProviderLabel, paymentstatus
                                                // to setPanStatus and billernumber to setRpId. Code
                                                // reading these PlanItems finds the values under the
                                                // setter names.
                                                transactionItem.setTransId(transactionJson.getString("transactionid"));
                                                transactionItem.setPaidTo(transactionJson.getString("paidto"));
                                                transactionItem.setOpType(transactionJson.getString("optype"));
                                                transactionItem.setProviderLabel(transactionJson.getString("ninnumber"));
                                                transactionItem.setPaymentAmount(transactionJson.getString("paymentamount"));
                                                transactionItem.setPaymentDate(transactionJson.getString("paymentdate"));
                                                transactionItem.setPanStatus(transactionJson.getString("paymentstatus"));
                                                transactionItem.setRpId(transactionJson.getString("billernumber"));
                                                transactionItem.setPanNumber(transactionJson.getString("pan"));
                                                transactionItem.setRpType(transactionJson.getString("rptype"));
                                                transactionList.add(transactionItem);
                                            }
                                        }
                                        // A single notify after the loop shows every added row at
                                        // once.
                                        adapter.notifyDataSetChanged();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On a network or HTTP failure only the indicators stop; the list
                                // stays empty from the clear at the start.
                                if(progressDialog != null)
                                    progressDialog.dismiss();
                                if(swipeRefreshLayout.isRefreshing())
                                    swipeRefreshLayout.setRefreshing(false);
                                error.printStackTrace();
                            }
                        });
                // A new request queue is created on every fetch.
                RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(getContext());
                // The first attempt times out after 60000 ms, and one retry is allowed. With
                // multiplier 1.0, Volley grows the timeout by its own value, so the retry waits
                // 120000 ms.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                queue.add(stringRequest);
            } else {
                // Reached only if isOnline turns false between the two checks. This branch only
                // shows the toast, leaving the list cleared and any swipe spinner running.
                Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // Offline on entry: the list keeps its rows, and the spinner that onRefresh started is
            // turned off here.
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
