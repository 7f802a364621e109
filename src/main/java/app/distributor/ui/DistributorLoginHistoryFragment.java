/*
 * Shows login history in a RecyclerView filled by a Volley GET request, and a pull-to-refresh
 * gesture reloads it. onCreateView builds the views, the list and the adapter, sets loadState to
 * "first" and calls loadLoginHistory. That method clears the shared list, shows a full-screen
 * loader only on the first load, and sends the request. The response and error listeners receive
 * this fragment and work on its public fields. A swipe resets loadState to "", so later loads show
 * only the refresh spinner instead of the dialog.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import adapters.LoginHistoryAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;
import com.dralatro.pridemoney.R;

import java.util.ArrayList;
import java.util.List;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import app.common.AppUtils;
import android.graphics.Color;

public class DistributorLoginHistoryFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout errorLayout;
    public LinearLayout contentLayout;
    public LoginHistoryAdapter adapter;
    public TextView recordText;
    /**
     * "first" makes the next load show the loader dialog. Any other value leaves the swipe spinner
     * as the only progress sign.
     */
    public String loadState = "";
    /**
     * The adapter is given this same list instance, so results must be added to it, not to a new
     * list, for rows to appear.
     */
    public List<PlanItem> loginHistory;

    @Override
    public void onRefresh() {
        // Clearing the state before reloading keeps the dialog from appearing on top of the
        // refresh spinner.
        loadState = "";
        swipeRefreshLayout.setRefreshing(true);
        loadLoginHistory();

    }

    public void loadLoginHistory() {
        if (AepsApiHelper.isOnline(getActivity())) {
            // Old rows are removed and the adapter is notified right away, so stale entries are
            // not shown while the request is pending.
            loginHistory.clear();
            adapter.notifyDataSetChanged();
            if (loadState.equalsIgnoreCase("first")) {
                progressDialog = ProgressDialog.show(getContext(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                // The transparent window background leaves only the animated loader image visible.
                AppUtils.setWindowBackground(Color.TRANSPARENT, progressDialog.getWindow());
                ImageView gifImageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(this).load(R.drawable.asclate_mini).into(gifImageView);

            }
            // The query is built by plain concatenation with the stored member values, which are
            // not encoded.
            String url = ApiConfig.baseUrl + "distibutorloginhistory?"
                    + "ClientIDs=" + "109"
                    + "&MobileNo=" + AepsApiHelper.mobileNo
                    + "&Tpass=" + AepsApiHelper.tpass
                    + "&Projectid=" + AepsApiHelper.projectId;
            Request historyRequest = new StringRequest(Request.Method.GET, url,
                    new LoginHistoryResponseListener(this),
                    new LoginHistoryErrorListener(this));
            // A new request queue is created for every load. The retry policy allows a 60 s
            // timeout and one retry at the same timeout.
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            historyRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            requestQueue.add(historyRequest);

        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            // No request is sent when offline, so no listener will stop the spinner. It has to be
            // stopped here, or it would keep spinning after a swipe.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public DistributorLoginHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_distributer_login_history, container, false);
        // This must be set before the loadLoginHistory call at the end of this method, so the
        // initial load shows the dialog.
        loadState = "first";
        errorLayout = view.findViewById(R.id.lay_error_view);
        contentLayout = view.findViewById(R.id.lay_distributer_login_history);
        recyclerView = view.findViewById(R.id.recyclerView_distributer_login_history);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recordText = view.findViewById(R.id.txt_record_distributer_login_history);
        // The list is created before the adapter so both share one instance. It is recreated each
        // time the view is built.
        loginHistory = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LoginHistoryAdapter(getContext(), loginHistory);
        recyclerView.setAdapter(adapter);
        // The first load runs every time the view is created, not only on first creation of the
        // fragment.
        loadLoginHistory();
        return view;
    }


}
