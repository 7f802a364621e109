/*
 * Shows a metro recharge form with a number field, an operator selector and a submit button,
 * restyled from AepsApiHelper theme strings when custom theming is on. Each theme value is applied
 * only when it is non-empty, so unset values keep the layout defaults. Typing in the number field
 * clears its error. Tapping the operator selector clears its error and asks the OfferFragment held
 * in callback to open its bottom list with the argument 6.
 */
package app.distributor.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.aeps.util.AepsApiHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;

public class MetroRechargeFragment extends Fragment implements View.OnClickListener {

    /**
     * This must hold an OfferFragment before the selector is tapped, because onClick casts it to
     * that type.
     */
    public OperatorSelectionCallback callback;
    public TextView titleView, selectOperatorView;
    public TextInputLayout numberLayout;
    public TextInputEditText numberField;
    public Button submitButton;
    public LinearLayout headerLayout, cardLayout;

    public MetroRechargeFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_metro, container, false);
        selectOperatorView = view.findViewById(R.id.selectOperator);
        numberLayout = view.findViewById(R.id.numberLayout);
        numberField = view.findViewById(R.id.numberField);
        titleView = view.findViewById(R.id.txt_title);
        headerLayout = view.findViewById(R.id.linear_layout_metro_1);
        cardLayout = view.findViewById(R.id.linear_layout_metro_2);
        submitButton = view.findViewById(R.id.button1);
        // Theming is applied only when the flag reads "True", ignoring case. Any other value
        // leaves the whole layout unstyled.
        if (!AepsApiHelper.customThemeEnabled.equalsIgnoreCase("") && AepsApiHelper.customThemeEnabled.equalsIgnoreCase("True")) {
            if (!AepsApiHelper.themeHeaderColor.equalsIgnoreCase(""))
                headerLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.themeHeaderColor));
            if (!AepsApiHelper.themeButtonColor.equalsIgnoreCase("")) {
                submitButton.setBackgroundColor(Color.parseColor(AepsApiHelper.themeButtonColor));
            }
            if (!AepsApiHelper.themeTitleColor.equalsIgnoreCase(""))
                titleView.setTextColor(Color.parseColor(AepsApiHelper.themeTitleColor));
            if (!AepsApiHelper.themeButtonTextColor.equalsIgnoreCase(""))
                submitButton.setTextColor(Color.parseColor(AepsApiHelper.themeButtonTextColor));
            if (!AepsApiHelper.themeCardColor.equalsIgnoreCase(""))
                ((GradientDrawable) cardLayout.getBackground().getCurrent()).setColor(Color.parseColor(AepsApiHelper.themeCardColor));
            if (!AepsApiHelper.themeTitleText.equalsIgnoreCase(""))
                titleView.setText(AepsApiHelper.themeTitleText);
            if (!AepsApiHelper.themeButtonText.equalsIgnoreCase(""))
                submitButton.setText(AepsApiHelper.themeButtonText);
        }

        numberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error is hidden as soon as the user edits the number, so it does not linger
                // after a correction.
                numberLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        selectOperatorView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the operator selector's id is matched here.
        if (v.getId() == R.id.selectOperator) {
            // Clearing the error first means a stale error does not remain while the operator list
            // is open.
            selectOperatorView.setError(null);
            ((OfferFragment) callback).openBottomList(6);
        }
    }


    /**
     * The interface declares no methods, so the OfferFragment behaviour is reached through a cast
     * in onClick.
     */
    public interface OperatorSelectionCallback {
    }


}
