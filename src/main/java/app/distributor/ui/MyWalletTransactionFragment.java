/*
 * Lists the distributor's wallet transactions with their total, filtered by type and by date
 * range. onCreateView wires the views, gives the adapter the transactions list and starts the
 * first fetch with a loader dialog. The date pickers write into the two date labels, and watchers
 * on those labels call reloadTransactions once both are filled. The filter menu sets filterType
 * and reloads. Swipe-to-refresh also reloads, but without the dialog. reloadTransactions empties
 * the shared list, copies the dates and calls fetchTransactions, whose response appends the
 * entries and notifies the adapter.
 */
package app.distributor.ui;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralatro.pridemoney.R;

import adapters.DistributorWalletTransAdapter;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;
import app.aeps.util.AepsApiHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import app.common.AppUtils;
import android.graphics.Color;

public class MyWalletTransactionFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener
{
    public TextView balanceText, fromDateText, toDateText, recordCountText;
    public LinearLayout fromDateLayout, toDateLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressDialog progressDialog;
    public RelativeLayout errorLayout;
    public DatePickerDialog datePickerDialog;
    /**
     * This is the same list object the adapter holds. It is only cleared and appended, never
     * replaced, so notifyDataSetChanged always reflects it.
     */
    public List<PlanItem> transactions;
    public DistributorWalletTransAdapter transactionAdapter;
    public ImageView filterButton;
    public l.a.a_2 filterMenu;
    /**
     * When loadMode is "first", fetchTransactions shows the loader dialog, and any other value
     * relies on the swipe indicator. filterType is sent as the Type parameter and is one of all,
     * credit, commission or debit.
     */
    public String fromDate = "", toDate = "", filterType = "all", loadMode = "";

    @Override
    public void onRefresh()
    {
        // Clearing loadMode means this reload shows only the swipe indicator, not the dialog.
        loadMode = "";
        swipeRefreshLayout.setRefreshing(true);
        reloadTransactions();
    }

