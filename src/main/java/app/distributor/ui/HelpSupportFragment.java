/*
 * Shows the help and support screen. When AepsApiHelper.supportEnabled is "True" in any letter
 * case, each non-empty colour or text setting held in AepsApiHelper replaces the layout default on
 * its view. Empty settings leave the XML styling as it is. After that, if the device is online, a
 * loader dialog opens and a GET to the helpsupport endpoint is sent as a plain string request. The
 * loader goes to ProfileResponseListener and ProfileErrorListener along with this fragment. If the
 * device is offline, only a short offline toast is shown.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dralatro.pridemoney.R;

import java.util.Objects;

import app.distributor.api.ApiConfig;
import app.aeps.util.AepsApiHelper;

public class HelpSupportFragment extends Fragment {

    public TextView addressText, phoneText, emailText, titleText, callText, visitText, emailHelpText;
    public LinearLayout supportLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

        View view = inflater.inflate(R.layout.fragment_help, container, false);
        supportLayout = view.findViewById(R.id.linear_layout_help_support);
        addressText = view.findViewById(R.id.addressText);
        phoneText = view.findViewById(R.id.phoneText);
        emailText = view.findViewById(R.id.emailText);
        titleText = view.findViewById(R.id.txt_title);
        callText = view.findViewById(R.id.txt_call_help_support);
        visitText = view.findViewById(R.id.txt_visit_help_support);
        emailHelpText = view.findViewById(R.id.txt_email_help_support);

        // Only the string "True", compared case-insensitively, turns on the custom styling. Any
        // other value, including "", keeps every view as inflated.
        if (!AepsApiHelper.supportEnabled.equalsIgnoreCase("") && AepsApiHelper.supportEnabled.equalsIgnoreCase("True")) {

            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException for text it cannot parse. Each setting must therefore be a
            // valid colour whenever it is non-empty.
            if (!AepsApiHelper.supportBackgroundColor.equalsIgnoreCase("")) {
                supportLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.supportBackgroundColor));
            }
            if (!AepsApiHelper.titleTextColor.equalsIgnoreCase("")) {
                titleText.setTextColor(Color.parseColor(AepsApiHelper.titleTextColor));
            }
            if (!AepsApiHelper.callTextColor.equalsIgnoreCase("")) {
                callText.setTextColor(Color.parseColor(AepsApiHelper.callTextColor));
            }
            if (!AepsApiHelper.visitTextColor.equalsIgnoreCase("")) {
                visitText.setTextColor(Color.parseColor(AepsApiHelper.visitTextColor));
            }
            if (!AepsApiHelper.emailHelpTextColor.equalsIgnoreCase("")) {
                emailHelpText.setTextColor(Color.parseColor(AepsApiHelper.emailHelpTextColor));
            }
            if (!AepsApiHelper.addressBackgroundColor.equalsIgnoreCase("")) {
                // getCurrent returns the drawable currently shown, which for a state list is the
                // one for the current state. The cast requires it to be a GradientDrawable.
                // Recolouring it changes the fill while keeping the background's shape.
                GradientDrawable addressDrawable = (GradientDrawable) addressText.getBackground().getCurrent();
                addressDrawable.setColor(Color.parseColor(AepsApiHelper.addressBackgroundColor));
            }
            if (!AepsApiHelper.phoneBackgroundColor.equalsIgnoreCase("")) {
                GradientDrawable phoneDrawable = (GradientDrawable) phoneText.getBackground().getCurrent();
                phoneDrawable.setColor(Color.parseColor(AepsApiHelper.phoneBackgroundColor));
            }
            if (!AepsApiHelper.emailBackgroundColor.equalsIgnoreCase("")) {
                GradientDrawable emailDrawable = (GradientDrawable) emailText.getBackground().getCurrent();
                emailDrawable.setColor(Color.parseColor(AepsApiHelper.emailBackgroundColor));
            }
            if (!AepsApiHelper.titleText.equalsIgnoreCase("")) {
                titleText.setText(AepsApiHelper.titleText);
            }
            if (!AepsApiHelper.callText.equalsIgnoreCase("")) {
                callText.setText(AepsApiHelper.callText);
            }
            if (!AepsApiHelper.visitText.equalsIgnoreCase("")) {
                visitText.setText(AepsApiHelper.visitText);
            }
            if (!AepsApiHelper.emailHelpText.equalsIgnoreCase("")) {
                emailHelpText.setText(AepsApiHelper.emailHelpText);
            }
        }

        if (AepsApiHelper.isOnline(getActivity())) {
            if (AepsApiHelper.isOnline(getActivity())) {
                // The dialog is indeterminate and has no title or message. Its content is then
                // swapped for the custom loader layout on a transparent window, so only the
                // animated image shows.
                final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);

                Glide.with(getActivity())
                        .load(R.drawable.asclate_mini)
                        .into(imageView);

                StringBuilder url = new StringBuilder();
                url.append(ApiConfig.baseUrl)
                        .append("helpsupport?")
                        .append("&Projectid=").append(AepsApiHelper.projectId);
                // StringRequest hands the reply body to ProfileResponseListener as raw text,
                // without parsing it as JSON.
                Request formRequest = new StringRequest(Request.Method.GET, url.toString(), new ProfileResponseListener(this, progressDialog), new ProfileErrorListener(this, progressDialog));
                RequestQueue formQueue = Volley.newRequestQueue(getContext());
                // The timeout is 60 s with one retry. With a multiplier of 1.0, the retry waits
                // 120000 ms.
                formRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                formQueue.add(formRequest);
            } else {
                Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        return view;
    }
}
