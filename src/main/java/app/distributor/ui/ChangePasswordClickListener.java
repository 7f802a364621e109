package app.distributor.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.aeps.util.AepsApiHelper;
import app.api.ApiConfig;
import com.dralatro.pridemoney.R;

public class ChangePasswordClickListener implements View.OnClickListener {
    public final DistributorProfileFragment fragment;

    public ChangePasswordClickListener(DistributorProfileFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (AepsApiHelper.isOnline(fragment.getActivity())) {
            fragment.userName = c.b.a.a.a_2.f(fragment.currentPassField);
            fragment.userEmail = c.b.a.a.a_2.f(fragment.newPassField);
            fragment.userMobile = c.b.a.a.a_2.f(fragment.reEnterPassField);
            if (fragment.userName.equalsIgnoreCase("")) {
                fragment.currentPassLayout.setError("Enter Current Password");
                fragment.newPassLayout.setErrorEnabled(false);
                fragment.reEnterPassLayout.setErrorEnabled(false);
                fragment.currentPassField.requestFocus();
            } else if (fragment.userEmail.equalsIgnoreCase("")) {
                fragment.newPassLayout.setError("Enter New Password");
                fragment.currentPassLayout.setErrorEnabled(false);
                fragment.reEnterPassLayout.setErrorEnabled(false);
                fragment.newPassField.requestFocus();
            } else if (fragment.userMobile.equalsIgnoreCase("")) {
                fragment.reEnterPassLayout.setError("Re-Enter New Password");
                fragment.currentPassLayout.setErrorEnabled(false);
                fragment.newPassLayout.setErrorEnabled(false);
                fragment.reEnterPassField.requestFocus();
            } else if (!fragment.userMobile.equalsIgnoreCase(fragment.userEmail)) {
                fragment.reEnterPassLayout.setError("Password Not Match");
                fragment.currentPassLayout.setErrorEnabled(false);
                fragment.newPassLayout.setErrorEnabled(false);
                fragment.reEnterPassField.requestFocus();
            } else {
                fragment.currentPassLayout.setErrorEnabled(false);
                fragment.newPassLayout.setErrorEnabled(false);
                fragment.reEnterPassLayout.setErrorEnabled(false);
                String oldPassword = fragment.userName;
                String newPassword = fragment.userEmail;
                if (AepsApiHelper.isOnline(fragment.getActivity())) {
                    ProgressDialog progressDialog = ProgressDialog.show(fragment.getContext(), null, null, true);
                    progressDialog.setContentView(R.layout.custom_loader);
                    ImageView gifImageView = (ImageView) c.b.a.a.a_2.Q(0, progressDialog.getWindow(), progressDialog,
                            R.id.gif_img_custom_loader);
                    c.d.a.b_2.c(fragment.getContext()).g(fragment).m(R.drawable.asclate_mini).u(gifImageView);
                    // passwords are user input, so they are encoded to keep them from adding query parameters
                    String url = ApiConfig.baseUrl + "changepasswodapi?" + "Member_id="
                            + AepsApiHelper.memberId + "&Old_Password=" + Uri.encode(oldPassword)
                            + "&New_Password=" + Uri.encode(newPassword)
                            + "&Projectid=" + AepsApiHelper.projectId;
                    c.b.b.o request = new c.b.b.w.o(1, url,
                            new ChangePasswordResponseListener(fragment, progressDialog),
                            new ChangePasswordErrorListener(fragment, progressDialog));
                    c.b.b.p requestQueue = b.x.t.k0(fragment.getActivity());
                    request.s = new c.b.b.f_2(60000, 1, 1.0F);
                    requestQueue.a(request);
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
