package app.distributor.ui;

import android.view.View;

/**
 * Opens the owner's date picker for its to-date text, passing the three indices through unchanged.
 */
public class AepsHistoryToDateClickListener implements View.OnClickListener {
    public final AepsHistoryFragment owner;
    public final int valueIndex;
    public final int rowIndex;
    public final int itemIndex;

    public AepsHistoryToDateClickListener(AepsHistoryFragment fragment, int valueIndex, int i1, int i2) {

        this.owner = fragment;
        this.valueIndex = valueIndex;
        rowIndex = i1;
        itemIndex = i2;
    }

    @Override
    public void onClick(View v) {
        AepsHistoryFragment.showDatePicker(owner,owner.toDateText,valueIndex,rowIndex,itemIndex);
    }
}
