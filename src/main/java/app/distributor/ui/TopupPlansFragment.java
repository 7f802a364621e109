/*
 * Loads topup plans for the current member, circle and operator into a list. onAttach keeps the
 * host context, which onCreateView then uses for the layout manager, the adapter, the loader and
 * the request queue. The host must be an Activity, because the connectivity check casts the
 * context to one. The plans list is handed to PlanAdapter empty, before the request is sent, and
 * the response and error listeners are given this fragment and the progress dialog.
 */
package app.distributor.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.pridemoney.R;

import java.util.ArrayList;
import java.util.List;

import adapters.PlanAdapter;
import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.common.AppUtils;
import app.model.PlanItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import android.graphics.Color;

public class TopupPlansFragment extends Fragment {

    public List<PlanItem> plans;

    public RecyclerView planList;
    public PlanAdapter adapter;
    /**
     * Set in onAttach, so it is only valid while the fragment is attached.
     */
    public Context context;

    public TopupPlansFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topup, container, false);

        planList = view.findViewById(R.id.recyclerView_browse_plan_topup);
        // Tells RecyclerView that the list's own size does not depend on its contents, so item
        // changes need not relayout it.
        planList.setHasFixedSize(true);
        planList.setLayoutManager(new LinearLayoutManager(context));
        // A new empty list is made each time the view is created and passed to the adapter.
        plans = new ArrayList<>();
        plans.clear();

        adapter = new PlanAdapter(context, plans);

        planList.setAdapter(adapter);

        if (AepsApiHelper.isOnline(((Activity) context)))
        {
            if (AepsApiHelper.isOnline(((Activity) context))) {
                // Local loader with no title or message; apart from the setup calls here, only the
                // two listeners below receive it.
                ProgressDialog progressDialog = ProgressDialog.show(context, null, null, true);
                // Puts the loader layout into the dialog and returns its animated image
                ImageView loaderSign = AppUtils.findLoaderImage(Color.TRANSPARENT,
                        AppUtils.inflateLayout(progressDialog, R.layout.custom_loader), progressDialog,
                        R.id.gif_img_custom_loader);
                Glide.with(context).load(R.drawable.asclate_mini).into(loaderSign);

                StringBuilder urlBuilder = new StringBuilder();
                // Query shape:
                // Member_ID=<memberId>&Tpass=<tpass>&CircleId=<circleId>&OperatorCode=<operatorCode>&Projectid=<projectId>.
                // None of these values are URL-encoded.
                AppUtils.appendUrl(urlBuilder, ApiConfig.baseUrl, "browseplan?", "Member_ID=");
                String url = urlBuilder.append(AepsApiHelper.memberId)
                        .append("&Tpass=").append(AepsApiHelper.tpass)
                        .append("&CircleId=").append(AepsApiHelper.circleId)
                        .append("&OperatorCode=").append(AepsApiHelper.operatorCode)
                        .append("&Projectid=").append(AepsApiHelper.projectId).toString();
                Request request = new StringRequest(Request.Method.GET, url, new TopupPlansResponseListener(this, progressDialog), new TopupPlansErrorListener(this, progressDialog));
                RequestQueue queue = Volley.newRequestQueue(context);
                // 60 s first timeout and one retry; the 1.0 multiplier doubles the timeout for the
                // retry to 120 s.
                request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1.0f));
                queue.add(request);


            } else {
                Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        } else {
            // When offline, no request is sent and no loader is shown, so the list stays empty.
            Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
