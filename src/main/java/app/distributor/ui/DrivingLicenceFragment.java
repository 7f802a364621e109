/*
 * A five-step form that shows one page layout at a time and keeps a StateProgressBar in step with
 * it. The int currentStep is the only navigation state: onCreateView draws step 0, and onClick
 * moves the index forward or back and then redraws. Each redraw sets the progress state, the
 * Previous button's enabled flag and the visibility of all five page layouts together, so the bar
 * and the visible page always agree. The step index is held only in this fragment instance.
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

public class DrivingLicenceFragment extends Fragment implements View.OnClickListener {

    /**
     * Shows which step is current; after every click its state ONE through FIVE matches
     * currentStep 0 through 4.
     */
    public StateProgressBar progressBar;

    /**
     * Pages in step order: first page, personal information, address, other information, document.
     * After any click exactly one of them is VISIBLE and the rest are GONE.
     */
    public LinearLayout firstPageLayout, personalInfoLayout, addressLayout, otherInfoLayout,
                        documentLayout;
    /**
     * Index of the visible page. Next keeps it at or below 4, and step 0 is the only state that
     * disables Previous.
     */
    public int currentStep = 0;
    /**
     * Both buttons are wired to this fragment's onClick, which tells them apart by view id.
     */
    public Button nextButton, previousButton;

    public DrivingLicenceFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_driving_licence, container, false);
        // Every view here is looked up from rootView, so onClick needs onCreateView to have run
        // first or these fields are still null.
        progressBar = (StateProgressBar) rootView.findViewById(R.id.statprogress_bar);

        firstPageLayout = (LinearLayout) rootView.findViewById(R.id.lay_first_page);
        personalInfoLayout = (LinearLayout) rootView.findViewById(R.id.lay_personal_information);
        addressLayout = (LinearLayout) rootView.findViewById(R.id.lay_address);
        otherInfoLayout = (LinearLayout) rootView.findViewById(R.id.lay_other_information);
        documentLayout = (LinearLayout) rootView.findViewById(R.id.lay_document);

        LinearLayout buttonLayout = (LinearLayout) rootView.findViewById(R.id.lay_buttons);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);
        previousButton = (Button) rootView.findViewById(R.id.btn_previous);
        Button sendButton = (Button) rootView.findViewById(R.id.btn_send);

        // Draws the step 0 state by hand, matching the initial currentStep of 0. Previous starts
        // disabled, so Next is the only way to leave this page.
        firstPageLayout.setVisibility(View.VISIBLE);
        previousButton.setEnabled(false);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);



        return rootView;
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Each case first moves currentStep and then redraws the whole step from scratch. The
        // progress state, the Previous flag and all five visibilities are set every time, so no
        // page left visible by an earlier step can show through.
        switch (v.getId())
        {
            case R.id.btn_next :
                // Next is capped at 4. A click on the last page leaves currentStep at 4 and only
                // reapplies step FIVE. Example: from 2, Next gives 3, which shows otherInfoLayout
                // with state FOUR and keeps Previous enabled.
                if (currentStep < 4) {
                    currentStep++;
                }

                if (currentStep == 0) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    previousButton.setEnabled(false);
                    firstPageLayout.setVisibility(View.VISIBLE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 1) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    previousButton.setEnabled(true);
                    firstPageLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 2) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    previousButton.setEnabled(true);
                    firstPageLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 3) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                    previousButton.setEnabled(true);
                    firstPageLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.VISIBLE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 4) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FIVE);
                    previousButton.setEnabled(true);
                    firstPageLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_previous :
                // This decrement has no bound check of its own. The lower bound comes from the
                // step 0 branch disabling Previous. Example: from 1, Previous gives 0, which shows
                // firstPageLayout, sets state ONE and disables the button again.
                currentStep--;
                if (currentStep == 0) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    previousButton.setEnabled(false);
                    firstPageLayout.setVisibility(View.VISIBLE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 1) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    previousButton.setEnabled(true);
                    firstPageLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 2) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    previousButton.setEnabled(true);
                    firstPageLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 3) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                    previousButton.setEnabled(true);
                    firstPageLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.VISIBLE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 4) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FIVE);
                    previousButton.setEnabled(true);
                    firstPageLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
