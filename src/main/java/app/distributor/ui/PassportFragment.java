/*
 * Shows a three-step form and moves through it with next and previous buttons. Each step is one of
 * three layouts: personal, other and document information. stepIndex, from 0 to 2, holds the
 * current step. onCreateView finds the views, shows the first step and registers this fragment as
 * the click listener. onClick then changes stepIndex and redraws the step for the new value. The
 * progress bar, the previous button and the visible layout all follow that value.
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

public class PassportFragment extends Fragment implements View.OnClickListener {

    public StateProgressBar progressBar;
    public LinearLayout personalInfoLayout, otherInfoLayout, documentLayout;
    public Button nextButton, previousButton;
    /**
     * Valid values are 0 to 2. The progress bar, the enabled state of previous and which layout is
     * visible are all set from this value.
     */
    public int stepIndex = 0;

    public PassportFragment() {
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
        View view =  inflater.inflate(R.layout.fragment_passport, container, false);

        progressBar = (StateProgressBar) view.findViewById(R.id.statprogress_bar);
        personalInfoLayout = (LinearLayout) view.findViewById(R.id.lay_personal_information);
        otherInfoLayout = (LinearLayout) view.findViewById(R.id.lay_other_information);
        documentLayout = (LinearLayout) view.findViewById(R.id.lay_document);

        LinearLayout buttonLayout  = (LinearLayout) view.findViewById(R.id.lay_buttons);

        nextButton = (Button) view.findViewById(R.id.btn_next);
        previousButton = (Button) view.findViewById(R.id.btn_previous);
        Button sendButton = (Button) view.findViewById(R.id.btn_send);

        personalInfoLayout.setVisibility(View.VISIBLE);
        stepIndex = 0;

        // Previous starts disabled because at step 0 there is nothing to go back to. This also
        // keeps a press of previous from taking stepIndex below 0.
        previousButton.setEnabled(false);

        nextButton. setOnClickListener(this);
        previousButton. setOnClickListener(this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_next:
                // Next stops at 2. A press on the last step leaves stepIndex at 2 and draws step
                // three again, so nothing further happens.
                if (stepIndex < 2) {
                    stepIndex++;
                }
                // This branch runs only if stepIndex was -1 before next was pressed. That cannot
                // happen through the buttons, because previous is disabled at 0.
                if (stepIndex == 0) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    previousButton.setEnabled(false);
                    personalInfoLayout.setVisibility(View.VISIBLE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (stepIndex == 1) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    previousButton.setEnabled(true);
                    personalInfoLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.VISIBLE);
                    documentLayout.setVisibility(View.GONE);

                } else if (stepIndex == 2) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    previousButton.setEnabled(true);
                    personalInfoLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_previous:
                // There is no lower bound here. The floor at 0 comes from the button being
                // disabled at step 0. For example, pressing previous at step 1 sets stepIndex to
                // 0, shows the personal layout and disables previous again.
                stepIndex--;
                if (stepIndex == 0) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    previousButton.setEnabled(false);
                    personalInfoLayout.setVisibility(View.VISIBLE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (stepIndex == 1) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    previousButton.setEnabled(true);
                    personalInfoLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.VISIBLE);
                    documentLayout.setVisibility(View.GONE);

                } else if (stepIndex == 2) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    previousButton.setEnabled(true);
                    personalInfoLayout.setVisibility(View.GONE);
                    otherInfoLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
