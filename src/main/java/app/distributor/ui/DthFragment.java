/*
 * Runs the DTH recharge screen in three steps that share the fragment's public fields.
 * onCreateView binds the views, applies the optional theme and starts loadOperators, which swaps
 * the spinner's arrays when the operator feed answers. Picking an operator shows the input block,
 * and Proceed validates the inputs, copies them into numberValue and amountValue and shows the
 * summary. Recharge sends those copied values, not the live text, in a single GET.
 * DthRechargeResponseListener then reads the reply, closes the loader and, on a True or Pending
 * status, clears these same fields.
 */
package app.distributor.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dralatro.pridemoney.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;
import org.json.JSONException;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;

/**
 * DTH recharge form: pick the operator, enter the subscriber id and amount, check the summary,
 * then recharge. The reply goes to DthRechargeResponseListener.
 */
public class DthFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach. It is cast to Activity for the alerts, so the host must be an Activity.
     */
    public Context activityContext;
    public LinearLayout headerLayout, cardLayout;
    public TextView titleText, headBottomText, summaryText;
    public Spinner operatorSpinner;
    public LinearLayout inputLayout, resultLayout;
    public TextInputLayout numberLayout, amountLayout;
    public TextInputEditText numberEdit, amountEdit;
    public Button proceedButton, rechargeButton;
    /**
     * Index 0 of both arrays is the "Select Operator" entry of the spinner.
     */
    public String[] operatorNames = {"Select Operator"}, operatorCodes = {""};
    /**
     * operatorValue follows the spinner. numberValue and amountValue are set only by a successful
     * Proceed, and they are what Recharge sends. All four are cleared by
     * DthRechargeResponseListener after a True or Pending reply.
     */
    public String operatorValue = "", numberValue = "", amountValue = "", circleValue = "";
    /**
     * Time of the last accepted Recharge tap in SystemClock.elapsedRealtime() milliseconds. The
     * starting value of 0 lets the first tap through.
     */
    public long lastClickTime = 0;

    public DthFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dth, container, false);
        headerLayout = view.findViewById(R.id.linear_layout_dth_1);
        cardLayout = view.findViewById(R.id.linear_layout_dth_2);
        titleText = view.findViewById(R.id.txt_title);
        headBottomText = view.findViewById(R.id.txt_dth_head_bottom);
        operatorSpinner = view.findViewById(R.id.sp_dth_operator);
        inputLayout = view.findViewById(R.id.lay_dth_input);
        resultLayout = view.findViewById(R.id.lay_dth_confirm);
        numberLayout = view.findViewById(R.id.til_dth_number);
        amountLayout = view.findViewById(R.id.til_dth_amount);
        numberEdit = view.findViewById(R.id.edt_dth_number);
        amountEdit = view.findViewById(R.id.edt_dth_amount);
        summaryText = view.findViewById(R.id.txt_dth_summary);
        proceedButton = view.findViewById(R.id.btn_dth_proceed);
        rechargeButton = view.findViewById(R.id.btn_dth_recharge);

        // Theme values come from the DTH theme feed (DthThemeListener).
        if (AepsApiHelper.dthStatus.equalsIgnoreCase("True")) {
            // Only non-empty values are applied, so an empty theme entry keeps the layout default.
            // A non-empty colour must be a string that Color.parseColor accepts, such as
            // "#RRGGBB".
            if (!AepsApiHelper.dthBgColor1.equalsIgnoreCase(""))
                headerLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.dthBgColor1));
            if (!AepsApiHelper.dthBgColor2.equalsIgnoreCase(""))
                cardLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.dthBgColor2));
            if (!AepsApiHelper.dthHeadBottomTxt.equalsIgnoreCase(""))
                headBottomText.setText(AepsApiHelper.dthHeadBottomTxt);
            if (!AepsApiHelper.dthHeadBottomTxtColor.equalsIgnoreCase(""))
                headBottomText.setTextColor(Color.parseColor(AepsApiHelper.dthHeadBottomTxtColor));
        }

        // Both blocks start hidden. The spinner listener shows the input block once a real
        // operator is chosen, and Proceed shows the summary.
        inputLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        // Binds the one-entry placeholder list, so the spinner can be used before the feed
        // replies.
        setOperators();
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes operatorCodes directly, which works because both arrays
                // share the placeholder at index 0. Choosing the placeholder sets operatorValue to
                // "", and Proceed then refuses.
                operatorValue = operatorCodes[position];
                // Any change of operator hides the summary, so the user must press Proceed again
                // to see it.
                resultLayout.setVisibility(View.GONE);
                inputLayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        proceedButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);

        // Without a connection the spinner keeps only the placeholder, and nothing loads the list
        // again later.
        if (AepsApiHelper.isOnline(getActivity())) {
            loadOperators();
        } else {
            Toast.makeText(activityContext, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    public void setOperators() {
        operatorSpinner.setAdapter(new ArrayAdapter<>(activityContext, android.R.layout.simple_spinner_dropdown_item, operatorNames));
    }

    /**
     * Same operator feed as the mobile recharge, with type "DTH": Status and History entries with
     * operator_name and operator_id.
     */
    public void loadOperators() {
        String url = ApiConfig.baseUrl + "dthoprator?" + "MobileNo=" + AepsApiHelper.mobileNo + "&Tpass=" + AepsApiHelper.tpass + "&type=DTH" + "&Projectid=" + AepsApiHelper.projectId;
        Request request = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    try {
                        if (response.getString("Status").equalsIgnoreCase("True")) {
                            JSONArray history = response.getJSONArray("History");
                            // Each array has one extra slot for the placeholder. With 3 History
                            // entries both arrays get length 4: index 0 is the placeholder and
                            // entries 0..2 land at 1..3.
                            String[] names = new String[history.length() + 1];
                            String[] codes = new String[history.length() + 1];
                            names[0] = "Select Operator";
                            codes[0] = "";
                            for (int i = 0; i < history.length(); i++) {
                                names[i + 1] = history.getJSONObject(i).getString("operator_name");
                                codes[i + 1] = history.getJSONObject(i).getString("operator_id");
                            }
                            // The arrays are replaced only after the loop completes. A
                            // JSONException partway through leaves the old list in place, and so
                            // does a Status other than True.
                            operatorNames = names;
                            operatorCodes = codes;
                            // A new adapter is built because the previous one was created over the
                            // old array.
                            setOperators();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                });
        // 60-second timeout, one retry, backoff multiplier 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        Volley.newRequestQueue(activityContext).add(request);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_dth_proceed) {
            String number = numberEdit.getText().toString().trim();
            String amount = amountEdit.getText().toString().trim();
            // Errors from an earlier attempt are cleared first. The checks then stop at the first
            // failing input.
            numberLayout.setErrorEnabled(false);
            amountLayout.setErrorEnabled(false);
            if (operatorValue.equalsIgnoreCase("")) {
                AepsApiHelper.showErrorAlert((Activity) activityContext, "Select Operator");
            } else if (number.equalsIgnoreCase("")) {
                numberLayout.setError("Enter Subscriber ID");
            } else if (amount.equalsIgnoreCase("") || amount.equals("0")) {
                amountLayout.setError("Invalid Amount");
            } else {
                // These copies, not the fields, are what Recharge sends. Editing a field after
                // Proceed therefore needs another Proceed to take effect.
                numberValue = number;
                amountValue = amount;
                // The summary shows the spinner's visible name, while the code in operatorValue is
                // what gets sent.
                summaryText.setText("Operator : " + operatorSpinner.getSelectedItem() + "\nSubscriber ID : " + numberValue + "\nAmount : \u20B9 " + amountValue);
                resultLayout.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.btn_dth_recharge) {
            // Ignore repeated taps within a second
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            // The time is stored before the empty check, so even a refused tap starts a new
            // one-second window.
            lastClickTime = SystemClock.elapsedRealtime();
            // Both values stay empty until Proceed succeeds and are emptied again after a True or
            // Pending reply. This blocks a recharge without a summary, and a repeat of one that
            // has finished.
            if (numberValue.equalsIgnoreCase("") || amountValue.equalsIgnoreCase("")) {
                return;
            }
            if (AepsApiHelper.isOnline(getActivity())) {
                // An indeterminate loader whose default content is replaced by the custom layout
                // on a transparent window. The same dialog object goes to both listeners.
                final ProgressDialog dialog = ProgressDialog.show(activityContext, null, null, true);
                dialog.setContentView(R.layout.custom_loader);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView imageView = dialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(this).load(R.drawable.asclate_mini).into(imageView);
                // Only spaces in the four form values are escaped. For example, a subscriber id
                // "12 34" is sent as "12%2034".
                String url = ApiConfig.baseUrl + "recharge?" + "memberid=" + AepsApiHelper.memberId + "&tpass=" + AepsApiHelper.tpass
                        + "&operator_code=" + operatorValue.replaceAll(" ", "%20") + "&circle_code=" + circleValue.replaceAll(" ", "%20")
                        + "&amount=" + amountValue.replaceAll(" ", "%20") + "&mobile_no=" + numberValue.replaceAll(" ", "%20")
                        + "&Projectid=" + AepsApiHelper.projectId;
                Request request = new StringRequest(Request.Method.GET, url,
                        new DthRechargeResponseListener(this, dialog), new RechargeErrorListener(this, dialog));
                // Zero retries, so a timed-out recharge goes to the error listener instead of
                // being sent a second time.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
                Volley.newRequestQueue(activityContext).add(request);
            } else {
                Toast.makeText(activityContext, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
