/*
 * Reuses AepsHistoryFragment's screen and loading, adds its own filter sheet on filterFab, and
 * pins the query in loadHistory. The sheet hides the transaction-type choice. Only two things can
 * change: the channel, which TransactionFilterListener writes into viaFilter, and the from and to
 * dates, written into the inherited fromDateText and toDateText. FilterApplyClickListener then
 * applies these choices.
 */
package app.distributor.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dralatro.pridemoney.R;

import java.util.Calendar;

/**
 * Aadhaar Pay history: the AEPS history screen for the "Aadhar Pay" transactions, filtered by date
 * range and by the channel they were made on.
 */
public class PayHistoryFragment extends AepsHistoryFragment {

    /**
     * The sheet opened most recently; the close icon dismisses it.
     */
    public Dialog bottomSheetDialog;
    /**
     * Copied into transactionVia on every load; starts as "all".
     */
    public String viaFilter = "all";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built first so inherited views such as filterFab are in place before
        // the listener is set.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        filterFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start date for both pickers is today, captured once each time the sheet opens.
                Calendar calendar = Calendar.getInstance();
                final int day = calendar.get(Calendar.DAY_OF_MONTH);
                final int month = calendar.get(Calendar.MONTH);
                final int year = calendar.get(Calendar.YEAR);
                View sheet = getLayoutInflater().inflate(R.layout.bottomsheetdialog_aeps_history_layout, null);
                BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                dialog.setContentView(sheet);
                // Not cancelable, so back press and outside taps do not close the sheet.
                dialog.setCancelable(false);
                bottomSheetDialog = dialog;
                fromDateText = sheet.findViewById(R.id.txt_dof);
                toDateText = sheet.findViewById(R.id.txt_dot);
                // The type radio group is hidden because loadHistory always forces the type to
                // "Aadhar Pay".
                sheet.findViewById(R.id.rdGroup_transcation_type).setVisibility(View.GONE);
                ((RadioGroup) sheet.findViewById(R.id.rdGroup_transcation_via)).setOnCheckedChangeListener(new TransactionFilterListener(PayHistoryFragment.this));
                sheet.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });
                sheet.findViewById(R.id.lay_from_date).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(PayHistoryFragment.this, fromDateText, year, month, day);
                    }
                });
                sheet.findViewById(R.id.lay_to_date).setOnClickListener(new PayHistoryToDateClickListener(PayHistoryFragment.this, year, month, day));
                sheet.findViewById(R.id.btn_search_aeps_history).setOnClickListener(new FilterApplyClickListener(PayHistoryFragment.this));
                BottomSheetBehavior.from((View) sheet.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
                dialog.show();
            }
        });
        return view;
    }

    @Override
    public void loadHistory() {
        // Set before super.loadHistory so the base request uses the fixed type and the sheet's
        // channel; a type set anywhere else is overwritten on each load.
        transactionType = "Aadhar Pay";
        transactionVia = viaFilter;
        super.loadHistory();
    }
}
