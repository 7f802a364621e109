/*
 * Shares one reply handler between TokenReportFragment and SelfTokenReportFragment. Each
 * constructor sets exactly one of the two fragment fields, and onResponse picks the fragment whose
 * field is non-null. It then passes that fragment's list, adapter, dialog and views to the static
 * show method. show uses only what it is given, so it behaves the same for either screen.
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
 * Token report reply for TokenReportFragment and SelfTokenReportFragment:
 * {"Status", "History": [{"Member_Id", "Available_Token", "Date_Time"}, ...]}.
 */
public class TokenReportResponseListener implements Response.Listener<String> {
    /**
     * Null when the listener is built for SelfTokenReportFragment. onResponse tests this field
     * first.
     */
    public final TokenReportFragment fragment;
    public final SelfTokenReportFragment selfFragment;

    public TokenReportResponseListener(TokenReportFragment fragment) {
        this.fragment = fragment;
        this.selfFragment = null;
    }

    public TokenReportResponseListener(SelfTokenReportFragment selfFragment) {
        this.fragment = null;
        this.selfFragment = selfFragment;
    }

    @Override
    public void onResponse(String res) {
        if (fragment != null) {
            show(res, fragment.items, fragment.adapter, fragment.progressDialog, fragment.swipeRefresh,
                    fragment.errorLayout, fragment.contentLayout, fragment.recordText);
        } else {
            show(res, selfFragment.items, selfFragment.adapter, selfFragment.progressDialog, selfFragment.swipeRefresh,
                    selfFragment.errorLayout, selfFragment.contentLayout, selfFragment.recordText);
        }
    }

    /**
     * items is only appended to here and never cleared; TokenReportFragment.loadReport clears it
     * before each request.
     */
    public static void show(String res, List<PlanItem> items, RecyclerView.Adapter adapter, ProgressDialog dialog,
                            SwipeRefreshLayout swipeRefresh, View errorView, View contentLayout, TextView recordText) {
        // The indicator and the dialog stop before parsing, so they stop even when the reply is
        // malformed.
        swipeRefresh.setRefreshing(false);
        // dialog may be null; in that case only the swipe indicator is stopped.
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(res);
            JSONArray historyArray = jsonObject.getJSONArray("History");
            // Status is never read. Only whether History has any rows decides which layout is
            // shown.
            if (historyArray.length() != 0) {
                errorView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                swipeRefresh.setVisibility(View.VISIBLE);
                // For example, five rows show "( Record's : 5 )".
                recordText.setText("( Record's : " + historyArray.length() + " )");
                // A row missing a field throws out of the loop. Rows before it stay in items, the
                // count already shows the full length, and the adapter is not notified.
                for (int i = 0; i < historyArray.length(); i++) {
                    JSONObject tokenObject = historyArray.getJSONObject(i);
                    PlanItem item = new PlanItem();
                    item.memberId = tokenObject.getString("Member_Id");
                    item.availableToken = tokenObject.getString("Available_Token");
                    item.tokenDateTime = tokenObject.getString("Date_Time");
                    items.add(item);
                }
                adapter.notifyDataSetChanged();
            } else {
                // An empty History hides the list and the swipe layout, shows the error view and
                // blanks the record text.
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
