/*
 * Landline recharge form: the user picks an operator and a circle from lists opened through the
 * host, types or picks a phone number from contacts, enters an amount, and submits through
 * AepsApiHelper.sendRecharge. Opening a list records in selectionType which one is open, so the
 * later onPicked call can map the position to the matching code array. Contact picking first
 * checks a shared permission flag and, when it is unset, asks for READ_CONTACTS and opens the
 * picker from the permission result. Colours and texts can be overridden from theme values in
 * AepsApiHelper when its custom theme flag is "True".
 */
package app.distributor.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.aeps.util.AepsApiHelper;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;

import java.util.Objects;

public class LandlineFragment extends Fragment implements View.OnClickListener {

    public TextView operatorView;
    public TextView circleView;
    public TextInputEditText numberInput;
    public ImageView contactImageView;
    public TextView titleView;

    public LinearLayout headerPanel;
    public LinearLayout cardPanel;
    public Button submitButton;

    /**
     * Stays 0 until a list is opened; onPicked treats 0 like 2 and fills the circle.
     */
    public int selectionType;
    public String number = "";
    public String rawNumber = "";
    public String amount = "";
    public String operatorCode = "", circleCode = "";
    public TextInputEditText amountInput;
    public TextInputLayout numberLayout, amountLayout;

    /**
     * Parallel to operatorCodes: a pick at position i sends operatorCodes[i], so both arrays must
     * keep the same length and order.
     */
    public String[] operatorNames = {"Airtel Landline", "BSNL Landline", "DOCOMO Landline", "MTNL Landline"};
    public String[] operatorCodes = {"ATL", "BSL", "DOL", "MTL"};

    /**
     * Parallel to circleCodes, 33 entries each; the codes skip "31", so from position 30 on the
     * code is position + 2, e.g. position 32 (Telangana) sends "34".
     */
    public String[] circleNames = {"Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chhattisgarh", "Goa", "Gujarat", "Haryana", "Himachal Pradesh", "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Orissa", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal", "Delhi", "Chandigarh", "Pakistan State", "Victoria", "Telangana"};
    public String[] circleCodes = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "32", "33", "34"};
    public LandlineHost host;

