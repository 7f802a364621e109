/*
 * Shows the member's wallet balance and a ledger of wallet transactions fetched from the server
 * with Volley. onCreateView binds the views, creates the transactions list shared with
 * WalletLedgerAdapter, and makes the first fetch with filterType set to all. Pull-to-refresh and
 * the filter menu both go through reloadTransactions, which empties the list before
 * fetchTransactions appends the newly parsed rows. filterType is the shared state that every
 * request sends as its type parameter. The date rows open pickers that write the chosen date into
 * their TextView.
 */
package app.distributor.ui;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.WalletLedgerAdapter;
import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.dralatro.pridemoney.R;
import l.a.a_2;

public class WalletFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    public TextView balanceText, fromDateText, toDateText;
    public ImageView filterImage, emptyImage;
    public RecyclerView recyclerView;
    public a_2 filterMenu;
    public LinearLayout fromDateLayout, toDateLayout;
    /**
     * The adapter holds this same instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    public List<PlanItem> transactions;
    public DatePickerDialog datePickerDialog;
    public WalletLedgerAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Sent as the type query parameter; onCreateView sets it to all and the filter menu changes it
     * to credit, debit or commission before reloading.
     */
    public String filterType = "";

    public WalletFragment() {
        // Required empty public constructor
    }

    @Override
    public void onRefresh() {
        // The spinner stays on until the request's response or error listener clears it; the
        // offline branch clears it directly because no request is sent there.
        swipeRefreshLayout.setRefreshing(true);
        reloadTransactions();
        if (AepsApiHelper.isOnline(getActivity())) {
            AepsApiHelper.updateWalletAmount(getActivity());
            // Shows whatever AepsApiHelper.walletAmount holds at this moment, prefixed with the
            // rupee sign.
            balanceText.setText("\u20b9 " + AepsApiHelper.walletAmount);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Builds the wallet history URL, shows a blocking loader, and queues a GET that appends one
     * PlanItem per JSON object to transactions. It never clears the list, so calling it twice
     * without reloadTransactions would show rows twice.
     */
    public void fetchTransactions() {
        if (AepsApiHelper.isOnline(getActivity())) {
            // Indeterminate dialog with a custom layout and a transparent window, so only the
            // animated image loaded by Glide shows; the response and error listeners dismiss it on
            // every path.
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Window window = progressDialog.getWindow();
            Objects.requireNonNull(window);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gifImageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(getActivity()).load(R.drawable.asclate_mini).into(gifImageView);

            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(ApiConfig.baseUrl).append("wallethistory?").append("memberid=");
            // Values are appended as they are, with no URL encoding, so filterType and the
            // AepsApiHelper values must already be valid in a query string.
            String url = urlBuilder.append(AepsApiHelper.memberId)
                    .append("&type=").append(filterType).append("&Projectid=").append(AepsApiHelper.projectId)
                    .append("&tpass=").append(AepsApiHelper.tpass).append("&cpass=").append(AepsApiHelper.cpass)
                    .toString();
            Response.Listener responseListener = new Response.Listener() {

                @Override
                public void onResponse(Object response) {
                    // JsonArrayRequest delivers a JSONArray, so the raw listener's Object is cast
                    // back to it.
                    JSONArray jsonArray = (JSONArray) response;
                    swipeRefreshLayout.setRefreshing(false);
                    // An empty array hides the list and shows the not-found image; a non-empty one
                    // does the reverse, so after a response only one of the two is visible.
                    if (jsonArray.length() != 0) {
                        emptyImage.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getString throws JSONException when a key is absent; that entry is
                            // then skipped and the loop carries on with the next object.
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);
                                PlanItem transactionItem = new PlanItem();
                                transactionItem.credit = object.getString("credit");
                                transactionItem.debit = object.getString("debit");
                                transactionItem.total = object.getString("total");
                                transactionItem.narration = object.getString("narration");
                                transactionItem.date = object.getString("date");
                                transactionItem.time = object.getString("time");
                                transactionItem.transactionId = object.getString("Transection_Id");

                                transactions.add(transactionItem);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                        // One notification after the loop redraws all rows appended above.
                        adapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                        swipeRefreshLayout.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    }
                }

            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // On failure the list keeps whatever it held before; only the spinner and the
                    // loader are cleared.
                    swipeRefreshLayout.setRefreshing(false);
                    progressDialog.dismiss();
                }
            };
            Request walletRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                    responseListener,
                    errorListener);

            // A new RequestQueue is created on every call.
            RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(getContext());
            // Timeout of 60000 ms with one retry and backoff multiplier 1.0, so the retry also
            // waits up to 60 seconds, about two minutes at most in all.
            walletRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(walletRequest);
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    public final void showDatePicker(final TextView textView, int year, int month, int day) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1: day 9 at month index 0 is
                // shown as 9/1/ followed by the year.
                textView.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
            }
        };
        // The dialog opens preset to the year, month and day passed in.
        datePickerDialog = new DatePickerDialog(getContext(), onDateSetListener, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Clearing and notifying before the fetch keeps old rows from staying next to the new ones,
     * since fetchTransactions only appends.
     */
    public void reloadTransactions() {
        if (AepsApiHelper.isOnline(getActivity())) {
            transactions.clear();
            adapter.notifyDataSetChanged();
            fetchTransactions();
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View view) {
        // Today's date presets whichever date picker is opened.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        switch (view.getId()) {
            case R.id.img_filter:
                // A new menu is built on each tap of the filter icon; its listener stores the
                // chosen type and reloads, returning true for handled items and false for any
                // other id.
                filterMenu = new a_2(getContext());
                filterMenu.menuDialog.setCanceledOnTouchOutside(true);
                filterMenu.menuDialog.setCancelable(true);
                filterMenu.inflate(R.menu.select_filter_wallet);
                filterMenu.menuDialog.itemListener = new a_2.OnItemSelectedListener() {
                    @Override
                    public boolean onItemSelected(int menuItem) {
                        switch (menuItem) {
                            case R.id.action_all:
                                if (AepsApiHelper.isOnline(getActivity())) {
                                    // The online check happens before filterType is set, so the
                                    // filter only changes when a reload will actually run.
                                    filterType = "all";
                                    reloadTransactions();
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                return true;
                            case R.id.action_credit:
                                if (AepsApiHelper.isOnline(getActivity())) {
                                    filterType = "credit";
                                    reloadTransactions();
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                return true;
                            case R.id.action_debit:
                                if (AepsApiHelper.isOnline(getActivity())) {
                                    filterType = "debit";
                                    reloadTransactions();
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                return true;
                            case R.id.action_commission:
                                if (AepsApiHelper.isOnline(getActivity())) {
                                    filterType = "commission";
                                    reloadTransactions();
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                return true;
                        }
                        return false;
                    }
                };
                filterMenu.menuDialog.show();
                break;
            case R.id.lay_from_date:
                showDatePicker(fromDateText, year, month, day);
                break;
            case R.id.lay_to_date:
                showDatePicker(toDateText, year, month, day);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        // The balance text bound below shows whatever walletAmount holds when it is set.
        AepsApiHelper.updateWalletAmount(getActivity());
        //findViewById
        balanceText = view.findViewById(R.id.balance);
        filterImage = view.findViewById(R.id.img_filter);
        emptyImage = view.findViewById(R.id.img_data_not_found);
        fromDateText = view.findViewById(R.id.txt_dof);
        toDateText = view.findViewById(R.id.txt_dot);
        fromDateLayout = view.findViewById(R.id.lay_from_date);
        toDateLayout = view.findViewById(R.id.lay_to_date);
        //Recyclerview
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Created before the adapter so the adapter and the fetch code share the same list.
        transactions = new ArrayList<>();
        adapter = new WalletLedgerAdapter(getContext(), transactions);
        recyclerView.setAdapter(adapter);
        balanceText.setText("\u20b9 " + AepsApiHelper.walletAmount);
        // Set before the first fetch so the initial request asks for type=all rather than an empty
        // type.
        filterType = "all";
        if (AepsApiHelper.isOnline(getActivity())) {
            fetchTransactions();
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        // Register Listeners
        filterImage.setOnClickListener(this);
        // The filter icon and both date rows share this fragment's onClick, which tells them apart
        // by view id.
        fromDateLayout.setOnClickListener(this);
        toDateLayout.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
