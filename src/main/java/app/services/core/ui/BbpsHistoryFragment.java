package app.services.core.ui;

import app.distributor.ui.FilterDialogFragment;

/**
 * BBPS history: the recharge history screen with its own filter sheet, listing the bill payments.
 */
public class BbpsHistoryFragment extends FilterDialogFragment {
    {
        serviceFilter = "bbps";
    }
}
