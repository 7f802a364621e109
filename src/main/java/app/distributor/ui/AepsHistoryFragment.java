/*
 * Lists AEPS transaction history for the current member, with pull-to-refresh and a bottom-sheet
 * filter by date range, transaction type and channel. Filter choices live in public fields that
 * the helper listener classes get through the fragment reference, and those classes can also reach
 * the sheet's views. loadHistory reads those fields, builds a GET query and sends it with Volley.
 * AepsHistoryResponseListener and AepsHistoryErrorListener handle the reply and also receive the
 * fragment. onCreateView must create historyItems and the adapter before the first loadHistory
 * call, because loadHistory clears the list and notifies the adapter straight away.
 */
package app.distributor.ui;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralatro.pridemoney.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import adapters.AepsHistoryAdapter;
import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;
import android.graphics.Color;
import com.android.volley.Request;

public class AepsHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * When this is "first", loadHistory shows the blocking GIF loader. onCreateView sets it for
     * the first load and onRefresh clears it, so a pull-to-refresh shows only the swipe spinner.
     */
    public String loadMode = "";
    public String toDate = "";
    public String fromDate = "";
    /**
     * loadHistory rewrites these two fields in place, turning spaces into %20, so after each load
     * they hold the URL form, for example "Cash%20Deposit".
     */
    public String transactionType = "all";
    public String transactionVia = "all";

    public LinearLayout fromDateLayout, toDateLayout, listLayout;
    public FloatingActionButton filterFab;
    public TextView toDateText, fromDateText, successAmountText, successCountText, failAmountText, failCountText;
    public ProgressBar successProgress, failProgress;
    public RadioGroup transactionTypeGroup, transactionViaGroup;
    public RadioButton allTypeRadio, balanceEnquiryRadio, cashWithdrawalRadio, cashDepositRadio, allViaRadio, webRadio, androidRadio;
    public Button searchButton;
    public ImageView closeImage;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public AepsHistoryAdapter adapter;
    public ProgressDialog progressDialog;
    public RelativeLayout errorLayout;
    public com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog;
    public BottomSheetBehavior sheetBehavior;
    public View sheetView;
    public DatePickerDialog datePicker;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place.
     * Assigning a new list here would disconnect the adapter from the data.
     */
    public List<PlanItem> historyItems;

    public AepsHistoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_aeps, container, false);
        loadMode = "first";
        errorLayout = (RelativeLayout) view.findViewById(R.id.lay_error_view);
        listLayout = (LinearLayout) view.findViewById(R.id.lay_dmt_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_aeps);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        filterFab = (FloatingActionButton) view.findViewById(R.id.btn_fab_aeps);
        successAmountText = (TextView) view.findViewById(R.id.txt_total_success);
        successCountText = (TextView) view.findViewById(R.id.txt_total_success_transcation);
        failAmountText = (TextView) view.findViewById(R.id.txt_total_success_cash_deposit);
        failCountText = (TextView) view.findViewById(R.id.txt_total_success_transcation_cash_deposit);
        successProgress = (ProgressBar) view.findViewById(R.id.pb_success);
        ProgressBar failedBar = (ProgressBar) view.findViewById(R.id.pb_failed);
        failProgress = (ProgressBar) view.findViewById(R.id.pb_success_cash_deposit);

        // This list must exist before the adapter is built from it at the lines below.
        historyItems = new ArrayList<>();
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AepsHistoryAdapter(getContext(), historyItems);
        recyclerView.setAdapter(adapter);
        // This first load runs with loadMode "first", so the full-screen loader appears.
        loadHistory();

        filterFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Today's date is read on every FAB tap and given to both date pickers as their
                // starting value. The month is 0-based, as Calendar and DatePickerDialog both use.
                Calendar calendar = Calendar.getInstance();
                final int day = calendar.get(Calendar.DAY_OF_MONTH);
                final int month = calendar.get(Calendar.MONTH);
                final int year = calendar.get(Calendar.YEAR);

                // use for initializing bottom sheet dialog
                sheetView = getLayoutInflater().inflate(R.layout.bottomsheetdialog_aeps_history_layout, null);
                sheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(getContext());
                sheetDialog.setContentView(sheetView);
                // With cancel turned off, back press and outside touches do not close the sheet,
                // so the close image is its exit.
                sheetDialog.setCancelable(false);
                // The behavior is found through the sheet view's parent, which only exists after
                // the setContentView call above, so these two steps must stay in this order.
                sheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());

                closeImage = sheetView.findViewById(R.id.img_close);
                fromDateText = sheetView.findViewById(R.id.txt_dof);
                toDateText = sheetView.findViewById(R.id.txt_dot);
                fromDateLayout = sheetView.findViewById(R.id.lay_from_date);
                toDateLayout = sheetView.findViewById(R.id.lay_to_date);
                transactionTypeGroup = sheetView.findViewById(R.id.rdGroup_transcation_type);
                transactionViaGroup = sheetView.findViewById(R.id.rdGroup_transcation_via);
                allTypeRadio = sheetView.findViewById(R.id.rb_all_transcation_type);
                balanceEnquiryRadio = sheetView.findViewById(R.id.rb_balance_enquiry);
                cashWithdrawalRadio = sheetView.findViewById(R.id.rb_cash_withdrawal);
                cashDepositRadio = sheetView.findViewById(R.id.rb_cash_deposit);
                allViaRadio = sheetView.findViewById(R.id.rb_all_transvation_via);
                webRadio = sheetView.findViewById(R.id.rb_web);
                androidRadio = sheetView.findViewById(R.id.rb_android);
                searchButton = sheetView.findViewById(R.id.btn_search_aeps_history);

                if (!toDate.equalsIgnoreCase("")) {
                    fromDateText.setText(toDate);
                }
                if (!fromDate.equalsIgnoreCase("")) {
                    toDateText.setText(fromDate);
                }

                // This restores the radio selection from the current filter fields. A value that
                // matches none of the cases leaves the group unchecked.
                if (!transactionType.equalsIgnoreCase("")) {
                    if (transactionType.equalsIgnoreCase("all")) {
                        allTypeRadio.setChecked(true);
                    } else if (transactionType.equalsIgnoreCase("Balance Enquiry")) {
                        balanceEnquiryRadio.setChecked(true);
                    } else if (transactionType.equalsIgnoreCase("Cash Withdrawal")) {
                        cashWithdrawalRadio.setChecked(true);
                    } else if (transactionType.equalsIgnoreCase("Cash Deposit")) {
                        cashDepositRadio.setChecked(true);
                    }
                }

                if (!transactionVia.equalsIgnoreCase("")) {
                    if (transactionVia.equalsIgnoreCase("all")) {
                        allViaRadio.setChecked(true);
                    } else if (transactionVia.equalsIgnoreCase("Web")) {
                        webRadio.setChecked(true);
                    } else if (transactionVia.equalsIgnoreCase("Android")) {
                        androidRadio.setChecked(true);
                    }
                }


                // Actions
                closeImage.setOnClickListener(new DismissDialogClickListener(AepsHistoryFragment.this));

                transactionTypeGroup.setOnCheckedChangeListener(new TransactionTypeListener(AepsHistoryFragment.this));

                transactionViaGroup.setOnCheckedChangeListener(new ViaCheckedListener(AepsHistoryFragment.this));

                fromDateLayout.setOnClickListener(new AepsHistoryFromDateClickListener(AepsHistoryFragment.this, year, month, day));

                toDateLayout.setOnClickListener(new DatePickerClickHandler(AepsHistoryFragment.this, year, month, day));

                searchButton.setOnClickListener(new DialogSubmitClickListener(AepsHistoryFragment.this));

                // The sheet is forced to expanded so the whole filter form shows without dragging.
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                sheetDialog.show();
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Clearing loadMode skips the blocking loader, since the swipe spinner already shows
        // progress.
        loadMode = "";
        swipeRefresh.setRefreshing(true);
        loadHistory();
    }

    /**
     * The dialog is stored on the fragment. DatePickerListener is given the fragment and the
     * TextView that the chosen date is meant for, so one helper serves both the from and to
     * fields.
     */
    public static void showDatePicker(AepsHistoryFragment fragment, TextView dateView, int year, int month, int day) {
        fragment.datePicker = new DatePickerDialog(fragment.getContext(), new DatePickerListener(fragment, dateView), year, month, day);
        fragment.datePicker.show();
    }

    public void loadHistory() {
        if (AepsApiHelper.isOnline(getActivity())) {
            // The list is emptied before the request goes out, so stale rows disappear while
            // loading and the response handler can append into an empty list.
            historyItems.clear();
            adapter.notifyDataSetChanged();

            if (loadMode.equalsIgnoreCase("first")) {
                progressDialog = ProgressDialog.show(getContext(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                app.common.AppUtils.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
                ImageView imageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                app.common.AppUtils.loadGif(R.drawable.asclate_mini, com.bumptech.glide.Glide.with(AepsHistoryFragment.this), imageView);
            }

            // Only the letter case is normalised here. For example "CASH WITHDRAWAL" becomes "Cash
            // withdrawal" and "cash deposit" becomes "Cash Deposit". Other values pass through
            // unchanged.
            if (transactionType.equalsIgnoreCase("Cash Withdrawal")) {
                transactionType = "Cash withdrawal";
            } else if (transactionType.equalsIgnoreCase("Cash Deposit")) {
                transactionType = "Cash Deposit";
            }

            // Only spaces are encoded, so "Cash withdrawal" becomes "Cash%20withdrawal". Other
            // characters and the date strings go into the URL as they are, and empty dates are
            // sent as empty parameters.
            transactionType = transactionType.replaceAll(" ", "%20");
            transactionVia = transactionVia.replaceAll(" ", "%20");

            // The logged copy of the URL prints a mask in place of the tpass value.
            System.out.println("adflkasjasf-"+ApiConfig.baseUrl+"aepsexhistory?Memberid="+AepsApiHelper.memberId+"&tpass="+"***"+"&type="+transactionType+"&todate="+toDate+"&fromdate="+fromDate+"&view="+transactionVia+"&Projectid="+AepsApiHelper.projectId);
            String urlHistory = ApiConfig.baseUrl + "aepsexhistory?Memberid=" + AepsApiHelper.memberId + "&tpass=" + AepsApiHelper.tpass + "&type=" + transactionType + "&todate=" + toDate + "&fromdate=" + fromDate + "&view=" + transactionVia + "&Projectid=" + AepsApiHelper.projectId;
            // The raw String reply goes to AepsHistoryResponseListener and failures go to
            // AepsHistoryErrorListener. Each gets this fragment so it can reach the list, adapter
            // and views.
            com.android.volley.Request stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, urlHistory, new AepsHistoryResponseListener(AepsHistoryFragment.this), new AepsHistoryErrorListener(AepsHistoryFragment.this));
            // Each call builds a new request queue instead of sharing one.
            com.android.volley.RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(getContext());
            // The timeout is 60000 ms with one retry, and a backoff multiplier of 1.0 keeps the
            // retry's timeout at 60 s as well.
            stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));
            queue.add(stringRequest);
        } else {
            // When offline no loader has been shown, so only the swipe spinner needs stopping
            // before the toast.
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

}
