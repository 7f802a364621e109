/*
 * Steps through a four-page form driven by currentStep. onCreateView resets the form to the first
 * page. onClick moves currentStep by one, then applies the page, the indicator state and the
 * Previous button state for the new step. The Next and Previous branches each spell out the same
 * four states, so a change to how a page looks must be made in both places.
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
 * A four-page registration form. Next and Previous show one page at a time and move the step
 * indicator to match.
 */
public class UdyogAadhaarFragment extends Fragment implements View.OnClickListener {

    /**
     * Its state is set only in onClick, so before the first tap it shows whatever state the layout
     * gives it.
     */
    public StateProgressBar stepProgress;
    /**
     * onClick keeps exactly one of these VISIBLE and the other three GONE.
     */
    public LinearLayout firstPage, secondPage, thirdPage, fourthPage;
    public Button nextButton, previousButton;
    /**
     * Zero-based step index: 0 to 3 map to pages one to four and indicator states ONE to FOUR.
     */
    public int currentStep = 0;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public UdyogAadhaarFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_udyog_aadhar_registration, container, false);

        // The view references are fetched again on every onCreateView, so onClick always acts on
        // the current view's widgets.
        stepProgress = (StateProgressBar) view.findViewById(R.id.statprogress_bar);
        firstPage = (LinearLayout) view.findViewById(R.id.lay_first_page);
        secondPage = (LinearLayout) view.findViewById(R.id.lay_second_page);
        thirdPage = (LinearLayout) view.findViewById(R.id.lay_third_page);
        fourthPage = (LinearLayout) view.findViewById(R.id.lay_fourth_page);
        LinearLayout actionLayout = (LinearLayout) view.findViewById(R.id.lay_buttons);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        previousButton = (Button) view.findViewById(R.id.btn_previous);
        Button sendButton = (Button) view.findViewById(R.id.btn_send);

        // Only the first page is set visible here. The others keep the visibility set in the
        // layout. A rebuilt view starts on that page, so the step index does too.
        firstPage.setVisibility(View.VISIBLE);
        currentStep = 0;

        // Starts disabled because there is no page before the first.
        previousButton.setEnabled(false);
        nextButton.setOnClickListener(this);
        // Both buttons share this listener, and onClick tells them apart by view ID.
        previousButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Only Next and Previous have this fragment as their listener.
        switch (v.getId()) {
            // For example, from step 2, Next makes it 3: indicator FOUR, Previous enabled, fourth
            // page shown. A further Next leaves the step at 3 and applies the same state again.
            case R.id.btn_next:
                // Capped at 3, so Next on the last page keeps the last page shown.
                if (currentStep < 3) {
                    currentStep++;
                }
                // Each branch sets the indicator, the Previous button state and exactly one
                // visible page.
                if (currentStep == 0) {
                    stepProgress.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    previousButton.setEnabled(false);
                    firstPage.setVisibility(View.VISIBLE);
                    secondPage.setVisibility(View.GONE);
                    thirdPage.setVisibility(View.GONE);
                    fourthPage.setVisibility(View.GONE);

                } else if (currentStep == 1) {
                    stepProgress.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    // Enabling Previous matters when arriving from step 0, where it was disabled.
                    previousButton.setEnabled(true);
                    firstPage.setVisibility(View.GONE);
                    secondPage.setVisibility(View.VISIBLE);
                    thirdPage.setVisibility(View.GONE);
                    fourthPage.setVisibility(View.GONE);

                } else if (currentStep == 2) {
                    stepProgress.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    previousButton.setEnabled(true);
                    firstPage.setVisibility(View.GONE);
                    secondPage.setVisibility(View.GONE);
                    thirdPage.setVisibility(View.VISIBLE);
                    fourthPage.setVisibility(View.GONE);

                } else if (currentStep == 3) {
                    stepProgress.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                    previousButton.setEnabled(true);
                    firstPage.setVisibility(View.GONE);
                    secondPage.setVisibility(View.GONE);
                    thirdPage.setVisibility(View.GONE);
                    fourthPage.setVisibility(View.VISIBLE);
                }
                break;
            // For example, from step 1, Previous makes it 0: indicator ONE, Previous disabled
            // again, first page shown.
            case R.id.btn_previous:
                // There is no lower bound here. Previous is disabled on step 0, which keeps
                // currentStep from going below 0.
                --currentStep;

                // These branches mirror the Next branches, so a page looks the same whichever
                // button led to it.
                if (currentStep == 0) {
                    stepProgress.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    previousButton.setEnabled(false);
                    firstPage.setVisibility(View.VISIBLE);
                    secondPage.setVisibility(View.GONE);
                    thirdPage.setVisibility(View.GONE);
                    fourthPage.setVisibility(View.GONE);

                } else if (currentStep == 1) {
                    stepProgress.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    previousButton.setEnabled(true);
                    firstPage.setVisibility(View.GONE);
                    secondPage.setVisibility(View.VISIBLE);
                    thirdPage.setVisibility(View.GONE);
                    fourthPage.setVisibility(View.GONE);

                } else if (currentStep == 2) {
                    stepProgress.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    previousButton.setEnabled(true);
                    firstPage.setVisibility(View.GONE);
                    secondPage.setVisibility(View.GONE);
                    thirdPage.setVisibility(View.VISIBLE);
                    fourthPage.setVisibility(View.GONE);

                } else if (currentStep == 3) {
                    stepProgress.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                    previousButton.setEnabled(true);
                    firstPage.setVisibility(View.GONE);
                    secondPage.setVisibility(View.GONE);
                    thirdPage.setVisibility(View.GONE);
                    fourthPage.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
