/*
 * Sets up an empty plan list bound to a PlanAdapter. When online, it then sends one GET
 * browse-plan request whose listener adds matching plans to that same list and refreshes the
 * adapter. The list, adapter and RecyclerView are public fields because FullTalktimeListener
 * writes to them. The ProgressDialog is created here and handed to both the success and error
 * listeners, which close it.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dralatro.pridemoney.R;

import java.util.ArrayList;
import java.util.List;

import adapters.PlanAdapter;
import app.aeps.util.AepsApiHelper;
import app.common.AppUtils;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;
import android.graphics.Color;

/**
 * Lists the "Full Talktime" plans for the circle and operator held in AepsApiHelper.
 */
public class FullTalktimeFragment extends Fragment {

    public List<PlanItem> plans;
    public RecyclerView planList;
    public PlanAdapter adapter;
    /**
     * Set in onAttach, which runs before onCreateView, so the view setup and both listeners can
     * use it.
     */
    public Context context;

    public FullTalktimeFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_talktime, container, false);

        planList = view.findViewById(R.id.recyclerView_browse_plan_talktime);
        planList.setHasFixedSize(true);
        planList.setLayoutManager(new LinearLayoutManager(context));
        // The list must exist and be given to the adapter before the request goes out, because the
        // listener adds to this same instance.
        plans = new ArrayList<>();
        adapter = new PlanAdapter(context, plans);
        planList.setAdapter(adapter);

        // The cast requires the attached Context to be an Activity.
        if (AepsApiHelper.isOnline((Activity) context)) {
            ProgressDialog progressDialog = ProgressDialog.show(context, null, null, true);
            ImageView loader = (ImageView) AppUtils.findDialogView(Color.TRANSPARENT,
                    AppUtils.inflateLayout(progressDialog, R.layout.custom_loader), progressDialog,
                    R.id.gif_img_custom_loader);
            Glide.with(context).load(R.drawable.asclate_mini).into(loader);

            StringBuilder urlBuilder = new StringBuilder();
            // The query carries the member id, tpass, circle, operator and project id, all read
            // from static AepsApiHelper fields, so these must be set before this screen opens. The
            // values are appended without URL encoding.
            AppUtils.appendUrl(urlBuilder, ApiConfig.baseUrl, "browseplan?", "Member_ID=");
            String url = urlBuilder.append(AepsApiHelper.memberId)
                    .append("&Tpass=").append(AepsApiHelper.tpass)
                    .append("&CircleId=").append(AepsApiHelper.circleId)
                    .append("&OperatorCode=").append(AepsApiHelper.operatorCode)
                    .append("&Projectid=").append(AepsApiHelper.projectId).toString();
            Request request = new StringRequest(Request.Method.GET, url, new FullTalktimeListener(this, progressDialog), new FullTalktimeErrorListener(this, progressDialog));
            // A new request queue is created each time the view is built; no queue is shared.
            RequestQueue queue = Volley.newRequestQueue(context);
            // Uses a 60-second timeout with one retry. Volley grows the retry's timeout by 60000 ×
            // 1.0 to 120 seconds before the error listener finally runs.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(request);
        } else {
            // When offline, no loader is shown and the plan list stays empty.
            Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        return view;
    }
}
