/*
 * Drives a five-step application form inside one screen: each next or previous click changes
 * currentStep by one, then sets the progress bar state, the previous button's enabled state and
 * which of the five sections is visible. A searchable spinner picks the application type and
 * stores its code in selectedType; that code decides whether the checkbox section is shown at
 * selection time and, on entering step 1 or step 4, whether the PAN number field and the AO
 * section are shown. View fields are assigned in onCreateView, so the listeners only work once the
 * view exists.
 */
package app.distributor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.kofigyan.stateprogressbar.StateProgressBar;
import com.dralatro.pridemoney.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * A simple {@link Fragment} subclass.
 */
public class PanNsdlFragment extends Fragment implements View.OnClickListener {


    public PanNsdlFragment() {
        // Required empty public constructor
    }

    /**
     * Step indicator; after every click its state ONE to FIVE tracks currentStep 0 to 4.
     */
    public StateProgressBar progressBar;
    /**
     * Zero-based step index: 0 application, 1 personal, 2 address, 3 office address, 4 document.
     */
    public int currentStep = 0;

    /**
     * Section containers; after a click exactly one of the first five is VISIBLE. aoLayout and
     * checkboxLayout are sub-parts toggled by selectedType, not by the step.
     */
    public LinearLayout applicationInfoLayout;
    public LinearLayout personalInfoLayout;
    public LinearLayout addressInfoLayout;
    public LinearLayout officeAddressLayout;
    public LinearLayout documentLayout;
    public LinearLayout aoLayout;
    public LinearLayout checkboxLayout;

    public SearchableSpinner applicationTypeSpinner;
    /**
     * Field for an existing PAN number, shown on step 1 only when the type code is 3.
     */
    public TextInputLayout panNumberLayout;

    /**
     * Spinner labels; index i here pairs with index i of applicationTypeCodes, so both arrays must
     * keep the same length and order. For example the third label, index 2, maps to code 3.
     */
    public String[] applicationTypes = {
            "New PAN - Indian Citizen(Form 49A)",
            "New PAN - Foreign Citizen(Form 49AA)",
            "Changes or Correction in Existinf PAN Data"
    };
    public String[] applicationTypeCodes = {
            "1",
            "2",
            "3"
    };
    /**
     * Code of the chosen type. Until the spinner reports a selection it is empty, which fails
     * every comparison with 3, so the form behaves as codes 1 and 2 do: PAN number hidden and AO
     * section shown.
     */
    public String selectedType = "";

