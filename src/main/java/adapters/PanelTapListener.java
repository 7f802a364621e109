package adapters;

import android.view.View;

/**
 * Opens the transaction panel for the sub-category, using the positions fixed when the listener
 * was created.
 */
public class PanelTapListener implements View.OnClickListener {
    public final TransactionAdapter transactionAdapter;
    public final int firstArg;
    public final int thirdArg;
    public final int fourthArg;

    public PanelTapListener(TransactionAdapter transactionAdapter, int lastCategoryPosition, int subCategoryPosition, int filterPosition)
    {
        this.transactionAdapter = transactionAdapter;
        this.firstArg = lastCategoryPosition;
        this.thirdArg = subCategoryPosition;
        this.fourthArg = filterPosition;
    }

    @Override
    public void onClick(View view)
    {
        // selectedSubCategory is read at click time, not when the listener was created.
        TransactionAdapter.openPanel(this.transactionAdapter, this.transactionAdapter.selectedSubCategory,this.firstArg,this.thirdArg,this.fourthArg);
    }
}
