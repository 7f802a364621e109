/*
 * Drives a datacard recharge form where the user picks prepaid or postpaid, an operator and a
 * circle from fixed parallel arrays, enters or picks a 10-digit number and an amount, and submits
 * through AepsApiHelper.sendRecharge. onCreateView binds every view, applies optional theme
 * strings from AepsApiHelper and routes all taps to onClick. The host, cast to RechargeHost, shows
 * the operator and circle lists and reports the chosen row back through onPicked, which reads
 * pickerMode to know which list was open. The contact icon goes through a runtime permission
 * request and onActivityResult, which writes the cleaned number into numberField.
 */
package app.distributor.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;

import java.util.Objects;

import app.aeps.util.AepsApiHelper;

public class DatacardFragment extends  Fragment  implements View.OnClickListener{
    /**
     * Records which list the host was last asked to show: 1 before the operator list and 3 before
     * the circle list. onPicked treats 1 as an operator pick and any other value as a circle pick.
     */
    public int pickerMode ;
    /**
     * True for prepaid and false for postpaid. It starts true in onCreateView, and only prepaid
     * lets the operator list open.
     */
    public boolean preMode;
    public TextView selectOperator, selectCircle, preButton, postButton;
    public TextInputEditText  numberField, amountField;
    public TextInputLayout  numberLayout, amountLayout;
    public ImageView  contactImage;
    public PickerHost pickerHost;
    /**
     * phoneNumber keeps the last number taken from a contact. pendingPhone and pendingAmount are
     * copies of the two fields taken when submit is tapped, and recharge sends those copies rather
     * than the live fields.
     */
    public String phoneNumber = "", pendingPhone = "", pendingAmount = "";
    public Button submitButton;
    public TextView planText;
    public TextView titleText;
    public LinearLayout linearLayout_row1, linearLayout_row2, linearLayout_row3, linearLayout_row4;
    /**
     * elapsedRealtime of the last submit tap that passed the debounce. The starting value of 0
     * lets the first tap through.
     */
    public long mLastClickTime = 0;
    /**
     * These are pairs of parallel arrays: the name at index i is shown to the user and the code at
     * the same index is what gets sent, so both arrays of a pair must keep the same length and
     * order.
     */
    public String[] operatorArray, operatorCodeArray, circleArray, circleCodeArray;
    /**
     * Codes of the current selection. Empty means nothing has been chosen, and every mode switch
     * and every completed send resets both to empty.
     */
    public String operatorCode = "", circleCode = "";