    public Button nextButton, previousButton;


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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pan_card_nsdl, container, false);

        progressBar = view.findViewById(R.id.statprogress_bar);

        applicationInfoLayout = view.findViewById(R.id.lay_application_information);
        personalInfoLayout = view.findViewById(R.id.lay_personal_information);
        addressInfoLayout = view.findViewById(R.id.lay_address_information);
        officeAddressLayout = view.findViewById(R.id.lay_office_address_information);
        documentLayout = view.findViewById(R.id.lay_document);

        LinearLayout buttonLayout = view.findViewById(R.id.lay_buttons);
        checkboxLayout = view.findViewById(R.id.lay_checkbox);
        aoLayout = view.findViewById(R.id.lay_ao);

        applicationTypeSpinner = view.findViewById(R.id.sp_application_type);
        panNumberLayout = view.findViewById(R.id.til_pan_number);

        nextButton = view.findViewById(R.id.btn_next);
        previousButton = view.findViewById(R.id.btn_previous);
        Button sendButton = view.findViewById(R.id.btn_send);


        // Sets up step 0 without a click: only the application section is made visible here, other
        // sections keep their layout visibility until the first click, and previous starts
        // disabled so the step cannot drop below 0.
        applicationInfoLayout.setVisibility(View.VISIBLE);
        previousButton.setEnabled(false);

        // The adapter shows applicationTypes in order, so a spinner position is also an index into
        // applicationTypeCodes.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, applicationTypes);

        applicationTypeSpinner.setAdapter(spinnerAdapter);


        applicationTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Positions come from the three-item adapter, so they stay within 0 to 2 and
                // always hit a code.
                selectedType = applicationTypeCodes[position];

                // The checkbox section reacts at once to the selection and appears only for code
                // 3; the PAN number and AO sections are instead set when their steps are entered.
                if(selectedType.equalsIgnoreCase("3")){
                    checkboxLayout.setVisibility(View.VISIBLE);
                }else{
                    checkboxLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_next: {
                // Clamps the step at 4: next on the document step keeps 4 and redraws it, so the
                // bar never passes FIVE.
                if (currentStep < 4) {
                    currentStep++;
                }
                if (currentStep == 0) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    previousButton.setEnabled(false);

                    applicationInfoLayout.setVisibility(View.VISIBLE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressInfoLayout.setVisibility(View.GONE);
                    officeAddressLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 1) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    previousButton.setEnabled(true);

                    applicationInfoLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.VISIBLE);
                    addressInfoLayout.setVisibility(View.GONE);
                    officeAddressLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);

                    // Re-evaluated on every entry to step 1, so changing the type on step 0 and
                    // pressing next again updates the field; code 3 shows it, codes 1 and 2 hide
                    // it.
                    if(selectedType.equalsIgnoreCase("3")){
                        panNumberLayout.setVisibility(View.VISIBLE);
                    }else{
                        panNumberLayout.setVisibility(View.GONE);
                    }

                } else if (currentStep == 2) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    previousButton.setEnabled(true);

                    applicationInfoLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressInfoLayout.setVisibility(View.VISIBLE);
                    officeAddressLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 3) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                    previousButton.setEnabled(true);

                    applicationInfoLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressInfoLayout.setVisibility(View.GONE);
                    officeAddressLayout.setVisibility(View.VISIBLE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 4) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FIVE);
                    previousButton.setEnabled(true);

                    applicationInfoLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressInfoLayout.setVisibility(View.GONE);
                    officeAddressLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.VISIBLE);

                    // The AO section is the reverse of the PAN field: hidden for code 3, shown for
                    // the other codes and for an empty selection.
                    if(selectedType.equalsIgnoreCase("3")){
                        aoLayout.setVisibility(View.GONE);
                    }else{
                        aoLayout.setVisibility(View.VISIBLE);
                    }


                }
                break;
            }

            case R.id.btn_previous: {
                // the previous button is disabled on the first step
                currentStep--;
                // Redraw from the decremented value; for example 3 back to 2 shows the address
                // section and sets state THREE. Only reaching 0 disables previous again.
                if (currentStep == 0) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    previousButton.setEnabled(false);

                    applicationInfoLayout.setVisibility(View.VISIBLE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressInfoLayout.setVisibility(View.GONE);
                    officeAddressLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 1) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    previousButton.setEnabled(true);

                    applicationInfoLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.VISIBLE);
                    addressInfoLayout.setVisibility(View.GONE);
                    officeAddressLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);

                    // Same rule as the next path, so stepping back into step 1 shows the PAN field
                    // exactly as stepping forward does.
                    if(selectedType.equalsIgnoreCase("3")){
                        panNumberLayout.setVisibility(View.VISIBLE);
                    }else{
                        panNumberLayout.setVisibility(View.GONE);
                    }

                } else if (currentStep == 2) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    previousButton.setEnabled(true);

                    applicationInfoLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressInfoLayout.setVisibility(View.VISIBLE);
                    officeAddressLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 3) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                    previousButton.setEnabled(true);

                    applicationInfoLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressInfoLayout.setVisibility(View.GONE);
                    officeAddressLayout.setVisibility(View.VISIBLE);
                    documentLayout.setVisibility(View.GONE);
                } else if (currentStep == 4) {
                    progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FIVE);
                    previousButton.setEnabled(true);

                    applicationInfoLayout.setVisibility(View.GONE);
                    personalInfoLayout.setVisibility(View.GONE);
                    addressInfoLayout.setVisibility(View.GONE);
                    officeAddressLayout.setVisibility(View.GONE);
                    documentLayout.setVisibility(View.VISIBLE);
                    if(selectedType.equalsIgnoreCase("3")){
                        aoLayout.setVisibility(View.GONE);
                    }else{
                        aoLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }





    @Override
    public void onDetach() {
        super.onDetach();
    }
}
