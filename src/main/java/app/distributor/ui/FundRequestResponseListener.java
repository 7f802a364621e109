/*
 * Success listener for the two fund request list screens. Each constructor fixes which fragment is
 * served. onResponse passes that fragment's list, adapter, loader, refresh layout and views to the
 * static show method, which does the parsing and view switching for both screens.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.model.PlanItem;

/**
 * Fund request list reply, for the retailers' requests (RetailerFundRequestFragment) and the
 * distributor's own (MyFundRequestFragment): {"Status", "History": [request, ...]}.
 */
public class FundRequestResponseListener implements Response.Listener {
    /**
     * Exactly one of these two fields is non-null, and onResponse relies on that to choose the
     * fragment.
     */
    public final RetailerFundRequestFragment retailerFragment;
    public final MyFundRequestFragment myFragment;

    public FundRequestResponseListener(RetailerFundRequestFragment fragment) {
        this.retailerFragment = fragment;
        this.myFragment = null;
    }

    public FundRequestResponseListener(MyFundRequestFragment fragment) {
        this.retailerFragment = null;
        this.myFragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        // The cast assumes a string body, such as one delivered by a StringRequest.
        String res = (String) obj;
        if (retailerFragment != null) {
            show(res, retailerFragment.fundRequests, retailerFragment.adapter, retailerFragment.loadingDialog,
                    retailerFragment.swipeRefresh, retailerFragment.errorView, retailerFragment.contentLayout, retailerFragment.recordCountText);
        } else {
            show(res, myFragment.fundRequests, myFragment.adapter, myFragment.loaderDialog,
                    myFragment.swipeRefresh, myFragment.errorLayout, myFragment.contentLayout, myFragment.recordCountText);
        }
    }

    /**
     * Static, so both fragments share one rendering path. It holds no state and writes only into
     * the objects passed in.
     */
    public static void show(String res, List<PlanItem> requests, RecyclerView.Adapter adapter, ProgressDialog dialog,
                            SwipeRefreshLayout swipeRefresh, View errorView, View contentLayout, TextView recordText) {
        // The refresh indicator and loader stop before parsing, so they end even when the JSON is
        // malformed.
        swipeRefresh.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(res);
            // A missing History key throws, and the error is only logged, so the views keep their
            // earlier visibility. The reply's top-level Status is not read.
            JSONArray historyArray = jsonObject.getJSONArray("History");
            if (historyArray.length() != 0) {
                errorView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                swipeRefresh.setVisibility(View.VISIBLE);
                // For example, three entries produce the text "( Record's : 3 )".
                recordText.setText("( Record's : " + historyArray.length() + " )");
                // Items are appended to the given list without clearing it, so the caller must
                // empty the list before a reload or entries repeat.
                for (int i = 0; i < historyArray.length(); i++) {
                    JSONObject requestObject = historyArray.getJSONObject(i);
                    PlanItem item = new PlanItem();
                    // PlanItem doubles as the fund request row: paidTo holds To_Bank_Name, type
                    // holds the payment mode and description holds the remark. The key spelling,
                    // including Transection, must match the reply exactly.
                    item.memberId = requestObject.getString("Member_Id");
                    item.customerName = requestObject.getString("Member_Name");
                    item.amount = requestObject.getString("Amount");
                    item.bankName = requestObject.getString("From_Bank_Name");
                    item.paidTo = requestObject.getString("To_Bank_Name");
                    item.type = requestObject.getString("Payment_Mode");
                    item.transactionId = requestObject.getString("Transection_Number");
                    item.date = requestObject.getString("Transection_Date");
                    item.description = requestObject.getString("Remark");
                    item.status = requestObject.getString("Status");
                    requests.add(item);
                }
                // A missing key in any entry throws before this line is reached. Rows added
                // earlier stay in the list, but the adapter is not notified.
                adapter.notifyDataSetChanged();
            } else {
                // An empty History hides the list and the record count and shows the error view in
                // their place.
                swipeRefresh.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                recordText.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
