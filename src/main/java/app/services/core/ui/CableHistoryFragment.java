/*
 * Reuses the inherited recharge history screen and sets serviceFilter to "Cable" in each
 * instance's initializer.
 */
package app.services.core.ui;

import app.distributor.ui.DthHistoryFragment;

/**
 * Hathway report: the recharge history screen with its own filter sheet, listing the cable bill payments.
 */
public class CableHistoryFragment extends DthHistoryFragment {
    {
        serviceFilter = "Cable";
    }
}
