/*
 * Shows the recharge history limited to DTH, and replaces the action of the parent's floating
 * button with a filter bottom sheet. The instance initializer sets serviceFilter during
 * construction, before any lifecycle callback of the parent runs. The sheet edits the date range
 * in its own text views. It writes the dates and the chosen status into the parent's fields only
 * when Search is pressed, then calls fetchRechargeHistory.
 */
package app.distributor.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dralatro.pridemoney.R;

import java.util.Calendar;

/**
 * DTH history: the recharge history list with its own filter sheet (date range and status).
 */
public class DthHistoryFragment extends RechargeHistoryFragment {

    /**
     * The open filter sheet, kept in a field so the Search handler can close it.
     */
    public Dialog dialog;
    /**
     * Status chosen in the sheet. Search turns an empty value into "all".
     */
    public String selectedFilter = "all";

    {
        serviceFilter = "DTH";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super runs first because it inflates the view and supplies rechargeFab.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rechargeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today's date, read when the sheet opens, is the starting date for both pickers.
                Calendar calendar = Calendar.getInstance();
                final int day = calendar.get(Calendar.DAY_OF_MONTH);
                final int month = calendar.get(Calendar.MONTH);
                final int year = calendar.get(Calendar.YEAR);
                View sheet = getLayoutInflater().inflate(R.layout.bottomsheetdialog_recharge_layout, null);
                BottomSheetDialog sheetDialog = new BottomSheetDialog(getContext());
                sheetDialog.setContentView(sheet);
                // The sheet is not cancelable, so the back key or an outside tap does not close
                // it, and it is left through its own controls.
                sheetDialog.setCancelable(false);
                dialog = sheetDialog;
                final TextView fromText = sheet.findViewById(R.id.txt_dof);
                final TextView toText = sheet.findViewById(R.id.txt_dot);
                fromText.setText(fromDateValue);
                toText.setText(toDateValue);
                // The service type choice is hidden because this screen is fixed to DTH.
                sheet.findViewById(R.id.rdGroup_service_type).setVisibility(View.GONE);
                ((RadioGroup) sheet.findViewById(R.id.rdGroup)).setOnCheckedChangeListener(new WalletFilterListener(DthHistoryFragment.this));
                sheet.findViewById(R.id.img_close).setOnClickListener(new FilterSheetCloseListener(DthHistoryFragment.this));
                sheet.findViewById(R.id.lay_from_date).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(DthHistoryFragment.this, fromText, year, month, day);
                    }
                });
                sheet.findViewById(R.id.lay_to_date).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker(DthHistoryFragment.this, toText, year, month, day);
                    }
                });
                sheet.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMode = "";
                        statusFilter = selectedFilter.equalsIgnoreCase("") ? "all" : selectedFilter;
                        fromDateValue = fromText.getText().toString();
                        toDateValue = toText.getText().toString();
                        fetchRechargeHistory();
                        dialog.dismiss();
                    }
                });
                // The sheet's parent exists only after setContentView, so this call must follow
                // it. Expanding the sheet shows the whole form at once.
                BottomSheetBehavior.from((View) sheet.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
                sheetDialog.show();
            }
        });
        return view;
    }
}
