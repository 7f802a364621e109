/*
 * Screen listing fund requests from the distributor's retailers, with a searchable spinner to
 * narrow the list to one member. onCreateView wires up the list and swipe refresh, starts loading
 * all requests, and separately fetches the member list. Picking a member or pulling to refresh
 * calls loadFundRequests, which empties the list and sends a GET whose reply goes to
 * FundRequestResponseListener, or to FundRequestErrorListener on failure. loadMode decides whether
 * the full-screen loader appears: "first" for the initial load and member changes, empty for swipe
 * refresh, which uses the pull indicator instead.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralatro.pridemoney.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import adapters.DistributorFundRequestAdapter;
import app.aeps.util.AepsApiHelper;
import app.model.PlanItem;
import app.distributor.api.ApiConfig;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

public class RetailerFundRequestFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public DistributorFundRequestAdapter adapter;
    /**
     * Shared by reference with the adapter; loadFundRequests clears it in place, so the adapter
     * keeps the same list object.
     */
    public List<PlanItem> fundRequests;
    /**
     * Created only when loadMode is "first"; after a swipe refresh it still holds the dialog from
     * the last first load.
     */
    public ProgressDialog loadingDialog;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout errorView;
    public LinearLayout contentLayout;
    public TextView recordCountText;
    /**
     * "first" shows the full-screen loader on the next load; an empty value leaves progress to the
     * swipe indicator.
     */
    public String loadMode = "";
    /**
     * Parallel arrays matching the spinner entries: memberIds[i] is the id sent when position i is
     * picked. They must be filled before any selection arrives.
     */
    public String[] memberIds, memberNames;
    /**
     * Id of the member whose requests are shown. It is "all" until a member is picked, and
     * onRefresh reuses it.
     */
    public String memberFilter = "all";

    public SearchableSpinner memberSpinner;
    public RetailerFundRequestFragment() {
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
        View view = inflater.inflate(R.layout.fragment_distributer_retailer_fund_request, container, false);

        // Set before the first load so that the initial fetch shows the loader.
        loadMode = "first";

        errorView = view.findViewById(R.id.lay_error_view);
        contentLayout = (LinearLayout) view.findViewById(R.id.lay_distributer_retailer_fund_request);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_distributer_retailer_fund_request);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        memberSpinner = view.findViewById(R.id.sp_select_member_retailer_fund_request);
        recordCountText = view.findViewById(R.id.txt_record_distributer_retailer_fund_request);
        fundRequests = new ArrayList<>();


        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter also receives the activity and this fragment, so it can call back into the
        // screen.
        adapter = new DistributorFundRequestAdapter(getContext(), fundRequests, getActivity(), RetailerFundRequestFragment.this);
        recyclerView.setAdapter(adapter);
        // Starts with every member's requests, matching the initial memberFilter of "all".
        loadFundRequests("all");

        // The member-list URL is built from AepsApiHelper's mobile number, tpass and project id.
        String url = ApiConfig.baseUrl + "Distributormemberwall?"
                + "ClientIDs=" + "109"
                + "&MobileNo=" + AepsApiHelper.mobileNo
                + "&Tpass=" + AepsApiHelper.tpass
                + "&Projectid=" + AepsApiHelper.projectId;
        // Both listeners receive this fragment rather than the spinner, so they reach its fields
        // directly.
        MemberHistoryResponseListener memberListener = new MemberHistoryResponseListener(this);

        RetailerFundRequestMemberErrorListener errorListener = new RetailerFundRequestMemberErrorListener(this);

        // method 0 is GET
        Request request = new JsonObjectRequest(Request.Method.GET, url,
                null, memberListener,
                errorListener);
        RequestQueue queue = Volley.newRequestQueue(getContext());
        int MY_SOCKET_TIMEOUT_MS = 60000;
        // The first attempt waits 60 s. With one retry and a multiplier of 1.0, the timeout grows
        // by itself to 120 s, so a failure can take about three minutes to reach the error
        // listener.
        request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0F));
        queue.add(request);

        memberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the spinner reports its first entry once filled: that list is already loading
                if (memberIds[position].equalsIgnoreCase(memberFilter)) return;
                // The match above is case-insensitive, so an id differing only in case counts as
                // the member already shown.
                String memberId = memberIds[position];
                // Stored before loading so that onRefresh reloads the same member.
                memberFilter = memberId;
                // A member change counts as a first load, so the full-screen loader appears.
                loadMode = "first";
                loadFundRequests(memberId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    public void loadFundRequests(String memberID) {
        // When offline, nothing is cleared or sent; the pull indicator is stopped and a toast
        // explains why.
        if (AepsApiHelper.isOnline(getActivity())) {
            // The list is emptied and the adapter told before the request goes out, so the
            // previous member's rows disappear while the new ones load.
            fundRequests.clear();
            adapter.notifyDataSetChanged();
            // Only a "first" load shows the dialog; a swipe refresh relies on the
            // SwipeRefreshLayout indicator.
            if (loadMode.equalsIgnoreCase("first")) {
                loadingDialog = ProgressDialog.show(getContext(), null, null, true);
                loadingDialog.setContentView(R.layout.custom_loader);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView customLoader = loadingDialog.findViewById(R.id.gif_img_custom_loader);
                // The request manager is bound to this fragment, so the loader GIF follows the
                // fragment's lifecycle.
                Glide.get(getContext()).getRequestManagerRetriever()
                        .get(RetailerFundRequestFragment.this)
                        .load(R.drawable.asclate_mini)
                        .into(customLoader);
            }
            // Memberid is either "all" or an entry from memberIds.
            String url = ApiConfig.baseUrl + "Distributormemberfundrequest?"
                    + "ClientIDs=" + "109"
                    + "&MobileNo=" + AepsApiHelper.mobileNo
                    + "&Tpass=" + AepsApiHelper.tpass
                    + "&Memberid=" + memberID
                    + "&Projectid=" + AepsApiHelper.projectId;
            FundRequestResponseListener requestListListener = new FundRequestResponseListener(this);

            FundRequestErrorListener errorListener = new FundRequestErrorListener(this);

            // method 0 is GET
            Request request = new StringRequest(Request.Method.GET, url, requestListListener, errorListener);
            RequestQueue queue = Volley.newRequestQueue(getContext());
            int MY_SOCKET_TIMEOUT_MS = 60000;
            // Same policy as the member-list request: 60 s, then one retry at 120 s.
            request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0F));
            queue.add(request);
        }else {
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing loadMode keeps the dialog off, because the pull gesture's own indicator shows
        // progress.
        loadMode = "";
        swipeRefresh.setRefreshing(true);
        // Reloads whichever member is currently selected, or all of them.
        loadFundRequests(memberFilter);
    }
}