    public DatacardFragment() {
        // Seven operators, and onPicked maps a list position straight into both this array and
        // operatorCodeArray; for example, position 2 gives "Reliance NetConnect 1X" and the code
        // "RN".
        operatorArray = new String[]{"MTS Mblaze", "MTS Mbrowse", "Reliance NetConnect 1X", "Reliance NetConnect 3G", "Reliance NetConnect", "Tata Photon Whiz", "Tata Photon"};
        operatorCodeArray = new String[]{"MTZ", "MTW", "RN", "RNG", "RNC", "TPW", "TPP"};

        circleArray = new String[]{"Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chhattisgarh", "Goa", "Gujarat", "Haryana", "Himachal Pradesh",
                "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram",
                "Nagaland", "Orissa", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal", "Delhi", "Chandigarh",  "Pakistan State", "Victoria", "Telangana"};

        // Each circle code is read at the same index as its name in circleArray. The codes are not
        // all index + 1: position 0 gives "1", but the last position, 32, gives "34", so always
        // look a code up by index and never compute it.
        circleCodeArray = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
                "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "32", "33", "34"};
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Takes the contact picker's result without checking requestCode or resultCode, so any
        // returned intent with a data URI is read as a phone row.
        if (intent != null) {
            Uri data = intent.getData();
            Cursor cursor = null;
            if (data != null) {
                try {
                    // Asks only for columns data1 and data2 of the picked row, and the number is
                    // read from column 0 of the first row.
                    cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(data, new String[]{"data1", "data2"}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // Spaces are stripped before the prefix check, so "012345 67890" becomes
                        // "01234567890" and then loses its leading 0 below.
                        String number = cursor.getString(0).replaceAll(" ", "");
                        cursor.getInt(1);
                        char[] chars = number.toCharArray();
                        // Drop a leading 0, or a leading "+" with a two-digit country code
                        if (chars[0] == '0') {
                            this.phoneNumber = number.substring(1, number.length());
                        } else if (chars[0] == '+') {
                            // substring(3) drops three characters, for example "+91 12345 67890"
                            // becomes "+911234567890" and then "1234567890", the 10 digits the
                            // submit check expects.
                            this.phoneNumber = number.substring(3, number.length());
                        } else {
                            this.phoneNumber = number;
                        }
                        // Setting the text fires the field's TextWatcher, which clears any
                        // "Invalid Number" error left from an earlier submit.
                        numberField.setText(this.phoneNumber);
                    }
                } finally {
                    // The cursor is closed in finally, so a read that throws still releases it.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }


    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onClick(View view) {

        // One listener serves every tappable view, and the view id chooses the action.
        switch ((view.getId())) {
            case R.id.button1:
                // Ignore repeated taps within a second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // The time is stored before the number is validated, so a tap rejected for a bad
                // number also starts the one-second window.
                mLastClickTime = SystemClock.elapsedRealtime();
                pendingPhone = numberField.getText().toString();
                pendingAmount = amountField.getText().toString();
                // Only the number's length is checked here, and it must be exactly 10 characters.
                // The amount is not checked in this method; amountLayout is passed on to
                // sendRecharge together with the codes.
                if (pendingPhone.length() != 10) {
                    numberLayout.setError("Invalid Number");
                } else {
                    numberLayout.setErrorEnabled(false);
                    recharge();
                }
                break;
            case R.id.post:
                // Switching to postpaid gives the tapped button the post* colors and the other
                // button the pre* colors, so the post* values mark the active tab. The pre case
                // and onCreateView repeat this pattern in mirror form, and each value is applied
                // only when it is non-empty.
                if (!AepsApiHelper.postButtonBgColor.equalsIgnoreCase("")) {
                    // The background's current drawable must be a GradientDrawable, or the cast
                    // throws ClassCastException. Each string must also be a color that
                    // Color.parseColor accepts, or it throws IllegalArgumentException.
                    GradientDrawable bgShape = (GradientDrawable) postButton.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.postButtonBgColor));
                }

                if (!AepsApiHelper.preButtonBgColor.equalsIgnoreCase("")) {
                    GradientDrawable bgShape = (GradientDrawable) preButton.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.preButtonBgColor));
                }

                if (!AepsApiHelper.postButtonTextColor.equalsIgnoreCase("")) {
                    postButton.setTextColor(Color.parseColor(AepsApiHelper.postButtonTextColor));
                }

                if (!AepsApiHelper.preButtonTextColor.equalsIgnoreCase("")) {
                    preButton.setTextColor(Color.parseColor(AepsApiHelper.preButtonTextColor));
                }

                // The submit button's text and colors follow the mode, and here the postSubmit*
                // set is used.
                if (!AepsApiHelper.postSubmitText.equalsIgnoreCase("")) {
                    submitButton.setText(AepsApiHelper.postSubmitText);
                }

                if (!AepsApiHelper.postSubmitTextColor.equalsIgnoreCase("")) {
                    submitButton.setTextColor(Color.parseColor(AepsApiHelper.postSubmitTextColor));
                }

                if (!AepsApiHelper.postSubmitBgColor.equalsIgnoreCase("")) {
                    submitButton.setBackgroundColor(Color.parseColor(AepsApiHelper.postSubmitBgColor));
                }

                // Clearing the codes and labels forces a fresh operator and circle pick after
                // every mode switch; in postpaid the operator code then stays empty, because the
                // operator list will not open.
                preMode = false;
                operatorCode = circleCode = "";
                selectOperator.setText("Select Operator");
                selectCircle.setText("Select Circle");
                break;
            case R.id.pre:
                // This mirrors the post case: preButton, now the active tab, takes the post*
                // colors and postButton takes the pre* ones.
                if (!AepsApiHelper.postButtonBgColor.equalsIgnoreCase("")) {
                    GradientDrawable bgShape = (GradientDrawable) preButton.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.postButtonBgColor));
                }

                if (!AepsApiHelper.preButtonBgColor.equalsIgnoreCase("")) {
                    GradientDrawable bgShape = (GradientDrawable) postButton.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.preButtonBgColor));
                }

                if (!AepsApiHelper.postButtonTextColor.equalsIgnoreCase("")) {
                    preButton.setTextColor(Color.parseColor(AepsApiHelper.postButtonTextColor));
                }

                if (!AepsApiHelper.preButtonTextColor.equalsIgnoreCase("")) {
                    postButton.setTextColor(Color.parseColor(AepsApiHelper.preButtonTextColor));
                }

                // These preSubmit* values are the same ones onCreateView applies at start, when
                // prepaid is the default mode.
                if (!AepsApiHelper.preSubmitText.equalsIgnoreCase("")) {
                    submitButton.setText(AepsApiHelper.preSubmitText);
                }

                if (!AepsApiHelper.preSubmitTextColor.equalsIgnoreCase("")) {
                    submitButton.setTextColor(Color.parseColor(AepsApiHelper.preSubmitTextColor));
                }

                if (!AepsApiHelper.preSubmitBgColor.equalsIgnoreCase("")) {
                    submitButton.setBackgroundColor(Color.parseColor(AepsApiHelper.preSubmitBgColor));
                }

                preMode = true;
                operatorCode = circleCode = "";
                selectOperator.setText("Select Operator");
                selectCircle.setText("Select Circle");
                break;
            case R.id.selectOperator:
                // Operator selection is open only in prepaid; in postpaid the tap shows a toast
                // and leaves operatorCode empty.
                if (preMode) {
                    // pickerHost must implement RechargeHost or this cast throws
                    // ClassCastException. The host shows the array passed to it, and the chosen
                    // position comes back through onPicked.
                    RechargeHost operatorHost = (RechargeHost) pickerHost;
                    operatorHost.setRechargeType("Datacard");
                    operatorHost.showSelectionList(operatorArray, "Operator");
                    pickerMode = 1;
                } else {
                    Toast.makeText(getActivity(), "Service Unavailable at the Moment", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.selectCircle: {
                // Circles can be chosen in either mode, through the same host and with pickerMode
                // set to 3.
                RechargeHost circleHost = (RechargeHost) pickerHost;
                circleHost.setRechargeType("Datacard");
                circleHost.showSelectionList(circleArray, "Circle");
                pickerMode = 3;
                break;
            }

            case R.id.contactImage:
                // Pick a phone number from contacts, asking for the permission first if needed
                if (AepsApiHelper.contactsPermissionGranted) {
                    // The picker shows phone entries, so the returned URI names a single phone
                    // row, which onActivityResult then queries.
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("vnd.android.cursor.dir/phone_v2");
                    startActivityForResult(intent, 1);
                } else if (Build.VERSION.SDK_INT >= 23) {
                    // Runtime permissions exist from API 23 on. The answer arrives in
                    // onRequestPermissionsResult with the same request code 1, and that method
                    // opens the picker on grant.
                    requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 1);
                    return;
                } else {
                    // Below API 23, if the flag is not set, the tap does nothing.
                    return;
                }

            // contactImage falls through to here after launching the picker. planText also ends up
            // here, because it is registered as a click target but has no case of its own.
            default:
                break;
        }


    }



    /**
     * A pick in the list opened last (pickerMode): 1 is an operator, 3 a circle.
     */
    public void onPicked(int position) {
        if (pickerMode == 1) {
            // position must lie within the array that was last shown; picking row 2 of the
            // operator list stores "RN" and shows "Reliance NetConnect 1X".
            operatorCode = operatorCodeArray[position];
            selectOperator.setText(operatorArray[position]);
        } else {
            // Any pickerMode other than 1, including the starting value 0, is treated as a circle
            // pick.
            circleCode = circleCodeArray[position];
            selectCircle.setText(circleArray[position]);
        }
    }

    /**
     * Checks the rest of the form and sends the recharge as the mobile recharge does; success and pending start the form over.
     */
    public void recharge() {
        // The lambda is the reset that runs after a success or pending result. It clears the
        // codes, both labels and both fields but leaves preMode unchanged, so the tab the user was
        // on stays selected.
        AepsApiHelper.sendRecharge(getActivity(), amountLayout, operatorCode, circleCode, pendingAmount, pendingPhone, () -> {
            operatorCode = circleCode = "";
            selectOperator.setText("Select Operator");
            selectCircle.setText("Select Circle");
            numberField.setText("");
            amountField.setText("");
        });
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    /**
     * All the view fields used by onClick, onPicked, recharge and onActivityResult are assigned
     * here, so those methods rely on this method having run for the current view.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_datacard, container, false);
        preButton = (TextView) rootView.findViewById(R.id.pre);
        postButton = (TextView) rootView.findViewById(R.id.post);

        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        selectOperator = (TextView) rootView.findViewById(R.id.selectOperator);
        selectCircle = (TextView) rootView.findViewById(R.id.selectCircle);
        numberField = (TextInputEditText) rootView.findViewById(R.id.numberField);
        amountField = (TextInputEditText) rootView.findViewById(R.id.amountField);
        numberLayout = (TextInputLayout) rootView.findViewById(R.id.numberLayout);
        amountLayout = (TextInputLayout) rootView.findViewById(R.id.amountLayout);
        contactImage = (ImageView) rootView.findViewById(R.id.contactImage);
        planText = (TextView) rootView.findViewById(R.id.planText);

        titleText = (TextView) rootView.findViewById(R.id.txt_title);
        linearLayout_row1 = (LinearLayout) rootView.findViewById(R.id.linear_layout_datacard_1);
        linearLayout_row2 = (LinearLayout) rootView.findViewById(R.id.linear_layout_datacard_2);
        linearLayout_row3 = (LinearLayout) rootView.findViewById(R.id.linear_layout_datacard_3);
        linearLayout_row4 = (LinearLayout) rootView.findViewById(R.id.linear_layout_datacard_4);
        submitButton = (Button) rootView.findViewById(R.id.button1);


        // Theme values apply only when themeEnabled equals "True", ignoring case. Each color
        // string must be one that Color.parseColor accepts, or it throws IllegalArgumentException.
        if (!AepsApiHelper.themeEnabled.equalsIgnoreCase("")) {
            if (AepsApiHelper.themeEnabled.equalsIgnoreCase("True")) {

                // Rows 1 to 3 get a flat background color, while row 4 is recolored further down
                // through its GradientDrawable so that drawable keeps its shape.
                if (!AepsApiHelper.rowBgColor.equalsIgnoreCase("")) {
                    linearLayout_row1.setBackgroundColor(Color.parseColor(AepsApiHelper.rowBgColor));
                    linearLayout_row2.setBackgroundColor(Color.parseColor(AepsApiHelper.rowBgColor));
                    linearLayout_row3.setBackgroundColor(Color.parseColor(AepsApiHelper.rowBgColor));
                }

                if (!AepsApiHelper.titleTextColor.equalsIgnoreCase("")) {
                    titleText.setTextColor(Color.parseColor(AepsApiHelper.titleTextColor));
                }


                if (!AepsApiHelper.preSubmitTextColor.equalsIgnoreCase("")) {
                    submitButton.setTextColor(Color.parseColor(AepsApiHelper.preSubmitTextColor));
                }

                if (!AepsApiHelper.preSubmitBgColor.equalsIgnoreCase("")) {
                    submitButton.setBackgroundColor(Color.parseColor(AepsApiHelper.preSubmitBgColor));
                }


                // The starting tab state matches preMode = true: preButton takes the post*
                // (active) colors and postButton takes the pre* ones, just as in the pre click
                // case.
                if (!AepsApiHelper.postButtonBgColor.equalsIgnoreCase("")) {
                    GradientDrawable bgShape = (GradientDrawable) preButton.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.postButtonBgColor));
                }

                if (!AepsApiHelper.postButtonTextColor.equalsIgnoreCase("")) {
                    preButton.setTextColor(Color.parseColor(AepsApiHelper.postButtonTextColor));
                }

                if (!AepsApiHelper.preButtonBgColor.equalsIgnoreCase("")) {
                    GradientDrawable bgShape = (GradientDrawable) postButton.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.preButtonBgColor));
                }

                if (!AepsApiHelper.preButtonTextColor.equalsIgnoreCase("")) {
                    postButton.setTextColor(Color.parseColor(AepsApiHelper.preButtonTextColor));
                }


                // Row 4's background must be a GradientDrawable, or this cast throws
                // ClassCastException.
                if (!AepsApiHelper.row4BgColor.equalsIgnoreCase("")) {
                    GradientDrawable bgShape = (GradientDrawable) linearLayout_row4.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.row4BgColor));
                }

                if (!AepsApiHelper.titleText.equalsIgnoreCase("")) {
                    titleText.setText(AepsApiHelper.titleText);
                }

                if (!AepsApiHelper.preSubmitText.equalsIgnoreCase("")) {
                    submitButton.setText(AepsApiHelper.preSubmitText);
                }

                if (!AepsApiHelper.preButtonText.equalsIgnoreCase("")) {
                    preButton.setText(AepsApiHelper.preButtonText);
                }

                if (!AepsApiHelper.postButtonText.equalsIgnoreCase("")) {
                    postButton.setText(AepsApiHelper.postButtonText);
                }
            }
        }

        // Prepaid is the starting mode, matching the colors and preSubmit* text applied above.
        preMode = true;



        // Typing in either field clears that field's error, so a message set on submit disappears
        // as soon as the user edits.
        numberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                numberLayout.setErrorEnabled(false);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });


        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                amountLayout.setErrorEnabled(false);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
        // Every tappable view shares this fragment as its listener, and onClick tells them apart
        // by id.
        preButton.setOnClickListener(this);
        postButton.setOnClickListener(this);
        contactImage.setOnClickListener(this);
        selectOperator.setOnClickListener(this);
        selectCircle.setOnClickListener(this);
        planText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        return rootView;
    }


    public void onDetach() {
        super.onDetach();

    }

    /**
     * Request code 1 is the contacts permission asked for in onClick, and grantResults[0] is its
     * answer because it was the only permission requested. On grant, the shared flag is set so
     * later taps skip the request, and the picker opens straight away.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
         if (requestCode == 1) {
            if (grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                AepsApiHelper.contactsPermissionGranted = true;
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("vnd.android.cursor.dir/phone_v2");
                startActivityForResult(intent, 1);
            } else {
                Toast.makeText(getActivity(), "Unable to use this feature without Permission", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * The host is stored with this type, and onClick casts it to RechargeHost whenever it needs a
     * list shown.
     */
    public interface PickerHost {


    }

    public interface OnDatacardListener extends PickerHost {
    }
}
