/*
 * Shows insurance payment records fetched over HTTP with Volley, optionally narrowed to a date
 * range picked in a bottom sheet. onCreateView builds the list and loads it once with loadMode set
 * to "first". That mode alone shows a blocking loader and writes the summary text views.
 * Swipe-to-refresh and the sheet's search button both clear loadMode before calling
 * fetchInsuranceHistory again. The chosen dates live in fromDateValue and toDateValue, which the
 * sheet shows again on reopen and the request URL sends. Every fetch empties insuranceList, the
 * same list the adapter holds, and the response listener refills it.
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

import app.distributor.adapters.InsuranceHistoryAdapter;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;
import app.aeps.util.AepsApiHelper;

/**
 * Registers itself as the SwipeRefreshLayout listener, so a pull gesture lands in onRefresh.
 */
public class InsuranceHistoryFragment extends Fragment  implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds "first" only for the load started from onCreateView. The empty value set by refresh
     * and search skips the loader dialog and leaves the summary texts as they are.
     */
    public String loadMode = "";
    public TextView successTotalText, successTransactionText;
    public ProgressBar successProgressBar;
    /**
     * Created once in onCreateView and handed to the adapter. Fetches must clear and add to this
     * same instance rather than replace it, or the RecyclerView would not see the new rows.
     */
    public List<PlanItem> insuranceList;
    public RecyclerView recyclerView;
    public InsuranceHistoryAdapter adapter;
    public FloatingActionButton cardFab;
    /**
     * Assigned only on a first-mode load and never cleared, so responses to later loads still call
     * dismiss on this same dialog.
     */
    public ProgressDialog progressDialog;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout errorView;
    public LinearLayout listLayout;

    //BottomSheetDialog
    public BottomSheetBehavior bottomSheetBehavior;
    public View bottomSheetView;
    public BottomSheetDialog bottomSheetDialog;
    public ImageView closeImage;
    public DatePickerDialog datePickerDialog;
    /**
     * Day-month-year text copied from the picker TextViews, with no zero padding. Both stay empty
     * until a search runs, and both are sent unchanged as the fromdate and todate parameters.
     */
    public String  fromDateValue = "", toDateValue = "";
    public TextView fromDateText, toDateText;
    public LinearLayout fromDateLayout, toDateLayout;
    public Button searchButton;


    /**
     * Empty public constructor, which the fragment framework needs to recreate the fragment.
     */
    public InsuranceHistoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_insurance , container, false);

        // Must be set before the fetchInsuranceHistory call below, so the first load shows the
        // loader and fills the summary texts.
        loadMode = "first";
        errorView = (RelativeLayout)view.findViewById(R.id.lay_error_view);
        listLayout = (LinearLayout)view.findViewById(R.id.lay_insurance_list);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView_insurance);
        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        cardFab = (FloatingActionButton)view.findViewById(R.id.btn_insurance_card);
        successTotalText = (TextView)view.findViewById(R.id.txt_total_success);
        successTransactionText = (TextView)view.findViewById(R.id.txt_total_success_transcation);
        successProgressBar = (ProgressBar)view.findViewById(R.id.pb_success);
        ProgressBar failedProgressBar = (ProgressBar)view.findViewById(R.id.pb_failed);

        // Built before the adapter so that both share the one list that fetchInsuranceHistory
        // clears and refills.
        insuranceList = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources( R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InsuranceHistoryAdapter(getContext(), insuranceList);
        recyclerView.setAdapter(adapter);
        // Starts the first load right away. The response arrives later through the Volley
        // listeners, after this method has returned the view.
        fetchInsuranceHistory();

        cardFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Today's date is read at each FAB click and becomes the starting selection of
                // both date pickers in this sheet.
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int  year = calendar.get(Calendar.YEAR);
                // A fresh sheet is inflated on every click, so the field references below always
                // point at the views of the latest sheet.
                bottomSheetView = getLayoutInflater().inflate(R.layout.bottomsheetdialog_bbps_history_layout, null);
                bottomSheetDialog = new BottomSheetDialog(getContext());
                bottomSheetDialog.setContentView(bottomSheetView);
                bottomSheetDialog.setCancelable(false);
                // The parent of the inflated content carries the sheet behavior. It is forced to
                // expanded before show so the whole form is visible at once.
                bottomSheetBehavior = BottomSheetBehavior.from((View)bottomSheetView.getParent());

                closeImage = (ImageView) bottomSheetView.findViewById(R.id.img_close);
                fromDateText = (TextView) bottomSheetView.findViewById(R.id.txt_dof);
                toDateText = (TextView) bottomSheetView.findViewById(R.id.txt_dot);
                fromDateLayout = (LinearLayout) bottomSheetView.findViewById(R.id.lay_from_date);
                toDateLayout = (LinearLayout) bottomSheetView.findViewById(R.id.lay_to_date);

                searchButton = (Button) bottomSheetView.findViewById(R.id.btn_search);

                // Reopening restores the dates of the last search. With empty values, the
                // TextViews keep the text they were inflated with.
                if(!fromDateValue.equalsIgnoreCase("")){
                    fromDateText.setText(fromDateValue);
                }
                if(!toDateValue.equalsIgnoreCase("")){
                    toDateText.setText(toDateValue);
                }


                // Closing runs no search and does not copy picked dates into fromDateValue or
                // toDateValue, so the next opening shows the last searched dates again.
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.hide();
                    }
                });

                fromDateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // year, month and day are the click-time locals captured here, so the
                        // picker opens on today whatever date the TextView already shows.
                        showDatePicker(InsuranceHistoryFragment.this, fromDateText, year, month, day);
                    }
                });

                toDateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(InsuranceHistoryFragment.this, toDateText, year, month, day);
                    }
                });

                searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing loadMode means this search shows no loader and leaves the
                        // summary texts alone. The date texts are copied into the fields before
                        // the fetch because fetchInsuranceHistory reads the fields into the URL.
                        // An untouched TextView sends whatever text it was inflated with.
                        loadMode = "";
                        fromDateValue = fromDateText.getText().toString();
                        toDateValue = toDateText.getText().toString();
                        fetchInsuranceHistory();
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
        // The swipe spinner stands in for the loader dialog that the empty loadMode skips. The
        // response listener, the error listener or the offline branch turns the spinner off.
        loadMode = "";
        swipeRefreshLayout.setRefreshing(true);
        fetchInsuranceHistory();
    }
    /**
     * Static helper that stores the dialog in fragment.datePickerDialog. Month is zero-based on
     * both sides: Calendar's month goes to the picker unchanged, and the written text adds one.
     * For example, day 5 with month index 2 in year Y shows 5-3-Y.
     */
    public static void showDatePicker(InsuranceHistoryFragment fragment, final TextView setDateText, int year, int month, int day) {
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
     * Clears the list and notifies the adapter first, so old rows vanish even if the request then
     * fails or returns a non-zero code. The GET URL joins ApiConfig.BASE_URL with memberId, tpass,
     * the two dates and projectId, with each value appended as it is. Rows are added only when
     * errccode is "0".
     */
    public void fetchInsuranceHistory(){
        if (AepsApiHelper.isOnline(getActivity())) {
            insuranceList.clear();
            adapter.notifyDataSetChanged();
            if (AepsApiHelper.isOnline(getActivity())) {

                if(loadMode.equalsIgnoreCase("first")) {
                    // Shown only on the first load. setContentView swaps the stock dialog body for
                    // custom_loader, ColorDrawable(0) makes the window background fully
                    // transparent, and Glide loads the drawable into the loader's image view.
                    progressDialog = ProgressDialog.show(getContext(), null, null, true);
                    progressDialog.setContentView(R.layout.custom_loader);
                    Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
                    ImageView imageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                    Glide.with(getActivity()).load(R.drawable.asclate_mini).into(imageView);
                }

                StringBuilder url = new StringBuilder();
                url.append(ApiConfig.BASE_URL).append("insurencehistoryapi?").append("Memberid=");
                url.append(AepsApiHelper.memberId).append("&tpass="+AepsApiHelper.tpass).append("&fromdate=");
                url.append(fromDateValue).append("&todate=").append(toDateValue).append("&Projectid="+AepsApiHelper.projectId);

                StringRequest stringRequest = new StringRequest(Request.Method.GET, url.toString(),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Both progress indicators stop before parsing, so a parse failure
                                // still leaves the screen idle.
                                if(progressDialog != null)
                                    progressDialog.dismiss();
                                if(swipeRefreshLayout.isRefreshing())
                                    swipeRefreshLayout.setRefreshing(false);
                                try {
                                    // The server wraps the object in an array; unwrap it
                                    String unwrapped = response.replaceFirst("\\[\\{", "{");
                                    // Take a body [{"errccode":"0","planlist":[{...}]}].
                                    // replaceFirst turns the leading [{ into {, and lastIndexOf
                                    // finds the final outer ], so the substring is the bare
                                    // object; the inner planlist ] comes earlier and is kept. A
                                    // body with no ] makes lastIndexOf return -1, and substring
                                    // then throws StringIndexOutOfBoundsException, which the
                                    // JSONException catch below does not take.
                                    String mainData = unwrapped.substring(0, unwrapped.lastIndexOf("]"));
                                    JSONObject jsonObject = new JSONObject(mainData);
                                    // The summary views are written only on the first load, from
                                    // the inrdisclaim and errccode keys. Refreshes and searches
                                    // leave them as first shown.
                                    if(loadMode.equalsIgnoreCase("first")) {
                                        successTotalText.setText(jsonObject.getString("inrdisclaim"));
                                        successTransactionText.setText(jsonObject.getString("errccode"));
                                    }
                                    // Any other errccode leaves the list empty after the clear
                                    // above, and no message is shown.
                                    if(jsonObject.getString("errccode").equalsIgnoreCase("0")) {

                                        // getJSONArray and getString throw JSONException when a
                                        // key is missing, which ends the loop early. Rows already
                                        // added stay in insuranceList, but the notify below is
                                        // skipped.
                                        JSONArray jsonArray = jsonObject.getJSONArray("planlist");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (int i= 0; i < jsonArray.length(); i++) {
                                                JSONObject planObject = jsonArray.getJSONObject(i);
                                                PlanItem insuranceItem = new PlanItem();

                                                // Several setters take keys of other names:
                                                // insurerid goes to setPaidTo, panleftlimit to
                                                // setPanWiseLimit and billtimelimit to setLimit.
                                                // paymenttransid fills both setTransId and
                                                // setPaymentTransId.
                                                insuranceItem.setId(planObject.getString("id"));
                                                insuranceItem.setPaidTo(planObject.getString("insurerid"));
                                                insuranceItem.setTransId(planObject.getString("paymenttransid"));
                                                insuranceItem.setResponseMessage(planObject.getString("responsemsg"));
                                                insuranceItem.setInsurerResponse(planObject.getString("insurerresponse"));
                                                insuranceItem.setResponseId(planObject.getString("responseid"));
                                                insuranceItem.setResponseCode(planObject.getString("responsecode"));
                                                insuranceItem.setPanStatus(planObject.getString("panstatus"));
                                                insuranceItem.setPaymentAmount(planObject.getString("paymentamount"));
                                                insuranceItem.setPaymentDate(planObject.getString("paymentdate"));
                                                insuranceItem.setPaymentTransId(planObject.getString("paymenttransid"));
                                                insuranceItem.setPanWiseLimit(planObject.getString("panleftlimit"));
                                                insuranceItem.setPanNumber(planObject.getString("pan"));
                                                insuranceItem.setLimit(planObject.getString("billtimelimit"));
                                                insuranceItem.setVlen(planObject.getString("vlen"));
                                                insuranceItem.setRpType(planObject.getString("rptype"));
                                                insuranceItem.setOpType(planObject.getString("optype"));

                                                insuranceList.add(insuranceItem);
                                            }
                                        }
                                        // A single notify after the loop redraws every added row
                                        // at once.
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
                // The first attempt times out after 60000 ms, and one retry is allowed. Volley
                // adds timeout times multiplier to the timeout, so the retry waits 60000 + 60000 =
                // 120000 ms.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                queue.add(stringRequest);
            } else {
                // Reached only if isOnline turns false between the two checks. This branch shows
                // the toast but leaves the list cleared and any swipe spinner running.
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