    /**
     * Sends one GET request that carries the stored credentials, the filter type, the date range
     * and the project id. The response appends entries to transactions, so callers must clear the
     * list first unless it is already empty.
     */
    public void fetchTransactions()
    {
        if (AepsApiHelper.isOnline(getActivity()))
        {
            if (loadMode.equalsIgnoreCase("first"))
            {
                // A new dialog is assigned on each "first" load, and every response path dismisses
                // whichever one progressDialog currently holds.
                progressDialog = ProgressDialog.show(getContext(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                AppUtils.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
                ImageView progress = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                AppUtils.loadGif(R.drawable.asclate_mini, Glide.with(this), progress);
            }
            StringBuilder urlBuilder = new StringBuilder();
            AppUtils.appendUrl(urlBuilder, ApiConfig.baseUrl, "Distributorwallettrans?", "MobileNo=");
            // Empty dates are sent as empty parameters, giving "&fromdate=&todate=" on the first
            // load.
            String url = urlBuilder.append(AepsApiHelper.mobileNo).append("&Tpass=").append(AepsApiHelper.tPass).append("&cpass=").append(AepsApiHelper.cPass).append("&Type=").append(filterType).append("&fromdate=").append(fromDate).append("&todate=").append(toDate).append("&Projectid=").append(AepsApiHelper.projectId).toString();
            Request request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener()
            {
                @Override
                public void onResponse(Object response)
                {
                    JSONObject jsonObject = (JSONObject) response;
                    // The refresh indicator is stopped before parsing, so it stops even when
                    // parsing fails.
                    swipeRefreshLayout.setRefreshing(false);
                    try
                    {
                        // A missing Status key throws here and goes to the outer catch before any
                        // view is updated.
                        jsonObject.getString("Status");
                        JSONArray jsonArray = jsonObject.getJSONArray("History");
                        // A non-empty Total is shown after the escaped symbol prefix. An empty
                        // Total is shown as a bare "0".
                        if (!jsonObject.getString("Total").equalsIgnoreCase(""))
                        {
                            balanceText.setText("\u20B9 " + jsonObject.getString("Total"));
                        }
                        else
                        {
                            balanceText.setText("0");
                        }
                        if (jsonArray.length() != 0)
                        {
                            errorLayout.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            // With three entries, for example, the label reads "( Record's : 3 )".
                            // The count is the raw array length, including entries that fail to
                            // parse below.
                            recordCountText.setText("( Record's : " + jsonArray.length() + " )");
                            JSONObject entryObject;
                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                // Each entry has its own try, so one entry with a missing key is
                                // skipped while the rest are still added. That failure also
                                // dismisses the dialog early.
                                try
                                {
                                    entryObject = jsonArray.getJSONObject(i);
                                    PlanItem reportItem = new PlanItem();
                                    reportItem.walletDateTime = entryObject.getString("Date");
                                    reportItem.narration = entryObject.getString("Narration");
                                    reportItem.credit = entryObject.getString("Credit");
                                    reportItem.debit = entryObject.getString("Debit");
                                    reportItem.totalAmount = entryObject.getString("Total_Amount");
                                    transactions.add(reportItem);
                                }
                                catch (JSONException e1)
                                {
                                    e1.printStackTrace();
                                    if (progressDialog != null) progressDialog.dismiss();
                                }
                            }
                            // notify the adapter that its data changed
                            transactionAdapter.notifyDataSetChanged();
                            // The dialog closes only after the adapter has been notified, so the
                            // list is populated when the loader disappears.
                            if (progressDialog != null) progressDialog.dismiss();
                        }
                        else
                        {
                            // An empty History array hides the list, shows the error layout and
                            // blanks the count label.
                            if (progressDialog != null) progressDialog.dismiss();
                            swipeRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            recordCountText.setText("");
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        if (progressDialog != null) progressDialog.dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError volleyError)
                {
                    // On a network or server error, only the loaders are stopped. The list, total
                    // and count keep their previous contents.
                    if (progressDialog != null) progressDialog.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            // A new request queue is created for every fetch.
            RequestQueue queue = Volley.newRequestQueue(getContext());
            // retry policy: 60 s timeout, one retry
            request.setRetryPolicy(new DefaultRetryPolicy(1 * 60 * 1000, 1, 1.0f));
            // With a multiplier of 1.0, the retry timeout doubles: 60000 ms for the first attempt,
            // then 120000 ms.
            queue.add(request);
        }
        else
        {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a date picker at the given start date and writes the picked date into dateText. month
     * is zero-based, as in Calendar and DatePicker.
     */
    public final void showDatePicker(final TextView dateText, int year, int month, int day)
    {
        datePickerDialog = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth)
                    {
                        try
                        {
                            // The picker's month is zero-based, hence +1. Year Y, month index 2
                            // and day 5 give "Y-3-5".
                            String pickedDate = String.valueOf(year + "-" + (month + 1) + "-" + dayOfMonth);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            // Parsing and re-formatting with the same pattern zero-pads the
                            // fields, so "Y-3-5" becomes "Y-03-05".
                            Date parsedDate = dateFormat.parse(pickedDate);
                            String date = dateFormat.format(parsedDate);
                            // Setting the text fires that field's TextWatcher, which reloads once
                            // both date fields are non-empty.
                            dateText.setText(date);
                        }
                        catch (ParseException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Empties the list before fetching, because the response only appends. The dates are re-read
     * and trimmed from the labels. loadMode is left as the caller set it: "" from a swipe refresh,
     * "first" from a filter choice, and unchanged from the date watchers.
     */
    public void reloadTransactions()
    {
        if(AepsApiHelper.isOnline(getActivity()))
        {
            transactions.clear();
            transactionAdapter.notifyDataSetChanged();
            fromDate = fromDateText.getText().toString().trim();
            toDate = toDateText.getText().toString().trim();
            fetchTransactions();
        }
        else
        {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            // Offline, the refresh indicator is stopped here because no response will arrive to
            // stop it.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Today's date is the initial date for either picker.
        final Calendar cal = Calendar.getInstance();
        final int day = cal.get(Calendar.DATE);
        final int month = cal.get(Calendar.MONTH);
        final int year = cal.get(Calendar.YEAR);
        switch (v.getId())
        {
            case R.id.lay_from_date_dist_wallet_trans:
                showDatePicker(fromDateText, year, month, day);
                break;
            case R.id.lay_to_date_dist_wallet_trans:
                showDatePicker(toDateText, year, month, day);
                break;
            case R.id.img_filter_dist_wallet_trans:
                // A new menu is built on each tap, with cancel on outside touch enabled.
                filterMenu = new l.a.a_2(getContext());
                filterMenu.menuDialog.setCanceledOnTouchOutside(true);
                filterMenu.menuDialog.setCancelable(true);
                filterMenu.inflate(R.menu.select_filter_wallet);
                l.a.a_2.MenuDialog menuDialog = filterMenu.menuDialog;
                // Each known item sets loadMode to "first" so the dialog shows, stores its filter
                // type and reloads. Unknown ids return false and change nothing.
                menuDialog.itemListener = new l.a.a_2.OnItemSelectedListener() {
                    @Override
                    public boolean onItemSelected(int itemId)
                    {
                        switch (itemId)
                        {
                            case R.id.action_all:
                                loadMode = "first";
                                filterType = "all";
                                reloadTransactions();
                                return true;
                            case R.id.action_credit:
                                loadMode = "first";
                                filterType = "credit";
                                reloadTransactions();
                                return true;
                            case R.id.action_commission:
                                loadMode = "first";
                                filterType = "commission";
                                reloadTransactions();
                                return true;
                            case R.id.action_debit:
                                loadMode = "first";
                                filterType = "debit";
                                reloadTransactions();
                                return true;
                            default:
                                return false;
                        }
                    }
                };
                menuDialog.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_distributer_wallet_transaction, container, false);
        // Set before the first fetch so that the initial load shows the loader dialog.
        loadMode = "first";
        balanceText = view.findViewById(R.id.balance_dist_wallet_trans);
        filterButton = view.findViewById(R.id.img_filter_dist_wallet_trans);
        fromDateText = view.findViewById(R.id.txt_dof_dist_wallet_trans);
        toDateText = view.findViewById(R.id.txt_dot_dist_wallet_trans);
        fromDateLayout = view.findViewById(R.id.lay_from_date_dist_wallet_trans);
        toDateLayout = view.findViewById(R.id.lay_to_date_dist_wallet_trans);
        recyclerView = view.findViewById(R.id.recyclerView_dist_wallet_trans);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout_dist_wallet_trans);
        errorLayout = view.findViewById(R.id.lay_error_view_dist_wallet_trans);
        recordCountText = view.findViewById(R.id.txt_record_dist_wallet_trans);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives this list directly. Fetches add to it and reloads clear it in
        // place.
        transactions = new ArrayList<>();
        transactionAdapter = new DistributorWalletTransAdapter(getContext(), transactions);
        recyclerView.setAdapter(transactionAdapter);

        // The initial fetch uses the "all" filter.
        filterType = "all";
        // The first fetch starts before the text watchers are attached, so that load cannot
        // trigger them.
        if(AepsApiHelper.isOnline(getActivity()))
        {
            fetchTransactions();
        }
        else
        {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        // Both watchers read both labels and reload only when both are non-empty. Picking the
        // second date therefore starts one reload, and each later change to either date starts
        // another.
        toDateText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                fromDate = fromDateText.getText().toString().trim();
                toDate = toDateText.getText().toString().trim();
                if (!toDate.equalsIgnoreCase("") && !fromDate.equalsIgnoreCase(""))
                {
                    reloadTransactions();
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        fromDateText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                fromDate = fromDateText.getText().toString().trim();
                toDate = toDateText.getText().toString().trim();
                if (!fromDate.equalsIgnoreCase("") && !toDate.equalsIgnoreCase(""))
                {
                    reloadTransactions();
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // All three clickable views share onClick, which dispatches on the view id.
        filterButton.setOnClickListener(this);
        fromDateLayout.setOnClickListener(this);
        toDateLayout.setOnClickListener(this);
        return view;
    }
}
