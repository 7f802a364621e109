/*
 * Shows roaming recharge plans in a RecyclerView. The view is built with an empty list already
 * attached to a PlanAdapter, then one GET to the browseplan endpoint is sent with member, circle,
 * operator and project values held statically in AepsApiHelper. RoamingPlanListener receives the
 * reply and DismissProgressListener the failure; both are handed this fragment and the loading
 * dialog, so they can reach its public fields. The context saved in onAttach is used for every
 * view, dialog and queue.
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
import app.model.PlanItem;
import app.common.AppUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import android.graphics.Color;

public class RoamingPlanFragment extends Fragment {

    public PlanAdapter planAdapter;
    /**
     * Set in onAttach; onCreateView casts it to Activity for the online check, so the fragment
     * must be hosted directly by an activity.
     */
    public Context context;
    public RecyclerView planRecyclerView;
    /**
     * Same list instance the adapter draws from, so filling it and notifying planAdapter is what
     * makes plans appear; it starts empty on each onCreateView.
     */
    public List<PlanItem> planItems;

    public RoamingPlanFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_roaming, container, false);

        planRecyclerView = v.findViewById(R.id.recyclerView_browse_plan_roming);
        planRecyclerView.setHasFixedSize(true);
        planRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        planItems = new ArrayList<>();
        planItems.clear();
        planAdapter = new PlanAdapter(context, planItems);
        planRecyclerView.setAdapter(planAdapter);

        if (AepsApiHelper.isOnline((Activity) context)) {
            if (AepsApiHelper.isOnline((Activity) context)) {
                // Indeterminate dialog whose content is swapped for the custom loader layout; the
                // animated drawable is loaded into its image view with Glide.
                final ProgressDialog loadingDialog = ProgressDialog.show(context, null, null, true);
                ImageView loader = (ImageView) AppUtils.findDialogView(Color.TRANSPARENT,
                        AppUtils.inflateLayout(loadingDialog, R.layout.custom_loader), loadingDialog,
                        R.id.gif_img_custom_loader);
                Glide.with(context).load(R.drawable.asclate_mini).into(loader);

                StringBuilder builder = new StringBuilder();
                // Query values from AepsApiHelper are appended unencoded, in the order Member_ID,
                // Tpass, CircleId, OperatorCode, Projectid.
                AppUtils.appendUrl(builder, ApiConfig.baseUrl, "browseplan?", "Member_ID=");
                String serviceUrl = builder.append(AepsApiHelper.memberId).append("&Tpass=").append(AepsApiHelper.tpass)
                        .append("&CircleId=").append(AepsApiHelper.circleId).append("&OperatorCode=")
                        .append(AepsApiHelper.operatorCode).append("&Projectid=").append(AepsApiHelper.projectId)
                        .toString();

                Request request = new StringRequest(Request.Method.GET, serviceUrl,
                        new RoamingPlanListener(this, loadingDialog), new DismissProgressListener(this, loadingDialog));

                // A new queue is built for this one request rather than shared.
                RequestQueue requestQueue = Volley.newRequestQueue(context);
                // 60 s timeout with one retry. With multiplier 1.0, Volley grows the timeout by
                // itself, so the retry waits up to 120 s and the worst case is about three minutes
                // before the error listener runs.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                requestQueue.add(request);
            } else
                Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        return v;
    }

}
