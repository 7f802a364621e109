/*
 * Lists mini statements for AepsApiHelper.memberId, optionally limited to a date range picked in a
 * bottom sheet. reload sends the request with the stored fromDate and toDate.
 * MiniStatementHistoryListener parses the reply into historyItems and builds the adapter, so
 * adapter is null until that first reply. loadMode decides whether a load shows the blocking
 * loader dialog (first load and filter search) or only the swipe indicator (pull to refresh). The
 * sheet's dialog and text views are kept in fields so the separate date and close listeners can
 * reach them.
 */
package app.distributor.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dralatro.pridemoney.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;
import com.android.volley.Request;

/**
 * Mini statement history: record count, the statements (MiniStatementHistoryListener builds the
 * list), and a bottom sheet with a date range.
 */
public class MiniStatementHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefresh;
    public View errorLayout, listLayout;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public List<PlanItem> historyItems;
    public ProgressDialog progressDialog;
    public TextView totalCountText;

    /**
     * The most recently built filter sheet; the close icon and the search button dismiss it.
     */
    public Dialog filterSheet;
    /**
     * Rebound each time a sheet is built, so the date listeners always write into the current
     * sheet.
     */
    public TextView fromDateText, toDateText;
    public String loadMode = "";
    /**
     * Last applied range as shown in the text views; both start empty and are sent as empty query
     * values until a search sets them.
     */
    public String fromDate = "", toDate = "";

    /**
     * Each call creates a new picker whose set-listener writes into target; month is zero-based,
     * as the picker expects.
     */
    public static void showDatePicker(MiniStatementHistoryFragment fragment, TextView target, int year, int month, int day) {
        new DatePickerDialog(fragment.getContext(), new MiniStatementDateSetListener(fragment, target), year, month, day).show();
    }

    /**
     * Delegates to showDatePicker unchanged; the to-date listener uses this entry point.
     */
    public static void openDatePicker(MiniStatementHistoryFragment fragment, TextView target, int year, int month, int day) {
        showDatePicker(fragment, target, year, month, day);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_aeps, container, false);
        // Marks the initial load so reload opens the loader dialog.
        loadMode = "first";
        errorLayout = view.findViewById(R.id.lay_error_view);
        listLayout = view.findViewById(R.id.lay_dmt_list);
        recyclerView = view.findViewById(R.id.recyclerView_aeps);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        totalCountText = view.findViewById(R.id.txt_total_success);

        historyItems = new ArrayList<>();
        swipeRefresh.setOnRefreshListener(this);
        // Runs before any adapter exists; the null check in reload covers that.
        reload();

        view.findViewById(R.id.btn_fab_aeps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pickers open on today's date, taken once when the button is tapped;
                // Calendar months are zero-based like the picker's.
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                View sheetView = getLayoutInflater().inflate(R.layout.bottomsheetdialog_bbps_history_layout, null);
                BottomSheetDialog sheet = new BottomSheetDialog(getContext());
                sheet.setContentView(sheetView);
                // Not cancelable, so only the close icon or the search button closes it.
                sheet.setCancelable(false);
                filterSheet = sheet;
                fromDateText = sheetView.findViewById(R.id.txt_dof);
                toDateText = sheetView.findViewById(R.id.txt_dot);
                // Pre-filled with the last applied range, so reopening shows the current filter.
                fromDateText.setText(fromDate);
                toDateText.setText(toDate);
                sheetView.findViewById(R.id.img_close).setOnClickListener(new MiniStatementSheetCloseListener(MiniStatementHistoryFragment.this));
                sheetView.findViewById(R.id.lay_from_date).setOnClickListener(new MiniStatementFromDateClickListener(MiniStatementHistoryFragment.this, year, month, day));
                sheetView.findViewById(R.id.lay_to_date).setOnClickListener(new MiniStatementToDateClickListener(MiniStatementHistoryFragment.this, year, month, day));
                sheetView.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back to "first" so the filtered load shows the loader dialog.
                        loadMode = "first";
                        // The fields are set before reload because reload builds the URL from
                        // them.
                        fromDate = fromDateText.getText().toString();
                        toDate = toDateText.getText().toString();
                        reload();
                        filterSheet.dismiss();
                    }
                });
                // Opens the sheet fully expanded.
                BottomSheetBehavior.from((View) sheetView.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
                sheet.show();
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        // Clearing loadMode makes this reload use the swipe indicator rather than the loader
        // dialog; it stays "" until a search sets "first" again.
        loadMode = "";
        swipeRefresh.setRefreshing(true);
        reload();
    }

    public void reload() {
        if (AepsApiHelper.isOnline(getActivity())) {
            // The list is emptied in place because the adapter, once built, holds this same list.
            historyItems.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (loadMode.equalsIgnoreCase("first")) {
                progressDialog = ProgressDialog.show(getContext(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                // A ColorDrawable of 0 is fully transparent, so only the loader layout shows.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(this).load(R.drawable.asclate_mini).into(imageView);
            }
            // Dates are sent exactly as the text views showed them, or empty before any search.
            String url = ApiConfig.baseUrl + "ministatementhistory?memberid=" + AepsApiHelper.memberId
                    + "&tpass=" + AepsApiHelper.tpass + "&fromdate=" + fromDate + "&todate=" + toDate
                    + "&Projectid=" + AepsApiHelper.projectId;
            // Success goes to MiniStatementHistoryListener; a failure only stops the indicators
            // and leaves the list empty.
            StringRequest request = new StringRequest(Request.Method.GET, url, new MiniStatementHistoryListener(this), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    swipeRefresh.setRefreshing(false);
                    progressDialog.dismiss();
                }
            });
            // 60-second timeout, one retry, backoff multiplier 1.0.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            Volley.newRequestQueue(getContext()).add(request);
        } else {
            // Offline, the list is kept; the swipe indicator stops and a toast is shown.
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
