package adapters;

import android.view.View;

/**
 * Opens the transaction panel for the main category, using the positions fixed when the listener
 * was created.
 */
public class PanelClickListener implements View.OnClickListener
{
    public final TransactionAdapter transactionAdapter;
    public final int firstArg;
    public final int thirdArg;
    public final int fourthArg;

    public PanelClickListener(TransactionAdapter transactionAdapter, int lastCategoryPosition, int subCategoryPosition, int filterPosition)
    {
        this.transactionAdapter = transactionAdapter;
        this.firstArg = lastCategoryPosition;
        this.thirdArg = subCategoryPosition;
        this.fourthArg = filterPosition;
    }

    @Override
    public void onClick(View view)
    {
        // selectedCategory is read at click time, not when the listener was created.
        TransactionAdapter.openPanel(this.transactionAdapter, this.transactionAdapter.selectedCategory,this.firstArg,this.thirdArg,this.fourthArg);
    }
}
