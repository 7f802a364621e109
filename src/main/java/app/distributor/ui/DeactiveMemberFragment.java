/*
 * Shows a swipe-to-refresh list of deactivated members fetched from the server. onCreateView sets
 * up the RecyclerView with an adapter over memberList and starts the first load, and onRefresh
 * starts later ones. loadMembers clears the list, shows a loader only on the first load, and sends
 * a GET request. Its results go to DeactiveMemberSuccessListener and DeactiveMemberErrorListener,
 * both built with this fragment. loadMode tells the first load apart from a refresh, and
 * loadingDialog is assigned only on that first load.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralatro.pridemoney.R;

import java.util.ArrayList;
import java.util.List;

import adapters.MemberAdapter;
import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;
import app.common.AppUtils;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import android.graphics.Color;

public class DeactiveMemberFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public List<PlanItem> memberList;
    public RecyclerView memberRecyclerView;
    public MemberAdapter memberAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressDialog loadingDialog;
    public String loadMode = "";
    public RelativeLayout errorView;
    public LinearLayout memberListLayout;
    public TextView recordCountText;

    public DeactiveMemberFragment() {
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

        View view = inflater.inflate(R.layout.fragment_distributer_deactive_member, container, false);

        // Marks this as the first load so loadMembers shows the full-screen loader. onRefresh
        // resets it to empty.
        loadMode = "first";
        errorView = view.findViewById(R.id.lay_error_view);
        memberListLayout = view.findViewById(R.id.lay_distributer_deactiver_member);
        memberRecyclerView = view.findViewById(R.id.recyclerView_distributer_deactiver_member);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        recordCountText = view.findViewById(R.id.txt_record_deactive_member_dist);

        // Created before the adapter, which is given this list, and before loadMembers clears it.
        memberList = new ArrayList<>();
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        memberRecyclerView.setHasFixedSize(true);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        memberAdapter = new MemberAdapter(getContext(), memberList);
        memberRecyclerView.setAdapter(memberAdapter);

        loadMembers();

        return view;
    }

    @Override
    public void onRefresh() {
        // Clearing loadMode stops loadMembers from opening another loader dialog. The swipe
        // indicator is switched on here, and the offline path in loadMembers switches it back off.
        loadMode = "";
        swipeRefresh.setRefreshing(true);
        loadMembers();
    }

    @SuppressWarnings("unchecked")
    public void loadMembers() {

        if (AepsApiHelper.isOnline(getActivity())) {
            // Old rows are cleared and the adapter is told before the request goes out, so the
            // list shows empty while loading.
            memberList.clear();
            memberAdapter.notifyDataSetChanged();
            // The loader is shown only on the first load; refreshes use the swipe indicator
            if (loadMode.equalsIgnoreCase("first")) {
                loadingDialog = ProgressDialog.show(getContext(), null, null, true);
                loadingDialog.setContentView(R.layout.custom_loader);
                AppUtils.setWindowBackground(Color.TRANSPARENT, loadingDialog.getWindow());
                ImageView imageView = loadingDialog.findViewById(R.id.gif_img_custom_loader);
                AppUtils.loadGif(R.drawable.asclate_mini, Glide.with(this), imageView);
            }

            StringBuilder builder = new StringBuilder();
            // Base URL plus the distibutordeactivemember endpoint with ClientIDs set to "109". The
            // mobile number, tpass and project id from AepsApiHelper are then appended.
            AppUtils.appendUrlParams(builder, ApiConfig.baseUrl, "distibutordeactivemember?", "ClientIDs=",
                    "109");
            String url = builder.append("&MobileNo=").append(AepsApiHelper.mobileNo)
                    .append("&Tpass=").append(AepsApiHelper.tpass)
                    .append("&Projectid=").append(AepsApiHelper.projectId)
                    .toString();
            DeactiveMemberSuccessListener listener = new DeactiveMemberSuccessListener(this);
            DeactiveMemberErrorListener errorListener = new DeactiveMemberErrorListener(this);

            // GET request (method 0)
            Request stringRequest = new StringRequest(Request.Method.GET, url, listener,
                    errorListener);
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            // 60-second timeout with one retry and backoff multiplier 1, so a slow response gets a
            // second attempt, unlike the single-send payment request.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
            requestQueue.add(stringRequest);
        } else {
            // Offline: stops any swipe indicator a refresh turned on. No loader exists on this
            // path, because it is created only when online.
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }
}
