/*
 * Shows the distributor's own token purchases in a swipe-to-refresh list, reusing the token report
 * layout with its member spinner hidden. onCreateView wires up the list and calls loadReport, and
 * a pull calls loadReport again with loadMode cleared. loadReport empties the shared items list,
 * shows the GIF loader on a first load, and sends a GET. The reply goes to
 * TokenReportResponseListener and any error to DismissRequestHostListener, and both are handed
 * this fragment.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dralatro.pridemoney.R;

import java.util.ArrayList;
import java.util.List;

import adapters.DistributorTokenReportAdapter;
import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;

/**
 * The tokens the distributor bought for itself ("Self Token Report").
 */
public class SelfTokenReportFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public LinearLayout contentLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout errorLayout;
    public TextView recordText;
    public DistributorTokenReportAdapter adapter;
    /**
     * Passed by reference to the adapter; loadReport clears it in place, so the adapter keeps
     * showing the same list object.
     */
    public List<PlanItem> items;
    /**
     * "first" shows the loader on the next load; onRefresh clears it so that only the pull
     * indicator is used.
     */
    public String loadMode = "";
    /**
     * Created only when loadMode is "first", so after a refresh it still holds the dialog from the
     * earlier first load.
     */
    public ProgressDialog progressDialog;

    public SelfTokenReportFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributer_token_report, container, false);
        // Set before loadReport so that the first fetch shows the loader.
        loadMode = "first";
        // The shared layout's member picker has no use for a self report, so it is hidden.
        view.findViewById(R.id.sp_select_member_token_report).setVisibility(View.GONE);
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
        // Loads at once; with no filter, every call fetches the same report.
        loadReport();
        return view;
    }

    @Override
    public void onRefresh() {
        loadMode = "";
        swipeRefresh.setRefreshing(true);
        loadReport();
    }

    public void loadReport() {
        // When offline, the list is kept as it was; only the pull indicator stops and a toast
        // explains why.
        if (AepsApiHelper.isOnline(getActivity())) {
            // Cleared before the request so that old rows never sit above the new results.
            items.clear();
            adapter.notifyDataSetChanged();
            if (loadMode.equalsIgnoreCase("first")) {
                progressDialog = ProgressDialog.show(getContext(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView gifImageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
                // Glide.with(this) ties the GIF load to this fragment's lifecycle.
                Glide.with(this).load(R.drawable.asclate_mini).into(gifImageView);
            }
            // Only the credentials identify the report; no date or member filter is sent.
            String url = ApiConfig.baseUrl + "distibutorselftokenreport?"
                    + "MobileNo=" + AepsApiHelper.mobileNo
                    + "&Tpass=" + AepsApiHelper.tpass
                    + "&Projectid=" + AepsApiHelper.projectId;
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    new TokenReportResponseListener(this), new DismissRequestHostListener(this));
            RequestQueue queue = Volley.newRequestQueue(getContext());
            // The first attempt waits 60 s. With a multiplier of 1.0, the single retry waits 120
            // s, so an error can take about three minutes to arrive.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(request);
        } else {
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
