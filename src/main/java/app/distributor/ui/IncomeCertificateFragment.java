/*
 * Drives a five-step form whose steps are the personal, address, business, income and document
 * sections. currentStep, from 0 to 4, is the only state. The Next and Previous buttons move it,
 * and onClick then shows the one section for that step, hides the other four, and sets the
 * progress bar to the matching state (ONE to FIVE). Previous is disabled only on step 0.
 * onCreateView must run before any click, because it fills the view fields that onClick uses.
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

public class IncomeCertificateFragment extends Fragment implements View.OnClickListener {

    public IncomeCertificateFragment() {
    }

    public StateProgressBar progressBar;
    public LinearLayout personalInfoLayout, addressInfoLayout, businessInfoLayout, incomeInfoLayout, documentLayout;
    public Button nextButton, previousButton;

    /**
     * Index of the visible section: 0 personal, 1 address, 2 business, 3 income, 4 documents.
     */
    public int currentStep = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_income_certificate, container, false);

        // Every section and button is looked up once here; onClick reads these fields on each
        // click.
        progressBar = view.findViewById(R.id.statprogress_bar);
        personalInfoLayout = view.findViewById(R.id.lay_personal_information);
        addressInfoLayout = view.findViewById(R.id.lay_address_information);
        businessInfoLayout = view.findViewById(R.id.lay_bussiness_information);
        incomeInfoLayout = view.findViewById(R.id.lay_income_information);
        documentLayout = view.findViewById(R.id.lay_document);
        LinearLayout buttonLayout = view.findViewById(R.id.lay_buttons);
        nextButton = view.findViewById(R.id.btn_next);
        previousButton = view.findViewById(R.id.btn_previous);
        Button sendButton = view.findViewById(R.id.btn_send);


        // Starts on step 0. Only the personal section is forced visible here, and Previous is
        // disabled so the user cannot step below 0. The other sections keep whatever visibility
        // the layout gives them until the first click.
        personalInfoLayout.setVisibility(View.VISIBLE);
        previousButton.setEnabled(false);


        // Only Next and Previous get this fragment as listener; onClick switches on the view id to
        // tell them apart.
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
        // Each branch first updates currentStep, then the inner switch redraws the whole screen
        // for the new value. Every section's visibility is set explicitly rather than toggled from
        // the previous state.
        switch (v.getId()) {
            case R.id.btn_next:
                // Next is clamped at 4: on the last step it leaves currentStep at 4 and simply
                // redraws the documents section. Example: from step 3, Next gives 4 and state
                // FIVE; pressing Next again keeps 4.
                if (currentStep < 4) {
                    currentStep++;
                }
                switch (currentStep) {
                    case 0:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                        previousButton.setEnabled(false);
                        personalInfoLayout.setVisibility(View.VISIBLE);
                        addressInfoLayout.setVisibility(View.GONE);
                        businessInfoLayout.setVisibility(View.GONE);
                        incomeInfoLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.GONE);
                        break;

                    case 1:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                        // Steps 1 to 4 enable Previous, so leaving step 0 by Next re-enables it.
                        previousButton.setEnabled(true);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressInfoLayout.setVisibility(View.VISIBLE);
                        businessInfoLayout.setVisibility(View.GONE);
                        incomeInfoLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.GONE);
                        break;

                    case 2:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                        previousButton.setEnabled(true);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressInfoLayout.setVisibility(View.GONE);
                        businessInfoLayout.setVisibility(View.VISIBLE);
                        incomeInfoLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.GONE);
                        break;

                    case 3:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                        previousButton.setEnabled(true);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressInfoLayout.setVisibility(View.GONE);
                        businessInfoLayout.setVisibility(View.GONE);
                        incomeInfoLayout.setVisibility(View.VISIBLE);
                        documentLayout.setVisibility(View.GONE);
                        break;

                    // Last step: shows the documents section and sets the bar to FIVE.
                    case 4:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FIVE);
                        previousButton.setEnabled(true);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressInfoLayout.setVisibility(View.GONE);
                        businessInfoLayout.setVisibility(View.GONE);
                        incomeInfoLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.VISIBLE);
                        break;

                }
                break;

            case R.id.btn_previous:
                // Previous has no lower bound of its own; it relies on the button being disabled
                // at step 0, both in case 0 below and in onCreateView. If currentStep fell below
                // 0, no case would match and the screen would stay unchanged.
                currentStep--;
                // Uses the same table as Next: the step number picks the bar state and the single
                // visible section. Example: from step 1, Previous gives 0, which shows the
                // personal section, sets state ONE and disables Previous again.
                switch (currentStep) {

                    case 0:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                        // Disabling Previous here is what keeps currentStep from reaching -1.
                        previousButton.setEnabled(false);
                        personalInfoLayout.setVisibility(View.VISIBLE);
                        addressInfoLayout.setVisibility(View.GONE);
                        businessInfoLayout.setVisibility(View.GONE);
                        incomeInfoLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.GONE);
                        break;

                    case 1:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                        previousButton.setEnabled(true);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressInfoLayout.setVisibility(View.VISIBLE);
                        businessInfoLayout.setVisibility(View.GONE);
                        incomeInfoLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.GONE);
                        break;

                    case 2:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                        previousButton.setEnabled(true);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressInfoLayout.setVisibility(View.GONE);
                        businessInfoLayout.setVisibility(View.VISIBLE);
                        incomeInfoLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.GONE);
                        break;

                    case 3:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                        previousButton.setEnabled(true);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressInfoLayout.setVisibility(View.GONE);
                        businessInfoLayout.setVisibility(View.GONE);
                        incomeInfoLayout.setVisibility(View.VISIBLE);
                        documentLayout.setVisibility(View.GONE);
                        break;

                    case 4:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FIVE);
                        previousButton.setEnabled(true);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressInfoLayout.setVisibility(View.GONE);
                        businessInfoLayout.setVisibility(View.GONE);
                        incomeInfoLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.VISIBLE);
                        break;

                }
                break;
        }
    }
}
