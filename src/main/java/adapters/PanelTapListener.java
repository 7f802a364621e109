/*
 * Click handler that captures three indices when it is created. On click, it passes them to
 * TransactionAdapter.openPanel together with the adapter's selectedSubCategory.
 * selectedSubCategory is read at click time rather than captured, so it reflects the adapter's
 * current value.
 */
package adapters;

import android.view.View;

public class PanelTapListener implements View.OnClickListener {
    public final TransactionAdapter transactionAdapter;
    public final int position;
    public final int subPosition;
    public final int filterPosition;

    public PanelTapListener(TransactionAdapter transactionAdapter, int position, int subPosition, int filterPosition)
    {
        this.transactionAdapter = transactionAdapter;
        this.position = position;
        this.subPosition = subPosition;
        this.filterPosition = filterPosition;
    }

    @Override
    public void onClick(View view)
    {
        // Differs from PanelClickListener only in passing selectedSubCategory instead of
        // selectedCategory.
        TransactionAdapter.openPanel(this.transactionAdapter, this.transactionAdapter.selectedSubCategory,this.position,this.subPosition,this.filterPosition);
    }
}
