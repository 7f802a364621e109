/*
 * Loads a member's money-transfer history over HTTP into a RecyclerView and lets the user change
 * date and status filters in a bottom sheet. onCreateView binds the views, builds the list and
 * adapter, and starts the first load with the loader dialog; a swipe reloads without it.
 * loadHistory builds a GET URL from AepsApiHelper's member id, tpass and project id plus the
 * toDate, fromDate and typeFilter fields, and hands the reply to HistoryLoadSuccessListener or
 * HistoryLoadErrorListener. The floating button builds a fresh sheet whose listeners all receive
 * this fragment and work through its public fields.
 */
package app.distributor.ui;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import adapters.MoneyTransferAdapter;
import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;
import android.graphics.Color;
import com.android.volley.Request;

/**
 * Shows money-transfer history filtered by date range and status, with pull-to-refresh and a
 * bottom sheet for editing the filters.
 */
public class MoneyTransferHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout errorView;
    public LinearLayout listLayout;
    public MoneyTransferAdapter adapter;
    /**
     * The list handed to the adapter; it is created in onCreateView and cleared at the start of
     * each online load.
     */
    public List<PlanItem> items;
    /**
     * "first" makes the next load show the full-screen loader dialog. Any other value, including
     * the empty string set by a refresh, shows no dialog.
     */
    public String loadMode = "";

    /**
     * loadHistory only opens this dialog; no code in this class closes it.
     */
    public ProgressDialog loadingDialog;
    /**
     * These summary views are only bound in onCreateView; this class does not set their contents.
     */
    public TextView successAmountText, failedAmountText;
    public TextView successTransactionText, failTransactionText;
    public ProgressBar successProgress, failedProgress;

    public FloatingActionButton fab;
    /**
     * Taken again from the sheet's parent view each time a sheet is built.
     */
    public BottomSheetBehavior sheetBehavior;

    public View sheetView;
    /**
     * Replaced on every fab tap; MoneyTransferSheetCloseListener dismisses whichever instance is
     * current.
     */
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;

    public ImageView closeImage;
    /**
     * These refer to the views of the most recently built sheet, and the date pickers write the
     * chosen date into them.
     */
    public TextView fromDateText;
    public TextView toDateText;
    public LinearLayout fromDateLayout;
    public LinearLayout toDateLayout;
    /**
     * Replaced with a new picker by each showDatePicker call.
     */
    public DatePickerDialog datePickerDialog;
    public RadioButton allRadio, successRadio, failRadio;
    public RadioGroup filterGroup;
    public Button searchButton;

    /**
     * These three filters are sent as query parameters on every load. Empty dates are sent as
     * empty values.
     */
    public String toDate = "";
    public String fromDate = "";
    /**
     * Starts as all, so the first load asks for every status.
     */
    public String typeFilter = "all";
    /**
     * Dismissed by MoneyTransferDialogCloseListener; this class never assigns it.
     */
    public android.app.Dialog dialog;
    /**
     * Written by MoneyTransferStatusListener; loadHistory does not read it.
     */
    public String selectedFilter = "";

    /**
     * Builds a new picker on each call, opening at the given date and passing dateText to
     * MoneyTransferDateSetListener.
     */
    public static void showDatePicker(MoneyTransferHistoryFragment fragment, TextView dateText, int year, int month, int day) {
        // The month argument is zero-based, matching Calendar.MONTH as the fab handler passes it.
        fragment.datePickerDialog = new DatePickerDialog(fragment.getContext(), new MoneyTransferDateSetListener(fragment, dateText), year, month, day);
        fragment.datePickerDialog.show();
    }

    @Override
    public void onRefresh() {
        // Clearing the mode keeps the loader dialog from opening over the swipe indicator.
        loadMode = "";
        // In this class only the offline branch of loadHistory turns this indicator off again.
        swipeRefresh.setRefreshing(true);
        loadHistory();
    }

    /**
     * Empties the list only when online; offline, the rows already shown stay.
     */
    public void loadHistory() {
        // When offline, a toast is shown, the refresh indicator stops and no request is sent.
        if (AepsApiHelper.isOnline(getActivity())) {
            // On the first load the list is already empty; on later online loads the old rows
            // vanish before the request is sent.
            items.clear();
            // tell the adapter its data changed
            adapter.notifyDataSetChanged();
            if (AepsApiHelper.isOnline(getActivity())) {
                if (loadMode.equalsIgnoreCase("first")) {
                    // Only the first load, started from onCreateView, opens this dialog.
                    loadingDialog = ProgressDialog.show(getContext(), null, null, true);
                    // Replaces the default progress content with the custom loader layout on a
                    // transparent window, then Glide loads the animated image into it.
                    loadingDialog.setContentView(R.layout.custom_loader);
                    app.common.AppUtils.setWindowBackground(Color.TRANSPARENT, loadingDialog.getWindow());
                    ImageView imageView = (ImageView) loadingDialog.findViewById(R.id.gif_img_custom_loader);

                    app.common.AppUtils.loadGif(R.drawable.asclate_mini, com.bumptech.glide.Glide.with(this), imageView);
                }

                // With empty dates and the default filter, the query continues
                // memberid=<id>&tpass=<tpass>&todate=&fromdate=&type=all&Projectid=<id>, in that
                // order.
                StringBuilder urlBuilder = new StringBuilder();
                // Filter values are appended as they are, without URL encoding.
                app.common.AppUtils.appendUrl(urlBuilder, ApiConfig.baseUrl, "moneyhistoryapi?", "memberid=");
                String url = urlBuilder
                        .append(AepsApiHelper.memberId)
                        .append("&tpass=")
                        .append(AepsApiHelper.tpass)
                        .append("&todate=")
                        .append(toDate)
                        .append("&fromdate=")
                        .append(fromDate)
                        .append("&type=")
                        .append(typeFilter)
                        .append("&Projectid=")
                        .append(AepsApiHelper.projectId)
                        .toString();

                // Both listeners keep this fragment so the response can update its views.
                HistoryLoadSuccessListener successListener = new HistoryLoadSuccessListener(this);
                HistoryLoadErrorListener errorListener = new HistoryLoadErrorListener(this);
                // A GET StringRequest, so the success listener receives the reply body as a
                // String.
                com.android.volley.Request stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, successListener, errorListener);

                // Each load builds its own request queue from the current context.
                com.android.volley.RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getContext());
                // 60-second initial timeout, one retry and backoff multiplier 1.0, so Volley
                // doubles the timeout for the retry.
                stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0f));
                requestQueue.add(stringRequest);
            } else {
                Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            // Without this the indicator started by onRefresh would keep spinning after the toast.
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The fragment framework needs this empty public constructor to recreate the fragment.
     */
    public MoneyTransferHistoryFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // param1 and param2 are read into locals and not kept.
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_money_transfer_history, container, false);
        // Set before loadHistory so the first fetch shows the loader dialog.
        loadMode = "first";

        errorView = (RelativeLayout) view.findViewById(R.id.lay_error_view);
        listLayout = (LinearLayout) view.findViewById(R.id.lay_dmt_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_money_transfer);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        fab = (FloatingActionButton) view.findViewById(R.id.btn_fab);

        successAmountText = (TextView) view.findViewById(R.id.txt_total_success);
        failedAmountText = (TextView) view.findViewById(R.id.txt_total_failed);
        successTransactionText = (TextView) view.findViewById(R.id.txt_total_success_transcation);
        failTransactionText = (TextView) view.findViewById(R.id.txt_total_fail_transcarion);
        successProgress = (ProgressBar) view.findViewById(R.id.pb_success);
        failedProgress = (ProgressBar) view.findViewById(R.id.pb_failed);

        // Created before the adapter and before loadHistory, which clears it.
        items = new ArrayList<>();

        swipeRefresh.setOnRefreshListener(this);
        // The refresh spinner cycles through these four colors.
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // Tells RecyclerView that adapter changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MoneyTransferAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);

        // Runs after the adapter is attached, because loadHistory notifies the adapter.
        loadHistory();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pickers open at the date captured when the sheet is opened.
                Calendar calendar = Calendar.getInstance();
                final int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH is zero-based, the form DatePickerDialog expects.
                final int month = calendar.get(Calendar.MONTH);
                final int year = calendar.get(Calendar.YEAR);

                // The sheet and its views are rebuilt on each tap, so the fields always refer to
                // the current sheet.
                sheetView = getLayoutInflater().inflate(R.layout.bottomsheetdialog_layout, null);
                bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(getContext());
                bottomSheetDialog.setContentView(sheetView);
                // Back presses and outside taps do not dismiss the sheet. The close image has its
                // own listener.
                bottomSheetDialog.setCancelable(false);
                // Must follow setContentView, which gives sheetView the parent that carries the
                // bottom-sheet behavior.
                sheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                closeImage = (ImageView) sheetView.findViewById(R.id.img_close);
                fromDateText = (TextView) sheetView.findViewById(R.id.txt_dof);
                toDateText = (TextView) sheetView.findViewById(R.id.txt_dot);
                fromDateLayout = (LinearLayout) sheetView.findViewById(R.id.lay_from_date);
                toDateLayout = (LinearLayout) sheetView.findViewById(R.id.lay_to_date);
                allRadio = (RadioButton) sheetView.findViewById(R.id.rb_all);
                filterGroup = (RadioGroup) sheetView.findViewById(R.id.rdGroup);
                successRadio = (RadioButton) sheetView.findViewById(R.id.rb_success);
                failRadio = (RadioButton) sheetView.findViewById(R.id.rb_failed);
                searchButton = (Button) sheetView.findViewById(R.id.btn_search);

                // Refills the text views with dates kept from earlier picks; empty dates leave the
                // layout's default text.
                if (!toDate.equalsIgnoreCase("")) {
                    toDateText.setText(toDate);
                }
                if (!fromDate.equalsIgnoreCase("")) {
                    fromDateText.setText(fromDate);
                }

                // Checks the radio button for the current status filter. A value other than all,
                // success or fail checks none.
                if (!typeFilter.equalsIgnoreCase("")) {
                    if (typeFilter.equalsIgnoreCase("all")) {
                        allRadio.setChecked(true);
                    } else if (typeFilter.equalsIgnoreCase("success")) {
                        successRadio.setChecked(true);
                    } else if (typeFilter.equalsIgnoreCase("fail")) {
                        failRadio.setChecked(true);
                    }
                }

                // Every listener gets this fragment rather than the sheet views, because those
                // views are replaced on each tap.
                closeImage.setOnClickListener(new MoneyTransferSheetCloseListener(MoneyTransferHistoryFragment.this));
                filterGroup.setOnCheckedChangeListener(new StatusFilterCheckedListener(MoneyTransferHistoryFragment.this));
                // Both pickers open at the date captured on this tap, not at the dates already
                // chosen.
                fromDateLayout.setOnClickListener(new MoneyTransferFromDateClickListener(MoneyTransferHistoryFragment.this, year, month, day));
                toDateLayout.setOnClickListener(new MoneyTransferToDateClickListener(MoneyTransferHistoryFragment.this, year, month, day));
                searchButton.setOnClickListener(new SearchClickListener(MoneyTransferHistoryFragment.this));
                // The sheet is set to expanded before it is shown.
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetDialog.show();
            }
        });

        return view;
    }


    /**
     * This and the lifecycle overrides below only call the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
