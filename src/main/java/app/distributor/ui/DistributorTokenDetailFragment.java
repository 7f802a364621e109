/*
 * Shows a distributor's token detail list for all members or for one chosen member, with
 * pull-to-refresh and a searchable member picker. onCreateView wires the list to its adapter,
 * starts the token fetch for "all", and also queues a member-list request whose listeners receive
 * this fragment. Every token fetch clears the shared items list and sends a GET whose response and
 * error listeners are separate classes given this fragment. loadState picks the kind of progress
 * shown: "first" gives a full-screen loader dialog, and an empty value leaves only the swipe
 * indicator.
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dralatro.pridemoney.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import adapters.TokenDetailAdapter;
import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;
import com.android.volley.toolbox.JsonObjectRequest;

public class DistributorTokenDetailFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public SearchableSpinner memberSpinner;
    public LinearLayout distributorLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout errorLayout;
    public TextView recordText;
    public TokenDetailAdapter adapter;
    public List<PlanItem> items;
    /**
     * Indexed by spinner position in onItemSelected, so it must be filled before the spinner can
     * report a selection.
     */
    public String[] memberIds;
    public String[] memberNames;
    /**
     * Sent as memberid. It stays "all" until a different spinner pick replaces it, and
     * pull-to-refresh reuses whatever value it holds.
     */
    public String selectedMemberId = "all";
    public String loadState = "";
    /**
     * Reassigned on every "first"-state fetch, so it always points at the most recent loader.
     */
    public ProgressDialog progressDialog;
    /** One queue for this screen's requests, stopped when the screen is destroyed. */
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_distributer_token_detail, container, false);
        // Set before the first fetch so the initial load shows the full-screen loader instead of
        // the swipe indicator.
        loadState = "first";
        errorLayout = view.findViewById(R.id.lay_error_view_token_detail_dist);
        memberSpinner = view.findViewById(R.id.sp_select_member_token_detail_dist);
        distributorLayout = view.findViewById(R.id.lay_distributer_token_detail);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_token_detail_dist);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout_token_detail_dist);
        recordText = view.findViewById(R.id.txt_record_token_detail_dist);
        // This same list object is handed to the adapter, and fetches clear it in place. Replacing
        // it with a new list would leave the adapter showing a stale one.
        items = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TokenDetailAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        // The token fetch is queued before the member-list request, and the two requests run
        // independently.
        fetchTokenDetail(selectedMemberId);

        // The member-list request carries a fixed ClientIDs value plus the shared mobile number,
        // Tpass and project id from AepsApiHelper.
        String memberUrl = new StringBuilder().append(ApiConfig.baseUrl).append("Distributormemberwall?").append("ClientIDs=").append("109")
                .append("&MobileNo=").append(AepsApiHelper.mobileNo)
                .append("&Tpass=").append(AepsApiHelper.tpass)
                .append("&Projectid=").append(AepsApiHelper.projectId)
                .toString();
        JsonObjectRequest memberInfoRequest = new JsonObjectRequest(Request.Method.GET, memberUrl, null, new MemberHistoryListener(this), new MemberWallErrorListener(this));
        // fetchTokenDetail has usually created the queue already. This check covers the offline
        // path, where it returned without a queue.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
        // Uses a 60 s timeout per attempt, keeping Volley's default retry count and backoff
        // multiplier.
        memberInfoRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(memberInfoRequest);
        memberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the spinner reports its first entry once filled: that list is already loading
                if (memberIds[position].equalsIgnoreCase(selectedMemberId)) return;
                // A real change returns to the full-screen loader. For example, picking member X
                // while "all" is selected stores X and refetches for X only.
                loadState = "first";
                selectedMemberId = memberIds[position];
                fetchTokenDetail(selectedMemberId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so queued requests are not sent after the fragment is
        // destroyed.
        if (requestQueue != null) requestQueue.stop();
    }

    @Override
    public void onRefresh() {
        // An empty state skips the ProgressDialog, so the swipe spinner set below is the only
        // progress shown for a refresh.
        loadState = "";
        swipeRefreshLayout.setRefreshing(true);
        fetchTokenDetail(selectedMemberId);
    }

    /**
     * Clears the list, shows the loader when loadState is "first", then queues a GET for
     * memberId's tokens. When offline it only stops the swipe spinner and shows a toast, leaving
     * the current list as it was.
     */
    public void fetchTokenDetail(String memberId) {
        if (AepsApiHelper.isOnline(getActivity())) {
            // Clearing before the request means the list stays empty until the response listener
            // refills it, and it stays empty if the request fails.
            items.clear();
            adapter.notifyDataSetChanged();
            if (loadState.equalsIgnoreCase("first")) {
                progressDialog = ProgressDialog.show(getContext(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                // A transparent window background leaves only the custom loader layout visible
                // instead of a dialog frame.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView gifImageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(this).load(R.drawable.asclate_mini).into(gifImageView);
            }

            String url = new StringBuilder().append(ApiConfig.baseUrl).append("tokendetail?").append("MobileNo=")
                    .append(AepsApiHelper.mobileNo).append("&Tpass=")
                    .append(AepsApiHelper.tpass).append("&memberid=")
                    .append(memberId).append("&Projectid=")
                    .append(AepsApiHelper.projectId).toString();
            // Both listeners receive this fragment rather than individual views.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new TokenDetailResponseListener(this), new TokenDetailErrorListener(this));
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } else {
            // Needed because onRefresh has already turned the swipe spinner on before calling this
            // method.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getContext(),
                    getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
