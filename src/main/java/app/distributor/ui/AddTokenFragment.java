/*
 * Lets a distributor give tokens to one of their members. onCreateView binds the views and calls
 * loadMembers, whose GET response fills parallel name and id arrays and then the spinner. Picking
 * a spinner row copies the matching id into selectedMemberId. onClick reads that id with the typed
 * count, validates both and sends a GET to the addtoken endpoint. The arrays, the selected id and
 * the count are fields shared by the network callback, the selection listener and the click
 * handler, so a member can only be chosen after the member response has set the adapter.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

public class AddTokenFragment extends Fragment implements View.OnClickListener {

    public SearchableSpinner memberSpinner;
    public TextInputLayout tokenLayout;
    public TextInputEditText tokenField;
    public Button addTokenButton;

    /**
     * selectedMemberId starts empty and becomes "0" when the placeholder row is picked; onClick
     * rejects both values, so the add request is only sent with an id taken from the server list.
     */
    public String selectedMemberId = "", tokenCount = "";
    /**
     * Parallel arrays with one extra slot: index 0 holds the placeholder and index i+1 holds the
     * i-th member, so a spinner position maps straight to an id.
     */
    public String memberNames[], memberIds[];

    public AddTokenFragment() {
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
        View view = inflater.inflate(R.layout.fragment_distributer_add_token, container, false);
        memberSpinner = view.findViewById(R.id.sp_select_member_add_token);
        tokenLayout = view.findViewById(R.id.til_token);
        tokenField = view.findViewById(R.id.edt_token);
        addTokenButton = view.findViewById(R.id.btn_add_token);
        // The request is asynchronous and Volley delivers its response on the main thread after
        // this method returns, so the selection listener below is attached before any adapter is
        // set.
        loadMembers();

        memberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes memberIds directly; position 0 yields "0", the placeholder id
                // that onClick treats as no selection.
                selectedMemberId = memberIds[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        addTokenButton.setOnClickListener(this);
        return view;
    }

    public void loadMembers() {
        // The member lookup is a GET whose credentials and project id are read from the static
        // fields of AepsApiHelper as they stand when this runs.
        String url = ApiConfig.baseUrl + "Distributormemberwall?"
                + "ClientIDs=" + "109"
                + "&MobileNo=" + AepsApiHelper.mobileNo
                + "&Tpass=" + AepsApiHelper.tpass
                + "&Projectid=" + AepsApiHelper.projectId;
        Response.Listener membersListener = new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                JSONObject response = (JSONObject) result;
                try {
                    // A missing "History" key throws JSONException, which is caught below and
                    // leaves the spinner without an adapter.
                    JSONArray historyArray = response.getJSONArray("History");
                    // Both arrays are sized to the member count plus one; for 3 members each gets
                    // length 4, with the placeholder at 0 and members at 1 to 3.
                    memberNames = new String[historyArray.length() + 1];
                    memberIds = new String[historyArray.length() + 1];
                    memberNames[0] = "Select Member";
                    memberIds[0] = "0";
                    // With no members the adapter is never set, so no selection fires,
                    // selectedMemberId stays empty and onClick shows "Select Member".
                    if(historyArray.length() != 0){
                        for (int i =0; i < historyArray.length(); i++){
                            JSONObject jsonObject = historyArray.getJSONObject(i);
                            // The label shows the name followed by the id in brackets, so members
                            // who share a name can still be told apart.
                            memberNames[i + 1] = jsonObject.getString("Member_Name") + " (" + jsonObject.getString("Member_ID") + ")";
                            memberIds[i + 1] = jsonObject.getString("Member_ID");
                        }

                        ArrayAdapter<String> memberAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, memberNames);
                        memberSpinner.setAdapter(memberAdapter);
                        memberSpinner.setTitle("Select Member");
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //do nothing
            }
        };

        // method 0 is GET
        Request request = new JsonObjectRequest(Request.Method.GET, url,
                null, membersListener,
                errorListener);
        RequestQueue queue = Volley.newRequestQueue(getContext());
        int MY_SOCKET_TIMEOUT_MS=60000;
        // 60 s timeout with one retry; Volley adds the timeout times the 1.0 multiplier before
        // retrying, so the retry waits up to 120 s.
        request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0F));
        queue.add(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_token:
                if (AepsApiHelper.isOnline(getActivity())) {
                    tokenCount = tokenField.getText().toString();
                    // Checks run in order, member first and then token count; only the first
                    // failing check is reported.
                    if (selectedMemberId.equalsIgnoreCase("") || selectedMemberId.equalsIgnoreCase("0")) {
                        AepsApiHelper.showWaitingAlert(getActivity(), "Select Member");

                    } else if (tokenCount.equalsIgnoreCase("")) {
                        // The error stays on the layout until a later submit passes both checks
                        // and clears it.
                        tokenLayout.setError("Please Enter Token");
                        tokenField.requestFocus();
                    } else {

                        tokenLayout.setErrorEnabled(false);

                        if (AepsApiHelper.isOnline(getActivity())) {
                            // Shows a modal loader whose content is replaced by the custom layout,
                            // with a transparent window background so only the animated image is
                            // visible.
                            ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
                            progressDialog.setContentView(R.layout.custom_loader);
                            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            ImageView customLoader = progressDialog.findViewById(R.id.gif_img_custom_loader);
                            // The image load goes through a request manager tied to this fragment,
                            // so Glide follows the fragment's lifecycle for it.
                            Glide.get(AddTokenFragment.this.getContext()).getRequestManagerRetriever()
                                    .get(AddTokenFragment.this)
                                    .load(R.drawable.asclate_mini)
                                    .into(customLoader);
                            // The typed count is URL-encoded because it is free text; the member
                            // id comes from the server list.
                            String url = ApiConfig.baseUrl + "addtoken?"
                                    + "MobileNo=" + AepsApiHelper.mobileNo
                                    + "&Tpass=" + AepsApiHelper.tpass
                                    + "&Memberid=" + selectedMemberId
                                    + "&No_OF_Token=" + Uri.encode(tokenCount)
                                    + "&Projectid=" + AepsApiHelper.projectId;
                            // The loader dialog is handed to the response listener; the error
                            // listener receives only the fragment.
                            AddTokenResponseListener listener = new AddTokenResponseListener(AddTokenFragment.this, progressDialog);

                            AddTokenErrorListener errorListener = new AddTokenErrorListener(AddTokenFragment.this);

                            // method 0 is GET
                            Request jsonRequest = new JsonArrayRequest(Request.Method.GET, url, null, listener, errorListener);
                            RequestQueue queue = Volley.newRequestQueue(AddTokenFragment.this.getContext());
                            int MY_SOCKET_TIMEOUT_MS = 60000;
                            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0F));
                            queue.add(jsonRequest);


                        } else {
                            Toast.makeText(AddTokenFragment.this.getContext(), AddTokenFragment.this.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }

                    }
                }else {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
