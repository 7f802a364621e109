package app.distributor.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dralatro.pridemoney.R;

import c.b.a.a.AppUtils;
import app.aeps.util.AepsApiHelper;
import c.w.a.h.ApiConfig;

public class PasswordChangeClickListener implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;

    public PasswordChangeClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorMessage = fragment.passwordInput.getText().toString();
        if(fragment.errorMessage.equals(""))
        {
            fragment.passwordInputLayout.setError("Enter New Password");
        }
        else {
            if (AepsApiHelper.isOnline(fragment.getActivity())) {
                if (AepsApiHelper.isOnline(fragment.getActivity())) {
                    ProgressDialog dialog = ProgressDialog.show(fragment.getActivity(), null, null, true);
                    dialog.setContentView(R.layout.custom_loader);
                    ImageView loaderImage = (ImageView) AppUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
                    c.d.a.b_2.g(fragment.getActivity()).m(R.drawable.asclate_mini).u(loaderImage);
                    StringBuilder recargeStatus = new StringBuilder();
                    AppUtils.buildUrl(recargeStatus, ApiConfig.baseUrl, "Newpassword?",
                            "ClientIDs=", "109");

                    String url = recargeStatus
                            .append("&mobileno=")
                            .append(fragment.phoneNumber)
                            .append("&newpassword=")
                            .append(Uri.encode(fragment.errorMessage))
                            .append("&Projectid=")
                            .append(AepsApiHelper.projectId)
                            .toString();

                    c.b.b.o request = new c.b.b.w.k_2
                            (
                                    0,
                                    url, null,
                                    new PasswordChangeSuccessListener(fragment, dialog),
                                    new PasswordChangeErrorListener(fragment)
                            );

                    c.b.b.p requestQueue = b.x.t.k0(fragment.getActivity());
                    // retry policy: 60 s timeout, one retry
                    request.s = new c.b.b.f_2(60000, 1, 1.0F);
                    requestQueue.a(request);
                } else {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
