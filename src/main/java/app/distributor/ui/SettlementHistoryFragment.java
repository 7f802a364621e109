/*
 * Reuses the money transfer history screen but replaces two parts: the floating button opens a
 * date-range bottom sheet, and loadHistory calls the settlement history endpoint. The sheet's
 * pickers and Search button write fromDate and toDate into inherited fields, and
 * SearchClickListener then calls the overriding loadHistory. Replies go to
 * HistoryLoadSuccessListener, and failures to SettlementHistoryErrorListener, which dismisses the
 * loader through progressDialog.
 */
package app.distributor.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dralatro.pridemoney.R;

import java.util.Calendar;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import com.android.volley.Request;

/**
 * AEPS settlement history: the transfers of AEPS earnings to the member's bank accounts, shown
 * like the money transfer history, filtered by a date range.
 */
public class SettlementHistoryFragment extends MoneyTransferHistoryFragment {

    /**
     * Refers to the sheet most recently opened; it is the same object as bottomSheetDialog.
     */
    public Dialog dialog;
    /**
     * Set to loadingDialog on every online load, so the error listener can dismiss it.
     */
    public Dialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the view and its fields first; only the fab's click handler is
        // replaced afterwards.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today's date is read on each tap and given to the pickers as their starting
                // date.
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH is zero-based, so March gives 2; the picker listeners receive it
                // unchanged.
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                // A new sheet is inflated on every tap, so fromDateText and toDateText always
                // point at the sheet that is showing.
                sheetView = getLayoutInflater().inflate(R.layout.bottomsheetdialog_bbps_history_layout, null);
                bottomSheetDialog = new BottomSheetDialog(getContext());
                bottomSheetDialog.setContentView(sheetView);
                // Not cancelable: the sheet closes only through the close icon or Search.
                bottomSheetDialog.setCancelable(false);
                dialog = bottomSheetDialog;
                fromDateText = sheetView.findViewById(R.id.txt_dof);
                toDateText = sheetView.findViewById(R.id.txt_dot);
                // The sheet shows the range currently applied, so pressing Search without changes
                // reloads the same dates.
                fromDateText.setText(fromDate);
                toDateText.setText(toDate);
                sheetView.findViewById(R.id.img_close).setOnClickListener(new DismissOnClickListener(SettlementHistoryFragment.this));
                sheetView.findViewById(R.id.lay_from_date).setOnClickListener(new MoneyTransferFromDateClickListener(SettlementHistoryFragment.this, year, month, day));
                sheetView.findViewById(R.id.lay_to_date).setOnClickListener(new MoneyTransferToDateClickListener(SettlementHistoryFragment.this, year, month, day));
                sheetView.findViewById(R.id.btn_search).setOnClickListener(new SearchClickListener(SettlementHistoryFragment.this));
                // The sheet's parent exists once setContentView has run; expanding it fully keeps
                // the Search button visible without dragging.
                BottomSheetBehavior.from((View) sheetView.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetDialog.show();
            }
        });
        return view;
    }

    @Override
    public void loadHistory() {
        // Cleared before the online check, so the list is emptied even when the device is offline.
        items.clear();
        adapter.notifyDataSetChanged();
        if (AepsApiHelper.isOnline(getActivity())) {
            // SearchClickListener sets "first", so a filtered search shows the loader while a pull
            // refresh does not.
            if (loadMode.equalsIgnoreCase("first")) {
                loadingDialog = ProgressDialog.show(getContext(), null, null, true);
                loadingDialog.setContentView(R.layout.custom_loader);
                // ColorDrawable(0) is fully transparent, so only the GIF is visible.
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ImageView imageView = loadingDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(this).load(R.drawable.asclate_mini).into(imageView);
            }
            // Copied on every call, so the error listener always dismisses the loader from the
            // most recent first load.
            progressDialog = loadingDialog;
            // The dates are appended exactly as the sheet displayed them, alongside the member id,
            // tpass and project id.
            String url = ApiConfig.baseUrl + "settlementhistory?memberid=" + AepsApiHelper.memberId
                    + "&tpass=" + AepsApiHelper.tpass + "&todate=" + toDate + "&fromdate=" + fromDate
                    + "&Projectid=" + AepsApiHelper.projectId;
            StringRequest request = new StringRequest(Request.Method.GET, url, new HistoryLoadSuccessListener(this), new SettlementHistoryErrorListener(this));
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            Volley.newRequestQueue(getContext()).add(request);
        } else {
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
