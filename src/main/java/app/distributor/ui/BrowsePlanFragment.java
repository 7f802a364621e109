/*
 * Fetches a list of plans from a web API and shows it in a scrolling list. The context saved in
 * onAttach is used by onCreateView, which builds the list and its adapter over a shared plans
 * list. If the device is online, it shows a loader dialog and sends one GET request whose query
 * carries static values from AepsApiHelper. The reply and any error go to two listener objects
 * that receive this fragment and the dialog.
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

public class BrowsePlanFragment extends Fragment {
    public Context context;
    public RecyclerView recyclerView;
    /**
     * The adapter is built over this same list instance, so whatever fills it changes what the
     * list shows once the adapter is notified.
     */
    public List<PlanItem> plans;
    public PlanAdapter adapter;

    public BrowsePlanFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreateView runs after onAttach and reads this context, and casts it to Activity, so
        // the host must be an Activity or a ClassCastException is thrown.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment2_g3_g4_gdata, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_browse_plan_data);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each new view gets a fresh list and adapter, so plans from an earlier view are not
        // shown.
        plans = new ArrayList<>();
        plans.clear();
        adapter = new PlanAdapter(context, plans);
        recyclerView.setAdapter(adapter);

        // When offline, only a toast is shown and the view is returned with an empty list and no
        // request.
        if (AepsApiHelper.isOnline((Activity) context)) {
            if (AepsApiHelper.isOnline((Activity) context)) {
                final ProgressDialog progressDialog = ProgressDialog.show(context, null, null, true);
                // puts the loader layout into the dialog and looks up its image view
                ImageView gifImageView = (ImageView) AppUtils.findDialogView(Color.TRANSPARENT,
                        AppUtils.inflateLayout(progressDialog, R.layout.custom_loader), progressDialog, R.id.gif_img_custom_loader);

                Glide.with(context).load(R.drawable.asclate_mini).into(gifImageView);
                StringBuilder urlBuilder = new StringBuilder();
                AppUtils.appendUrl(urlBuilder, ApiConfig.baseUrl, "browseplan?", "Member_ID=");
                // The parameters are appended in a fixed order, Member_ID, Tpass, CircleId,
                // OperatorCode and then Projectid, using whatever the static fields hold at this
                // moment.
                String url = urlBuilder
                        .append(AepsApiHelper.memberId)
                        .append("&Tpass=")
                        .append(AepsApiHelper.tpass)
                        .append("&CircleId=")
                        .append(AepsApiHelper.circleId)
                        .append("&OperatorCode=")
                        .append(AepsApiHelper.operatorCode)
                        .append("&Projectid=")
                        .append(AepsApiHelper.projectId)
                        .toString();
                // Both listeners get the fragment and the dialog, so filling the list and closing
                // the loader are done there.
                DataPlanResponseListener successListener = new DataPlanResponseListener(this, progressDialog);
                PlanErrorListener errorListener = new PlanErrorListener(this, progressDialog);
                Request stringRequest = new StringRequest(Request.Method.GET, url,
                        successListener, errorListener);

                RequestQueue requestQueue = Volley.newRequestQueue(context);
                // The first attempt times out after 60000 ms and one retry is allowed. Volley adds
                // the timeout times the multiplier, so the retry waits 120000 ms.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                requestQueue.add(stringRequest);
            } else {
                Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // The view returns at once, and the list is filled later when the asynchronous reply
        // arrives.
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
