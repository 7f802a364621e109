/*
 * Drives a four-step form inside one screen. onCreateView inflates the layout, keeps references to
 * the step progress bar, the four section layouts and the next and previous buttons, shows the
 * first section and registers this fragment as the click listener of both buttons. Each click in
 * onClick moves currentStep by one and then redraws from it: it sets the progress bar state,
 * enables or disables previous, and makes one section visible while hiding the other three.
 * onClick uses the view fields, which are only assigned in onCreateView, so clicks can only be
 * handled after the view exists.
 */
package app.distributor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.dralatro.pridemoney.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class CastCertificateFragment extends Fragment implements View.OnClickListener {


    public CastCertificateFragment() {
        // Required empty public constructor
    }

    /**
     * Step indicator; after every click its state number ONE to FOUR tracks currentStep 0 to 3.
     */
    public StateProgressBar progressBar;
    /**
     * Zero-based index of the shown section: 0 personal, 1 address, 2 other, 3 document. Each
     * click handler changes it first and then branches on the new value.
     */
    public int currentStep = 0;
    public Button nextButton, previousButton;

    /**
     * The four sections of the form; after any click exactly one is VISIBLE and the rest are GONE,
     * so hidden sections take no space.
     */
    public LinearLayout personalInfoLayout;
    public LinearLayout addressInfoLayout;
    public LinearLayout otherInfoLayout;
    public LinearLayout documentLayout;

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

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still lets the root's layout params resolve.
        View view = inflater.inflate(R.layout.fragment_cast_certificate, container, false);

        progressBar = view.findViewById(R.id.statprogress_bar);

        personalInfoLayout = view.findViewById(R.id.lay_personal_information);
        addressInfoLayout = view.findViewById(R.id.lay_address_information);
        otherInfoLayout = view.findViewById(R.id.lay_other_information);
        documentLayout = view.findViewById(R.id.lay_document);

        LinearLayout buttonLayout = view.findViewById(R.id.lay_buttons);

        nextButton = view.findViewById(R.id.btn_next);
        previousButton = view.findViewById(R.id.btn_previous);
        Button sendButton = view.findViewById(R.id.btn_send);


        // Sets up step 0 without a click: only the personal section is made visible here, the
        // other three keep the visibility the layout gives them until the first click, and
        // previous starts disabled so the step cannot drop below 0.
        personalInfoLayout.setVisibility(View.VISIBLE);
        previousButton.setEnabled(false);

        // Both buttons share this fragment's onClick, which tells them apart by view id.
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_next: {
                // Clamps the step at 3: a next click on the document step leaves currentStep at 3
                // and just redraws that step, so the progress bar never goes past FOUR.
                if (currentStep < 3) {
                    currentStep++;
                }
                if (currentStep == 0) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    previousButton.setEnabled(false);

                    personalInfoLayout.setVisibility(View.VISIBLE);
                    addressInfoLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 1) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    previousButton.setEnabled(true);

                    personalInfoLayout.setVisibility(View.GONE);
                    addressInfoLayout.setVisibility(View.VISIBLE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 2) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    previousButton.setEnabled(true);

                    personalInfoLayout.setVisibility(View.GONE);
                    addressInfoLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.VISIBLE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 3) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                    previousButton.setEnabled(true);

                    personalInfoLayout.setVisibility(View.GONE);
                    addressInfoLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.VISIBLE);
                }
                break;
            }

            case R.id.btn_previous: {
                // the previous button is disabled on the first step
                currentStep--;
                // Same redraw as the next path, chosen by the decremented value; for example going
                // back from 2 gives 1, which shows the address section, sets state TWO and keeps
                // previous enabled. Only reaching 0 disables previous again.
                if (currentStep == 0) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    previousButton.setEnabled(false);

                    personalInfoLayout.setVisibility(View.VISIBLE);
                    addressInfoLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 1) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    previousButton.setEnabled(true);

                    personalInfoLayout.setVisibility(View.GONE);
                    addressInfoLayout.setVisibility(View.VISIBLE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 2) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    previousButton.setEnabled(true);

                    personalInfoLayout.setVisibility(View.GONE);
                    addressInfoLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.VISIBLE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 3) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                    previousButton.setEnabled(true);

                    personalInfoLayout.setVisibility(View.GONE);
                    addressInfoLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
