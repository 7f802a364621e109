/*
 * Shows a distributor's members in a RecyclerView, filtered by a member picked in a searchable
 * spinner, with swipe-to-refresh. onCreateView builds the views and adapter, starts loading the
 * list for the filter "all", and separately requests the data that fills the spinner. Each load
 * goes through loadMembers, which sends the filter id to the member endpoint and hands the reply
 * to MemberListResponseListener. loadState picks the loading UI: "first" (on view creation or a
 * new spinner pick) opens a modal loader, while a swipe refresh sets it empty and uses the refresh
 * indicator instead.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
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

import adapters.MemberListAdapter;
import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;

import java.util.ArrayList;
import java.util.List;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import app.common.AppUtils;
import android.graphics.Color;

/**
 * A simple {@link Fragment} subclass.
 */

public class DistributorMemberFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Either "first", which makes loadMembers open the modal loader, or "" after a swipe refresh,
     * when the swipe indicator shows progress instead.
     */
    public String loadState="";
    /**
     * Member id of the current filter. It starts as "all" and is replaced by the spinner's pick,
     * so a later refresh reloads the same filter.
     */
    public String filterId="all";
    public SearchableSpinner memberSpinner;
    public LinearLayout memberLayout;
    public RecyclerView memberRecycler;
    public MemberListAdapter memberAdapter;
    public List<PlanItem> members;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyText;
    public ProgressDialog loadingDialog;
    public RelativeLayout errorLayout;
    public String[] spinnerValues;
    public String[] spinnerLabels;
    /**
     * Filled by DistributorMemberListListener: spinner labels and the member ids they stand for.
     */
    public String[] memberNames;
    public String[] memberIds;
    /**
     * The views MemberListResponseListener shows or hides around the member list.
     */
    public RelativeLayout errorView;
    public LinearLayout memberListLayout;
    public TextView recordCountText;
    public DistributorMemberFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_distributer_my_menber, container, false);
        loadState="first";
        errorLayout=(RelativeLayout)view.findViewById(R.id.lay_error_view);
        memberSpinner=(SearchableSpinner)view.findViewById(R.id.sp_select_member_my_member);
        memberLayout=(LinearLayout)view.findViewById(R.id.lay_distributer_my_member);
        memberRecycler=(RecyclerView)view.findViewById(R.id.recyclerView_distributer_my_member);

        swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        emptyText = (TextView) view.findViewById(R.id.txt_record_my_member_dist);
        // These second names point at the same view objects found above, so either name reaches
        // the same view.
        errorView = errorLayout;
        memberListLayout = memberLayout;
        recordCountText = emptyText;
        // Created before the adapter, which receives it at construction; loadMembers clears this
        // list and notifies the adapter before each request.
        members = new ArrayList<>();
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark
        );

        memberRecycler.setHasFixedSize(true);
        memberRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        memberAdapter = new MemberListAdapter(getContext(), members, getActivity(), this);
        memberRecycler.setAdapter(memberAdapter);

        // This call must come after the adapter is set, because loadMembers calls
        // memberAdapter.notifyDataSetChanged. loadState is "first" here, so the loader dialog
        // opens.
        loadMembers(filterId);

        String url = ApiConfig.domain_aeps+"Distributormemberwall?"+ "ClientIDs="+ "109" +
                "&MobileNo="+AepsApiHelper.mobileNo+"&Tpass="+AepsApiHelper.tpass+"&Projectid="+AepsApiHelper.projectId;
        // Spinner data arrives as a JSON object for DistributorMemberListListener, and failures go
        // to IgnoreErrorListener. This request runs alongside the member-list request started
        // above, and the two may finish in either order.
        Request historyRequest = new JsonObjectRequest(Request.Method.GET, url, null, new DistributorMemberListListener(this),
                new IgnoreErrorListener(this));
        RequestQueue aepsRequestQueue = Volley.newRequestQueue(getContext());
        // The first timeout is 60000 ms, with one retry and a backoff of 1.0. Volley adds timeout
        // × multiplier on each retry, so the retry waits 120000 ms.
        historyRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        aepsRequestQueue.add(historyRequest);

        memberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the spinner reports its first entry once filled: that list is already loading
                if (memberIds[position].equalsIgnoreCase(filterId)) return;
                // memberIds is read by spinner position, so it must be filled, in the same order
                // as the spinner's labels, before any pick. Picking position 2 stores memberIds[2]
                // and reloads with the loader dialog.
                filterId=memberIds[position];
                loadState="first";
                loadMembers(filterId);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        // Cleared so that loadMembers skips the modal loader; the swipe indicator turned on next
        // shows progress instead.
        loadState="";
        swipeRefresh.setRefreshing(true);
        loadMembers(filterId);
    }

    /**
     * Clears the current rows only when online; an offline attempt keeps them, stops the refresh
     * indicator and shows a toast. memberId is sent unchanged as Memberid.
     */
    public void loadMembers(String memberId){
        if (AepsApiHelper.isOnline(getActivity())) {
            members.clear();
            memberAdapter.notifyDataSetChanged();
            // The dialog is kept in a field because the listeners built below receive only the
            // fragment.
            if (loadState.equalsIgnoreCase("first")) {
                loadingDialog = ProgressDialog.show(getContext(), null, null, true);
                // show() opens an indeterminate dialog. Its content is then swapped for the custom
                // loader layout on a transparent window.
                loadingDialog.setContentView(R.layout.custom_loader);
                AppUtils.setWindowBackground(Color.TRANSPARENT, loadingDialog.getWindow());
                ImageView gifImageView = (ImageView) loadingDialog.findViewById(R.id.gif_img_custom_loader);
                // Glide.with(this) ties the image load to this fragment's lifecycle.
                AppUtils.loadGif(R.drawable.asclate_mini, Glide.with(this), gifImageView);
            }
            String url = ApiConfig.domain_aeps + "distibutormymember?" + "ClientIDs=" + "109" +
                    "&MobileNo=" + AepsApiHelper.mobileNo + "&Tpass=" + AepsApiHelper.tpass + "&Memberid=" + memberId + "&Projectid=" + AepsApiHelper.projectId;
            // StringRequest passes the raw body text to MemberListResponseListener, and errors go
            // to DialogDismissListener; both listeners get this fragment.
            Request memberRequest = new StringRequest(Request.Method.GET, url, new MemberListResponseListener(this),
                    new DialogDismissListener(this));
            RequestQueue aepsRequestQueue = Volley.newRequestQueue(getContext());
            memberRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            aepsRequestQueue.add(memberRequest);
        }else {
            // Offline, nothing is cleared or requested, and no loader was opened. The swipe
            // indicator is stopped in case a refresh started it.
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(),getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
