/*
 * Reuses DthHistoryFragment as it is and changes only its service filter.
 */
package app.distributor.ui;

/**
 * Add money report: the recharge history screen with its own filter sheet, listing the money added to the wallet.
 */
public class AddMoneyReportFragment extends DthHistoryFragment {
    {
        // An instance initializer, so the value is in place before any lifecycle callback runs.
        serviceFilter = "addmoney";
    }
}