    /**
     * Time of the last accepted submit on the elapsedRealtime clock, used to drop double taps.
     */
    public long lastClickTime = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Cursor cursor = null;
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                try {
                    FragmentActivity activity = getActivity();
                    Objects.requireNonNull(activity);
                    cursor = activity.getContentResolver().query(data, new String[]{"data1", "data2"}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // Spaces are removed first, so "+91 98765 43210" becomes "+919876543210".
                        String phone = cursor.getString(0).replaceAll(" ", "");
                        cursor.getInt(1);
                        // strip the country code prefix
                        if (phone.toCharArray()[0] == '+') {
                            number = phone.substring(3, phone.length());
                        } else {
                            number = phone;
                        }
                        numberInput.setText(number);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button1:
                // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so
                // the 1-second window holds even if the user changes the time.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return; // Ignore click if it's within 1 second of the last click
                }
                lastClickTime = SystemClock.elapsedRealtime();
                number = numberInput.getText().toString();
                amount = amountInput.getText().toString();
                // Only the number is checked here; the amount and its layout go to sendRecharge,
                // along with operator and circle codes that may still be empty.
                if (number.equals("")) {
                    numberLayout.setError("Invalid Number");
                } else {
                    numberLayout.setErrorEnabled(false);
                    // Reset callback handed to sendRecharge: it clears both codes, restores the
                    // placeholder labels and empties both inputs, ready for the next recharge.
                    AepsApiHelper.sendRecharge(getActivity(), amountLayout, operatorCode, circleCode, amount, number, () -> {
                        operatorCode = circleCode = "";
                        operatorView.setText("Select Operator");
                        circleView.setText("Select Circle");
                        numberInput.setText("");
                        amountInput.setText("");
                    });
                }
                break;
            case R.id.contactImage:

                // The flag is shared through AepsApiHelper and set in onRequestPermissionsResult;
                // on API levels below 23 with the flag unset the tap does nothing.
                if (AepsApiHelper.contactPermissionGranted) {
                    // A PICK intent on the phone_v2 directory type lists single phone numbers; the
                    // chosen row's URI comes back to onActivityResult.
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("vnd.android.cursor.dir/phone_v2");
                    startActivityForResult(intent, 1);
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
                    }
                }
                break;
            case R.id.selectCircle: {
                // The host must implement OperatorPicker or this cast throws; the same host serves
                // both lists.
                OperatorPicker picker = (OperatorPicker) this.host;
                picker.setServiceType("Landline");
                picker.openOperatorList(this.circleNames, "Circle");
                // Set after the list opens; the pick comes back later through onPicked, which
                // reads this value.
                selectionType = 2;
                break;
            }
            case R.id.selectOperator: {
                OperatorPicker picker = (OperatorPicker) this.host;
                picker.setServiceType("Landline");
                picker.openOperatorList(this.operatorNames, "Operator");
                selectionType = 1;
                break;
            }
            default:
                break;
        }
    }

    /**
     * A pick in the list opened last (selectionType): 1 is an operator, 2 a circle.
     */
    public void onPicked(int position) {
        // The position must be a valid index into the array for the list last opened, or the
        // lookup throws ArrayIndexOutOfBoundsException.
        if (selectionType == 1) {
            operatorCode = operatorCodes[position];
            operatorView.setText(operatorNames[position]);
        } else {
            circleCode = circleCodes[position];
            circleView.setText(circleNames[position]);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_landline, viewGroup, false);

        this.operatorView = (TextView) view.findViewById(R.id.selectOperator);
        this.circleView = (TextView) view.findViewById(R.id.selectCircle);
        this.numberInput = (TextInputEditText) view.findViewById(R.id.numberField);
        TextInputEditText amountField = (TextInputEditText) view.findViewById(R.id.amountField);
        TextInputLayout numberLayout = (TextInputLayout) view.findViewById(R.id.numberLayout);
        TextInputLayout amountLayout = (TextInputLayout) view.findViewById(R.id.amountLayout);
        this.amountInput = amountField;
        this.numberLayout = numberLayout;
        this.amountLayout = amountLayout;

        this.contactImageView = (ImageView) view.findViewById(R.id.contactImage);

        this.titleView = (TextView) view.findViewById(R.id.txt_title);
        this.headerPanel = (LinearLayout) view.findViewById(R.id.linear_layout_landline_1);
        this.cardPanel = (LinearLayout) view.findViewById(R.id.linear_layout_landline_2);
        this.submitButton = (Button) view.findViewById(R.id.button1);

        // Overrides apply only when the flag equals "True" ignoring case, and each value only when
        // it is not empty; Color.parseColor throws IllegalArgumentException on a malformed colour
        // string.
        if (!AepsApiHelper.customThemeEnabled.equalsIgnoreCase("")) {
            if (AepsApiHelper.customThemeEnabled.equalsIgnoreCase("True")) {
                if (!AepsApiHelper.primaryColor.equalsIgnoreCase("")) {
                    this.headerPanel.setBackgroundColor(Color.parseColor(AepsApiHelper.primaryColor));
                }

                if (!AepsApiHelper.buttonColor.equalsIgnoreCase("")) {
                    this.submitButton.setBackgroundColor(Color.parseColor(AepsApiHelper.buttonColor));
                }

                if (!AepsApiHelper.titleColor.equalsIgnoreCase("")) {
                    this.titleView.setTextColor(Color.parseColor(AepsApiHelper.titleColor));
                }

                if (!AepsApiHelper.buttonTextColor.equalsIgnoreCase("")) {
                    this.submitButton.setTextColor(Color.parseColor(AepsApiHelper.buttonTextColor));
                }

                if (!AepsApiHelper.accentColor.equalsIgnoreCase("")) {
                    // The card's background must be a GradientDrawable, as its current state, for
                    // this cast to work; the colour is set on that drawable.
                    GradientDrawable bgShape = (GradientDrawable) cardPanel.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.accentColor));
                }

                if (!AepsApiHelper.titleText.equalsIgnoreCase("")) {
                    this.titleView.setText(AepsApiHelper.titleText);
                }
                if (!AepsApiHelper.buttonText.equalsIgnoreCase("")) {
                    this.submitButton.setText(AepsApiHelper.buttonText);
                }

            }
        }

        this.contactImageView.setOnClickListener(this);
        this.operatorView.setOnClickListener(this);
        this.circleView.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the READ_CONTACTS request made in onClick; a grant result of 0 is
        // PERMISSION_GRANTED.
        if (requestCode == 1) {
            if (grantResults[0] == 0) {
                // The flag is set on grant and the picker opens at once, so the user doesn't have
                // to tap the contact icon again.
                AepsApiHelper.contactPermissionGranted = true;
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("vnd.android.cursor.dir/phone_v2");
                startActivityForResult(intent, 1);
                return;
            }
            Toast.makeText(getActivity(), "Unable to use this feature without Permission", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Empty type used only to hold the host; onClick casts it to OperatorPicker.
     */
    public interface LandlineHost {
    }

    public interface OnLandlineListener extends LandlineHost {
    }
}
