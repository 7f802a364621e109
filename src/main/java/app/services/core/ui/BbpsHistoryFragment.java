/*
 * Shows the inherited recharge history screen with serviceFilter set to "bbps" for every instance.
 */
package app.services.core.ui;

import app.distributor.ui.DthHistoryFragment;

/**
 * BBPS history: the recharge history screen with its own filter sheet, listing the bill payments.
 */
public class BbpsHistoryFragment extends DthHistoryFragment {
    {
        serviceFilter = "bbps";
    }
}
