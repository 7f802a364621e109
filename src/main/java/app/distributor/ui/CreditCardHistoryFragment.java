/*
 * Shows credit card bill payment history fetched from the server and lets the user narrow it by
 * date range and status. onCreateView wires the list and a floating button, then calls reload.
 * reload clears the shared historyItems list and sends a GET built from fromDate, toDate and
 * statusFilter, and SummaryResponseListener receives the reply. The filter sheet's helper
 * listeners reach back into this fragment's public fields (sheetDialog, fromDatePickerText,
 * toDateField), so those must be set before any sheet control is clicked. loadMode decides whether
 * reload shows the full-screen loader or relies on the swipe indicator.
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
 * Credit card bill history: success and fail totals, the list of payments, and a bottom sheet
 * with a date range and a status filter.
 */
public class CreditCardHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefresh;
    public View errorLayout, listLayout;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    /**
     * This is the same list object the adapter reads. reload clears it in place rather than
     * replacing it, which keeps the adapter's reference valid.
     */
    public List<PlanItem> historyItems;
    /**
     * Created only when loadMode is "first". The request error handler calls dismiss on it.
     */
    public ProgressDialog progressDialog;
    public TextView successAmountText, failAmountText, successCountText, failCountText;
    public ProgressBar successProgress, failProgress;

    /**
     * Both point to the same BottomSheetDialog once the filter button is tapped, and are null
     * before that.
     */
    public Dialog popupDialog, sheetDialog;
    /**
     * fromDatePickerText is the same view as fromDateField. CreditCardHistoryFromDateClickListener
     * writes the picked date into it.
     */
    public TextView fromDateField, toDateField, fromDatePickerText;
    /**
     * "first" makes reload show the full-screen loader. onRefresh sets it to an empty string, so
     * pull-to-refresh shows only the swipe spinner.
     */
    public String loadMode = "";
    /**
     * Sent unchanged as the fromdate, todate and type query values. The first load sends empty
     * dates and "all".
     */
    public String fromDate = "", toDate = "", statusFilter = "all";

    /**
     * Opens a picker preset to the given date, with a zero-based month as Calendar.MONTH returns
     * it. CreditCardHistoryDateListener writes the chosen value into target.
     */
    public static void showDatePicker(CreditCardHistoryFragment fragment, TextView target, int year, int month, int day) {
        new DatePickerDialog(fragment.getContext(), new CreditCardHistoryDateListener(fragment, target), year, month, day).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_recharge, container, false);
        // Set before reload so the first fetch shows the loader dialog.
        loadMode = "first";
        errorLayout = view.findViewById(R.id.lay_error_view);
        listLayout = view.findViewById(R.id.lay_dmt_list);
        recyclerView = view.findViewById(R.id.recyclerView_money_transfer);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        successAmountText = view.findViewById(R.id.txt_total_success);
        failAmountText = view.findViewById(R.id.txt_total_failed);
        successCountText = view.findViewById(R.id.txt_total_success_transcation);
        failCountText = view.findViewById(R.id.txt_total_fail_transcarion);
        successProgress = view.findViewById(R.id.pb_success);
        failProgress = view.findViewById(R.id.pb_failed);

        // The list must exist before the adapter is built on it and before reload clears it.
        historyItems = new ArrayList<>();
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CardHistoryAdapter(historyItems);
        recyclerView.setAdapter(adapter);
        reload();

        view.findViewById(R.id.btn_fab_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today's date, read at each tap, becomes the initial date of both pickers.
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                View sheetView = getLayoutInflater().inflate(R.layout.bottomsheetdialog_recharge_layout, null);
                BottomSheetDialog sheet = new BottomSheetDialog(getContext());
                sheet.setContentView(sheetView);
                // Not cancelable, so back presses and outside touches don't close it; the close
                // image dismisses it through sheetDialog.
                sheet.setCancelable(false);
                popupDialog = sheet;
                sheetDialog = sheet;
                fromDateField = sheetView.findViewById(R.id.txt_dof);
                toDateField = sheetView.findViewById(R.id.txt_dot);
                // Shows the current fromDate and toDate values, which start empty.
                fromDateField.setText(fromDate);
                toDateField.setText(toDate);
                sheetView.findViewById(R.id.img_close).setOnClickListener(new CreditCardHistorySheetCloseListener(CreditCardHistoryFragment.this));
                ((android.widget.RadioGroup) sheetView.findViewById(R.id.rdGroup)).setOnCheckedChangeListener(new StatusFilterListener(CreditCardHistoryFragment.this));
                // Must be set before the from-date row is clicked, because its listener reads this
                // field at click time.
                fromDatePickerText = fromDateField;
                sheetView.findViewById(R.id.lay_from_date).setOnClickListener(new CreditCardHistoryFromDateClickListener(CreditCardHistoryFragment.this, year, month, day));
                // Final copies let the anonymous to-date listener capture the date.
                final int y = year, m = month, d = day;
                sheetView.findViewById(R.id.lay_to_date).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(CreditCardHistoryFragment.this, toDateField, y, m, d);
                    }
                });
                sheetView.findViewById(R.id.btn_search).setOnClickListener(new ConfirmClickListener(CreditCardHistoryFragment.this));
                // The sheet's parent exists only after setContentView, and expanding it shows the
                // whole form without a drag.
                BottomSheetBehavior.from((View) sheetView.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
                sheet.show();
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        loadMode = "";
        swipeRefresh.setRefreshing(true);
        reload();
    }

    public void reload() {
        if (AepsApiHelper.isOnline(getActivity())) {
            // Old rows go before the request, so the list stays empty if the request fails.
            historyItems.clear();
            adapter.notifyDataSetChanged();
            if (loadMode.equalsIgnoreCase("first")) {
                progressDialog = ProgressDialog.show(getContext(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(this).load(R.drawable.asclate_mini).into(imageView);
            }
            // Values are appended as they are, with no encoding. For example, a fromDate of
            // "05/02/yyyy" enters the query with its slashes.
            String url = ApiConfig.baseUrl + "creditcardhistory?memberid=" + AepsApiHelper.memberId
                    + "&tpass=" + AepsApiHelper.tpass + "&fromdate=" + fromDate + "&todate=" + toDate
                    + "&type=" + statusFilter + "&Projectid=" + AepsApiHelper.projectId;
            StringRequest request = new StringRequest(Request.Method.GET, url, new SummaryResponseListener(this), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Stops the swipe spinner and closes the loader; the list stays cleared.
                    swipeRefresh.setRefreshing(false);
                    progressDialog.dismiss();
                }
            });
            // Uses a 60000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry
            // also waits up to 60 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            // A new request queue is created for every reload.
            Volley.newRequestQueue(getContext()).add(request);
        } else {
            // Stops a spinner started by onRefresh, since no response will arrive.
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inner class so it can call the fragment's getContext when inflating rows.
     */
    public class CardHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<PlanItem> items;

        public CardHistoryAdapter(List<PlanItem> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The row is
            // inflated without a parent, so the root's layout params are not applied.
            return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.history_list_single_item, null)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // For cardOwner "A", cardNumber "1234" and amount "500", the row shows "A (1234)" and
            // the rupee sign followed by "500 /-". The details text puts order ID, IFSC and
            // reference on separate lines.
            PlanItem item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.txt_title_history_item)).setText(item.cardOwner + " (" + item.cardNumber + ")");
            ((TextView) holder.itemView.findViewById(R.id.txt_amount_history_item)).setText("\u20b9 " + item.amount + " /-");
            ((TextView) holder.itemView.findViewById(R.id.txt_status_history_item)).setText(item.status);
            ((TextView) holder.itemView.findViewById(R.id.txt_date_history_item)).setText(item.date + " " + item.time);
            ((TextView) holder.itemView.findViewById(R.id.txt_details_history_item)).setText("Order ID : " + item.orderId
                    + "\nIFSC : " + item.ifscCode + "\nReference : " + item.apiReferenceId);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
