/*
 * Runs a five-step enrollment form inside one layout, showing one page section at a time and
 * mirroring the step on a StateProgressBar. The index currentPage is the only state shared between
 * methods. onCreateView binds every view and shows the first section. onClick then moves the index
 * with the next and previous buttons and hides every section except the one for the new index. A
 * declaration checkbox swaps the navigation buttons for a send button, so all bound views must
 * exist before the first click arrives.
 */
package app.distributor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.dralatro.pridemoney.R;

/**
 * The fragment is its own click listener, so one onClick handles next, previous and the checkbox
 * by switching on the view id.
 */
public class VoterEnrollmentFragment extends Fragment implements View.OnClickListener {

    public StateProgressBar progressBar;

    public LinearLayout firstPage, personalInfoPage, addressPage, documentPage, declarationPage, buttonsLayout;
    public CheckBox declarationCheckBox;
    public Button nextButton, previousButton, sendButton;

    /**
     * Zero-based index of the visible section: 0 first page, 1 personal information, 2 address, 3
     * document, 4 declaration. The progress bar's StateNumber ONE to FIVE is always this index
     * plus one.
     */
    public int currentPage = 0;

    public VoterEnrollmentFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_voter_enrollment, container, false);

        // If any of these ids is missing from the inflated layout, findViewById returns null and
        // the setVisibility, setEnabled or listener calls below throw.
        progressBar = view.findViewById(R.id.statprogress_bar);

        firstPage = view.findViewById(R.id.lay_first_page);
        personalInfoPage = view.findViewById(R.id.lay_personal_information);
        addressPage = view.findViewById(R.id.lay_address);
        documentPage = view.findViewById(R.id.lay_document);
        declarationPage = view.findViewById(R.id.lay_declaration);

        buttonsLayout = view.findViewById(R.id.lay_buttons);
        declarationCheckBox = view.findViewById(R.id.cb_declaration);
        nextButton = view.findViewById(R.id.btn_next);
        previousButton = view.findViewById(R.id.btn_previous);
        sendButton = view.findViewById(R.id.btn_send);

        // Only the first section is forced visible here; the other four keep the visibility set in
        // the layout file until the first next or previous press hides them.
        firstPage.setVisibility(View.VISIBLE);
        // Page 0 starts with previous disabled; the previous branch in onClick depends on this.
        previousButton.setEnabled(false);

        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        // A click listener rather than a check-change listener, so onClick runs only on user taps
        // and not on programmatic setChecked calls.
        declarationCheckBox.setOnClickListener(this);

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Clicks from any view id other than the three handled cases fall through the switch and
     * change nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_next:
                // Next caps the index at 4. From 3 it becomes 4; from 4 it stays 4 and the
                // declaration page's state is simply applied again.
                if (currentPage < 4) {
                    currentPage++;
                }

                if (currentPage == 0) {
                    // Every branch follows the same pattern: it sets the progress state to index
                    // plus one, enables previous on all pages except 0, and shows exactly one
                    // section while hiding the other four. If a page is added, every branch here
                    // and in the previous case must change together.
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    previousButton.setEnabled(false);
                    firstPage.setVisibility(View.VISIBLE);
                    personalInfoPage.setVisibility(View.GONE);
                    addressPage.setVisibility(View.GONE);
                    documentPage.setVisibility(View.GONE);
                    declarationPage.setVisibility(View.GONE);

                } else if (currentPage == 1) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    previousButton.setEnabled(true);
                    firstPage.setVisibility(View.GONE);
                    personalInfoPage.setVisibility(View.VISIBLE);
                    addressPage.setVisibility(View.GONE);
                    documentPage.setVisibility(View.GONE);
                    declarationPage.setVisibility(View.GONE);

                } else if (currentPage == 2) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    previousButton.setEnabled(true);
                    firstPage.setVisibility(View.GONE);
                    personalInfoPage.setVisibility(View.GONE);
                    addressPage.setVisibility(View.VISIBLE);
                    documentPage.setVisibility(View.GONE);
                    declarationPage.setVisibility(View.GONE);

                } else if (currentPage == 3) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                    previousButton.setEnabled(true);
                    firstPage.setVisibility(View.GONE);
                    personalInfoPage.setVisibility(View.GONE);
                    addressPage.setVisibility(View.GONE);
                    documentPage.setVisibility(View.VISIBLE);
                    declarationPage.setVisibility(View.GONE);

                } else if (currentPage == 4) {
                    // Next stays visible on the last page; the send button appears only after the
                    // declaration box is ticked.
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FIVE);
                    previousButton.setEnabled(true);
                    firstPage.setVisibility(View.GONE);
                    personalInfoPage.setVisibility(View.GONE);
                    addressPage.setVisibility(View.GONE);
                    documentPage.setVisibility(View.GONE);
                    declarationPage.setVisibility(View.VISIBLE);

                }

                break;

            case R.id.btn_previous:
                // There is no lower bound check here. The index stays at or above zero only
                // because previous is disabled whenever page 0 is shown, for example on the press
                // that goes from 1 to 0.
                currentPage--;
                // These five branches repeat the next case's table, so each page's state is
                // defined in two places that must stay identical.
                if (currentPage == 0) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    previousButton.setEnabled(false);
                    firstPage.setVisibility(View.VISIBLE);
                    personalInfoPage.setVisibility(View.GONE);
                    addressPage.setVisibility(View.GONE);
                    documentPage.setVisibility(View.GONE);
                    declarationPage.setVisibility(View.GONE);

                } else if (currentPage == 1) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    previousButton.setEnabled(true);
                    firstPage.setVisibility(View.GONE);
                    personalInfoPage.setVisibility(View.VISIBLE);
                    addressPage.setVisibility(View.GONE);
                    documentPage.setVisibility(View.GONE);
                    declarationPage.setVisibility(View.GONE);

                } else if (currentPage == 2) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    previousButton.setEnabled(true);
                    firstPage.setVisibility(View.GONE);
                    personalInfoPage.setVisibility(View.GONE);
                    addressPage.setVisibility(View.VISIBLE);
                    documentPage.setVisibility(View.GONE);
                    declarationPage.setVisibility(View.GONE);

                } else if (currentPage == 3) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                    previousButton.setEnabled(true);
                    firstPage.setVisibility(View.GONE);
                    personalInfoPage.setVisibility(View.GONE);
                    addressPage.setVisibility(View.GONE);
                    documentPage.setVisibility(View.VISIBLE);
                    declarationPage.setVisibility(View.GONE);

                } else if (currentPage == 4) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FIVE);
                    previousButton.setEnabled(true);
                    firstPage.setVisibility(View.GONE);
                    personalInfoPage.setVisibility(View.GONE);
                    addressPage.setVisibility(View.GONE);
                    documentPage.setVisibility(View.GONE);
                    declarationPage.setVisibility(View.VISIBLE);

                }

                break;

            // Ticking hides the whole buttons layout and shows send; unticking brings the
            // navigation buttons back. Only visibility changes, and currentPage stays as it is.
            case R.id.cb_declaration:
                // A CompoundButton toggles itself before its click listener runs, so isChecked
                // already reports the state the tap produced.
                if (declarationCheckBox.isChecked()) {
                    buttonsLayout.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);

                } else {
                    buttonsLayout.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }
                break;

        }
    }
}
