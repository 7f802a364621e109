/*
 * Shows a distributor's member-wallet transactions, with a spinner to narrow them to one member.
 * Creating the view starts two requests: the transaction list for the current selection, and the
 * member list that MemberWalletMemberListListener turns into the spinner. Picking another member
 * or pulling to refresh calls loadTransactions again, which clears the shared transactions list
 * before requesting. WalletResponseListener and WalletErrorListener receive the reply and reach
 * the screen through this fragment's public fields.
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

import adapters.TransactionAdapter;
import app.aeps.util.AepsApiHelper;
import app.model.PlanItem;
import app.distributor.api.ApiConfig;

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

public class MemberWalletTransactionFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public TextView recordText;
    public RecyclerView recyclerView;
    /**
     * Shared with TransactionAdapter; loadTransactions clears it in place, so the adapter keeps
     * working on this same list instance.
     */
    public List<PlanItem> transactions;
    public TransactionAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    public RelativeLayout errorView;
    public SearchableSpinner memberSpinner;
    public LinearLayout distributorLayout;
    /**
     * Parallel arrays filled by the member-list listener; index 0 is ALL with id "all", and a
     * spinner position indexes both.
     */
    public String[] memberNames, memberIds;

    /**
     * "first" makes loadTransactions open the loader dialog; onRefresh sets it to "" so the swipe
     * indicator is used instead.
     */
    public String loadMode = "";
    public ProgressDialog loader;
    /**
     * Starts as "all", matching memberIds[0], so the initial load covers every member.
     */
    public String selectedMemberId = "all";



    public MemberWalletTransactionFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_distributer_member_wallet_transaction, container, false);
        // Set before the first loadTransactions call so that this load opens the loader dialog.
        loadMode = "first";

        errorView = view.findViewById(R.id.lay_error_view);
        memberSpinner = view.findViewById(R.id.sp_select_member_dist_member_wallet_trans);
        distributorLayout = view.findViewById(R.id.lay_distributer_dist_member_wallet_trans);
        recyclerView = view.findViewById(R.id.recyclerView_dist_member_wallet_trans);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        recordText = view.findViewById(R.id.txt_record_dist_member_wallet_trans);

        transactions = new ArrayList<>();


        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter receives this fragment as well as the list.
        adapter = new TransactionAdapter(getContext(), transactions, getActivity(), this);
        recyclerView.setAdapter(adapter);

        loadTransactions(selectedMemberId);

        // Member-list query; its reply goes to MemberWalletMemberListListener and runs
        // independently of the transaction request started just above.
        String url = ApiConfig.baseUrl+"Distributormemberwall?" + "ClientIDs=" + "109" + "&MobileNo=" + AepsApiHelper.mobileNo + "&Tpass=" + AepsApiHelper.tpass + "&Projectid=" + AepsApiHelper.projectId;
        Request request = new JsonObjectRequest(Request.Method.GET, url, null, new MemberWalletMemberListListener(this), new MemberWalletMemberListErrorListener(this));
        RequestQueue queue = Volley.newRequestQueue(getContext());
        // 60-second timeout, one retry, backoff multiplier 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        queue.add(request);

        //region Member Spinner Select Listener
        memberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the spinner reports its first entry once filled: that list is already loading
                if (memberIds[position].equalsIgnoreCase(selectedMemberId)) return;
                // The id is stored before loading so a later refresh requests the same member.
                selectedMemberId = memberIds[position];
                loadTransactions(selectedMemberId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //endregion

        return view;
    }


    @Override
    public void onRefresh() {

        // loadMode stays "" afterwards, so later spinner changes load without the dialog; until
        // the first refresh it stays "first", and each change opens the dialog.
        loadMode = "";
        swipeRefresh.setRefreshing(true);
        loadTransactions(selectedMemberId);

    }


    /**
     * Offline, the list is left as it is and only a toast is shown. Online, the list is emptied
     * and the adapter told before the request, so old rows vanish while waiting.
     */
    public void loadTransactions(String memberId) {
        if (AepsApiHelper.isOnline(getActivity())) {
            transactions.clear();
            adapter.notifyDataSetChanged();
            if (loadMode.equalsIgnoreCase("first")) {
                loader = ProgressDialog.show(getContext(),null,null,true);
                loader.setContentView(R.layout.custom_loader);
                AppUtils.setWindowBackground(Color.TRANSPARENT, loader.getWindow());
                ImageView imageView = loader.findViewById(R.id.gif_img_custom_loader);
                AppUtils.loadGif(R.drawable.asclate_mini , Glide.with(this), imageView);
            }

            // memberId is sent as given, "all" included, with credentials from AepsApiHelper's
            // static fields.
            String url = ApiConfig.baseUrl+"Distributormemberwallettrans?" + "ClientIDs=" + "109" + "&MobileNo=" + AepsApiHelper.mobileNo + "&Tpass=" + AepsApiHelper.tpass + "&cpass=" + AepsApiHelper.cpass + "&Memberid=" + memberId + "&Projectid=" + AepsApiHelper.projectId;
            Request request = new StringRequest(Request.Method.GET, url, new WalletResponseListener(this), new WalletErrorListener(this));
            RequestQueue queue = Volley.newRequestQueue(getContext());
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            queue.add(request);

        } else {
            // Stops the swipe indicator that onRefresh turned on.
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
