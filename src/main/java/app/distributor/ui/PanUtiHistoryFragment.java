/*
 * Fragment that shows the PAN token purchase history fetched over Volley. onCreateView wires the
 * views, the adapter and the shared historyItems list, then calls reload. reload clears the list,
 * may show a loader dialog, and sends a GET whose reply PanTokenHistoryListener writes back into
 * this fragment's public fields. The filter button opens a bottom sheet whose date fields are
 * filled by the date listeners; the search listener copies them into fromDate and toDate, sets
 * loadMode to "first" and reloads. loadMode decides whether a loader dialog appears: a first load
 * or a search shows one, while a swipe refresh relies on the spinner.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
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
 * PAN (UTI) token history: total amount and count, the list of token purchases, and a bottom
 * sheet with a date range.
 */
public class PanUtiHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefresh;
    public View emptyLayout, listLayout;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    /**
     * Created once in onCreateView and handed to TokenHistoryAdapter; the history listener adds to
     * it and reload clears it, so it must not be reassigned after the adapter is built.
     */
    public List<PlanItem> historyItems;
    /**
     * Created only on a "first" load; the history listener dismisses it on every reply, including
     * refreshes, so it holds the dialog from the latest first load.
     */
    public ProgressDialog progressDialog;
    public TextView amountText, countText;
    public ProgressBar progressBar;

    /**
     * The filter sheet that is open now, replaced each time the filter button is pressed; the
     * close and search listeners dismiss it.
     */
    public Dialog popupDialog;
    /**
     * fromDatePickerText is set to the same view as fromDateText, and the from-date click listener
     * writes the picked date into it.
     */
    public TextView fromDateText, toDateText, fromDatePickerText;
    /**
     * Either "first", which shows the loader dialog on reload, or "", set by swipe refresh.
     */
    public String loadMode = "";
    /**
     * Empty until a search; sent as-is in the query, so the first load asks with empty dates.
     */
    public String fromDate = "", toDate = "";

    /**
     * Static so the separate listener classes can open a picker; it starts on the given date and
     * writes the result into target as dd/MM/year.
     */
    public static void showDatePicker(PanUtiHistoryFragment fragment, TextView target, int year, int month, int day) {
        new DatePickerDialog(fragment.getContext(), new PanUtiHistoryDateListener(fragment, target), year, month, day).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_insurance, container, false);
        // Set before reload below so the first request shows the loader dialog.
        loadMode = "first";
        emptyLayout = view.findViewById(R.id.lay_error_view);
        listLayout = view.findViewById(R.id.lay_insurance_list);
        recyclerView = view.findViewById(R.id.recyclerView_insurance);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        amountText = view.findViewById(R.id.txt_total_success);
        countText = view.findViewById(R.id.txt_total_success_transcation);
        progressBar = view.findViewById(R.id.pb_success);

        // The list and adapter must exist before reload, which clears the list and notifies the
        // adapter.
        historyItems = new ArrayList<>();
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TokenHistoryAdapter(historyItems);
        recyclerView.setAdapter(adapter);
        reload();

        view.findViewById(R.id.btn_insurance_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's start date is today, taken when the sheet opens, not when a date
                // field is tapped.
                Calendar calendar = Calendar.getInstance();
                final int day = calendar.get(Calendar.DAY_OF_MONTH);
                final int month = calendar.get(Calendar.MONTH);
                final int year = calendar.get(Calendar.YEAR);
                View sheetView = getLayoutInflater().inflate(R.layout.bottomsheetdialog_bbps_history_layout, null);
                BottomSheetDialog sheet = new BottomSheetDialog(getContext());
                sheet.setContentView(sheetView);
                // Not cancelable, so the sheet closes only through the close icon or a search.
                sheet.setCancelable(false);
                popupDialog = sheet;
                fromDateText = sheetView.findViewById(R.id.txt_dof);
                toDateText = sheetView.findViewById(R.id.txt_dot);
                // Pre-fills the last searched range, which is empty before the first search.
                fromDateText.setText(fromDate);
                toDateText.setText(toDate);
                sheetView.findViewById(R.id.img_close).setOnClickListener(new PanUtiHistorySheetCloseListener(PanUtiHistoryFragment.this));
                fromDatePickerText = fromDateText;
                sheetView.findViewById(R.id.lay_from_date).setOnClickListener(new PanUtiHistoryFromDateClickListener(PanUtiHistoryFragment.this, year, month, day));
                sheetView.findViewById(R.id.lay_to_date).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(PanUtiHistoryFragment.this, toDateText, year, month, day);
                    }
                });
                sheetView.findViewById(R.id.btn_search).setOnClickListener(new PanUtiHistorySearchClickListener(PanUtiHistoryFragment.this));
                // Expanded at once so the whole sheet is visible without dragging.
                BottomSheetBehavior.from((View) sheetView.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
                sheet.show();
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        // Clearing the mode stops reload from opening a loader dialog; the swipe spinner shows
        // progress instead.
        loadMode = "";
        swipeRefresh.setRefreshing(true);
        reload();
    }

    public void reload() {
        // Offline: nothing is cleared and no request is sent; only the spinner is stopped and a
        // toast shown.
        if (AepsApiHelper.isOnline(getActivity())) {
            // Cleared before the request so the listener's appends start from an empty list.
            historyItems.clear();
            adapter.notifyDataSetChanged();
            if (loadMode.equalsIgnoreCase("first")) {
                progressDialog = ProgressDialog.show(getContext(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                // A transparent window so only the loader image shows.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(this).load(R.drawable.asclate_mini).into(imageView);
            }
            // Dates go into the query in the day/month/year form the picker writes, or empty when
            // no search has been made yet.
            String url = ApiConfig.baseUrl + "panutihistory?memberid=" + AepsApiHelper.memberId
                    + "&tpass=" + AepsApiHelper.tpass + "&fromdate=" + fromDate + "&todate=" + toDate
                    + "&Projectid=" + AepsApiHelper.projectId;
            StringRequest request = new StringRequest(Request.Method.GET, url, new PanTokenHistoryListener(this), new DismissLoadingErrorListener(this));
            // 60000 ms timeout, one retry, backoff multiplier 1.0, so at most two attempts are
            // made.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            // A new request queue is created on every reload.
            Volley.newRequestQueue(getContext()).add(request);
        } else {
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inner, non-static class so it can use the fragment's getContext when inflating rows.
     */
    public class TokenHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<PlanItem> items;

        public TokenHistoryAdapter(List<PlanItem> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; rows
            // are inflated without a parent.
            return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.history_list_single_item, null)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row shows tokens, amount, date with time, and transaction id; the status line
            // is set empty on every bind so a recycled row shows none. Example: panToken 3 and
            // totalAmount 321 give "Tokens : 3" and "₹ 321 /-".
            PlanItem item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.txt_title_history_item)).setText("Tokens : " + item.panToken);
            ((TextView) holder.itemView.findViewById(R.id.txt_amount_history_item)).setText("\u20b9 " + item.totalAmount + " /-");
            ((TextView) holder.itemView.findViewById(R.id.txt_status_history_item)).setText("");
            ((TextView) holder.itemView.findViewById(R.id.txt_date_history_item)).setText(item.date + " " + item.time);
            ((TextView) holder.itemView.findViewById(R.id.txt_details_history_item)).setText("Transaction ID : " + item.transactionId);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
