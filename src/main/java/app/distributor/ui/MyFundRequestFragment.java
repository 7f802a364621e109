/*
 * Shows the distributor's own fund requests in a RecyclerView with pull-to-refresh. onCreateView
 * binds the views, creates the list and adapter, and starts the first load with loadMode set to
 * first, which opens a full-screen loader; onRefresh clears the mode and reloads with only the
 * swipe spinner. When online, loadFundRequests empties the list, builds a GET URL with a fixed
 * ClientIDs value and AepsApiHelper's mobile number, tpass and project id, and passes the reply to
 * FundRequestResponseListener or FundRequestErrorListener, both given this fragment.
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

import adapters.FundRequestAdapter;
import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import app.common.AppUtils;
import android.graphics.Color;

public class MyFundRequestFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in onCreateView before the adapter, and cleared at the start of each online load.
     */
    public List<PlanItem> fundRequests;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public FundRequestAdapter adapter;
    /**
     * The value first makes the next load open the loader dialog; any other value, including the
     * empty string, does not.
     */
    public String loadMode = "";

    public RelativeLayout errorLayout;
    public LinearLayout contentLayout;
    /**
     * loadFundRequests only opens this dialog; no code in this class closes it.
     */
    public ProgressDialog loaderDialog;
    public TextView recordCountText;

    @Override
    public void onRefresh() {
        // Cleared so a pull-to-refresh shows only the swipe spinner, not the loader dialog.
        loadMode = "";
        swipeRefresh.setRefreshing(true);
        loadFundRequests();
    }

    public void loadFundRequests() {

        if (AepsApiHelper.isOnline(getActivity())) {
            // Cleared before the request is sent, so no old rows show while it runs.
            fundRequests.clear();
            // notify the adapter's observers that the list was cleared
            adapter.notifyDataSetChanged();

            // The comparison ignores case.
            if (loadMode.equalsIgnoreCase("first")) {
                loaderDialog = ProgressDialog.show(getContext(), null, null, true);
                loaderDialog.setContentView(R.layout.custom_loader);
                AppUtils.setWindowBackground(Color.TRANSPARENT, loaderDialog.getWindow());
                ImageView imgLoader = loaderDialog.findViewById(R.id.gif_img_custom_loader);
                AppUtils.loadGif(R.drawable.asclate_mini, Glide.with(this), imgLoader);
            }


            StringBuilder url = new StringBuilder();
            // The fixed ClientIDs value is passed to appendUrlParams along with the base URL and
            // path.
            AppUtils.appendUrlParams(url, ApiConfig.baseUrl, "distibutormyfundrequest?", "ClientIDs=", "109");
            // Values are appended without URL encoding, giving
            // ...&MobileNo=<mobile>&Tpass=<tpass>&Projectid=<id>.
            url.append("&MobileNo=").append(AepsApiHelper.mobileNo).append("&Tpass=").append(AepsApiHelper.tpass).append("&Projectid=").append(AepsApiHelper.projectId);
            String requestUrl = url.toString();

            Request stringRequest = new StringRequest(Request.Method.GET, requestUrl,
                    new FundRequestResponseListener(this),
                    new FundRequestErrorListener(this)
            );


            // Each load builds its own request queue from the current context.
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            // 60-second initial timeout, one retry and backoff multiplier 1.0, so Volley doubles
            // the timeout for the retry.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            requestQueue.add(stringRequest);
        } else {
            // Offline, the spinner stops and the rows already shown are kept.
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The param1 and param2 values are read into locals and not kept.
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributer_my_fund_request, container, false);
        // Set before loadFundRequests runs so the first load opens the loader dialog.
        loadMode = "first";
        errorLayout = (RelativeLayout) view.findViewById(R.id.lay_error_view);
        contentLayout = (LinearLayout) view.findViewById(R.id.lay_distributer_my_fund_request);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_distributer_my_fund_request);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        recordCountText = view.findViewById(R.id.txt_record_distributer_my_fund_request);

        // Must exist before the adapter is built and before loadFundRequests clears it.
        fundRequests = new ArrayList<>();


        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new FundRequestAdapter(getContext(), fundRequests);


        recyclerView.setAdapter(adapter);


        // Runs after setAdapter because the load notifies the adapter.
        loadFundRequests();
        return view;
    }


}
