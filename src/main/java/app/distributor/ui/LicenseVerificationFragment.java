/*
 * Shows a license verification screen. Tapping the verify button reveals the detail layout and
 * starts a shimmer animation on the six detail text views. Nothing here fetches or sets the text
 * of those views, so they show whatever the layout supplies.
 */
package app.distributor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.dralatro.pridemoney.R;

public class LicenseVerificationFragment extends Fragment implements View.OnClickListener {

    public Button verifyButton;
    public LinearLayout licenseDetailLayout;
    public ShimmerTextView kobText, licenseNumberText, companyNameText, expiryDateText, addressText, productText;
    public Shimmer shimmerAnimator;

    public LicenseVerificationFragment() {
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
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_food_license_verification, container, false);

        verifyButton = view.findViewById(R.id.btn_verify);
        licenseDetailLayout = view.findViewById(R.id.lay_license_detail);

        kobText = view.findViewById(R.id.txt_kob);
        licenseNumberText = view.findViewById(R.id.txt_license_number);
        companyNameText = view.findViewById(R.id.txt_company_name);
        expiryDateText = view.findViewById(R.id.txt_expiry_date);
        addressText = view.findViewById(R.id.txt_address);
        productText = view.findViewById(R.id.txt_product);

        // A single Shimmer instance is created for the view and reused to start the animation on
        // every detail view.
        shimmerAnimator = new Shimmer();
        verifyButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the verify button has this fragment as its click listener, so only one case is
        // handled.
        switch (view.getId()){
            case R.id.btn_verify:
                // The details become visible before the shimmer starts, so the effect plays on
                // views that are on screen.
                licenseDetailLayout.setVisibility(LinearLayout.VISIBLE);
                shimmerAnimator.start(kobText);
                shimmerAnimator.start(licenseNumberText);
                shimmerAnimator.start(companyNameText);
                shimmerAnimator.start(expiryDateText);
                shimmerAnimator.start(addressText);
                shimmerAnimator.start(productText);
                break;
        }
    }
}
