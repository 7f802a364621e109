/*
 * Shows the token report for all of the distributor's members or for one chosen member, with pull
 * to refresh. onCreateView wires up the list, loads the report for "all" and, at the same time,
 * requests the member list. TokenReportMemberListener turns that member list into memberIds and
 * memberNames for the spinner. Picking a different member, or pulling down, calls loadReport,
 * which clears items and sends a new request; TokenReportResponseListener then refills items and
 * toggles between the list and the error view. loadMode decides whether a request shows the
 * full-screen loader.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dralatro.pridemoney.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import adapters.DistributorTokenReportAdapter;
import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;

/**
 * Tokens available to the distributor's members ("Token Report"), for all members or the one
 * picked in the spinner.
 */
public class TokenReportFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public SearchableSpinner memberSpinner;
    public LinearLayout contentLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout errorLayout;
    public TextView recordText;
    public DistributorTokenReportAdapter adapter;
    public List<PlanItem> items;
    /**
     * Runs parallel to memberNames: index 0 is "all", and index i + 1 holds the ID for spinner row
     * i + 1. It stays null until the member reply arrives.
     */
    public String[] memberIds;
    public String[] memberNames;
    /**
     * The value sent as Memberid. "all" is both the starting value and the ID of the spinner's
     * first row.
     */
    public String selectedMemberId = "all";
    /**
     * Only "first", in any case, makes loadReport show the progress dialog. Refresh sets it to the
     * empty string and relies on the swipe indicator instead.
     */
    public String loadMode = "";
    public ProgressDialog progressDialog;

    public TokenReportFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributer_token_report, container, false);
        // Set before loadReport so that the initial load shows the loader.
        loadMode = "first";
        memberSpinner = view.findViewById(R.id.sp_select_member_token_report);
        errorLayout = view.findViewById(R.id.lay_error_view);
        contentLayout = view.findViewById(R.id.lay_distributer_token_report);
        recyclerView = view.findViewById(R.id.recyclerView_distributer_token_report);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        recordText = view.findViewById(R.id.txt_record_distributer_token_report);
        items = new ArrayList<>();
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DistributorTokenReportAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        // Sent before the member-list request, so both requests are in flight at once and can
        // return in either order.
        loadReport(selectedMemberId);

        // ClientIDs is fixed, and the other parameters come from AepsApiHelper's shared fields.
        String memberUrl = ApiConfig.baseUrl + "Distributormemberwall?" + "ClientIDs=" + "109"
                + "&MobileNo=" + AepsApiHelper.mobileNo
                + "&Tpass=" + AepsApiHelper.tpass
                + "&Projectid=" + AepsApiHelper.projectId;
        JsonObjectRequest memberRequest = new JsonObjectRequest(Request.Method.GET, memberUrl, null,
                new TokenReportMemberListener(this), new TokenReportMemberErrorListener(this));
        RequestQueue queue = Volley.newRequestQueue(getContext());
        // The same policy as the report request: 60000 ms, then one retry given 120000 ms.
        memberRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        queue.add(memberRequest);

        // If the spinner reports row 0 when its adapter is set, that row's ID "all" equals the
        // starting selectedMemberId, so the report does not reload.
        memberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Does nothing in three cases: the member list has not arrived yet, the position
                // is past the array, or the member is already shown. The comparison ignores case.
                if (memberIds != null && position < memberIds.length && !memberIds[position].equalsIgnoreCase(selectedMemberId)) {
                    selectedMemberId = memberIds[position];
                    // A member change shows the full loader, unlike a pull-to-refresh.
                    loadMode = "first";
                    loadReport(selectedMemberId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        // The empty mode makes loadReport skip the dialog. TokenReportResponseListener stops the
        // swipe indicator when the reply arrives.
        loadMode = "";
        swipeRefresh.setRefreshing(true);
        loadReport(selectedMemberId);
    }

    public void loadReport(String memberId) {
        if (AepsApiHelper.isOnline(getActivity())) {
            // Cleared and notified before the request, so stale rows vanish at once and the
            // reply's rows are not added on top of old ones.
            items.clear();
            adapter.notifyDataSetChanged();
            if (loadMode.equalsIgnoreCase("first")) {
                // Stored in the field so TokenReportResponseListener can dismiss it. On a refresh
                // the field keeps the previous dialog object.
                progressDialog = ProgressDialog.show(getContext(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView gifImageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(this).load(R.drawable.asclate_mini).into(gifImageView);
            }
            // Uses the memberId argument, not the field, for Memberid, although every caller
            // passes selectedMemberId.
            String url = ApiConfig.baseUrl + "distibutortokenreport?"
                    + "MobileNo=" + AepsApiHelper.mobileNo
                    + "&Tpass=" + AepsApiHelper.tpass
                    + "&Memberid=" + memberId
                    + "&Projectid=" + AepsApiHelper.projectId;
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    new TokenReportResponseListener(this), new DismissDialogErrorListener(this));
            RequestQueue queue = Volley.newRequestQueue(getContext());
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(request);
        } else {
            // When offline, this stops an indicator that onRefresh turned on. Old rows stay
            // because items is cleared only in the online branch.
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
