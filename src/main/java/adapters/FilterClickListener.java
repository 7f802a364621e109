/*
 * Click handler that builds a new filter menu dialog for a TransactionAdapter, stores it in the
 * adapter's filterDialog field, attaches an item listener and shows it. Picking one of the four
 * menu items writes a filter string into the adapter's filterType and then calls applyFilter, so
 * filterType is already set when applyFilter runs.
 */
package adapters;

import android.view.View;

import com.dralatro.pridemoney.R;

public class FilterClickListener implements View.OnClickListener
{
    public final TransactionAdapter transactionAdapter;

    public FilterClickListener(TransactionAdapter transactionAdapter)
    {
        this.transactionAdapter = transactionAdapter;
    }

    @Override
    public void onClick(View view)
    {
        // A fresh dialog is created on every click and replaces whatever filterDialog held before.
        transactionAdapter.filterDialog = new l.a.a_2(transactionAdapter.context);
        transactionAdapter.filterDialog.menuDialog.setCanceledOnTouchOutside(true);
        transactionAdapter.filterDialog.menuDialog.setCancelable(true);
        transactionAdapter.filterDialog.inflate(R.menu.select_filter_wallet);

        l.a.a_2 dialog = transactionAdapter.filterDialog;
        l.a.a_2.OnItemSelectedListener listener = new l.a.a_2.OnItemSelectedListener()
        {
            @Override
            public boolean onItemSelected(int itemId)
            {
                // Any unlisted item id returns false, which leaves filterType unchanged and skips
                // applyFilter.
                switch (itemId)
                {
                    case R.id.action_all:
                        transactionAdapter.filterType = "all";
                        transactionAdapter.applyFilter();
                        return true;

                    case R.id.action_commission:
                        transactionAdapter.filterType = "commission";
                        transactionAdapter.applyFilter();
                        return true;

                    case R.id.action_credit:
                        transactionAdapter.filterType = "credit";
                        transactionAdapter.applyFilter();
                        return true;

                    case R.id.action_debit:
                        transactionAdapter.filterType = "debit";
                        transactionAdapter.applyFilter();
                        return true;
                    default:
                        return false;
                }
            }
        };
        l.a.a_2.MenuDialog menuDialog = dialog.menuDialog;
        // The listener is attached before show(), so the dialog is already wired for the first
        // selection.
        menuDialog.itemListener = listener;
        menuDialog.show();
    }
}
