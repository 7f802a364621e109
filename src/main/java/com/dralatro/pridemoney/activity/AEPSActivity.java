/*
 * Screen for AEPS cash transactions and agent registration. onCreate binds views, shows the KYC
 * state cached in AepsApiHelper and, when online, starts the profile, menu, bank list and KYC
 * loads. One click handler routes to transaction validation, image picking or registration. Picked
 * images return through onActivityResult as Base64 strings held in fields until registration sends
 * them, and WalletUpdateTask refreshes the balance after a deposit.
 */
package com.dralatro.pridemoney.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;

public class AEPSActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each picker button uses its own request code so onActivityResult knows which image field and
     * button a returned picture belongs to.
     */
    public static final int AADHAR_IMAGE_REQUEST = 11, PAN_IMAGE_REQUEST = 12, PHOTO_IMAGE_REQUEST = 13;

    public ImageView backImage;
    public TextView walletText, nameText, idText, addressText, mobileText, cityStateText, zipText, emailText;
    public SearchableSpinner serviceSpinner, bankSpinner;
    public TextInputLayout customerMobileLayout, amountLayout;
    public TextInputEditText customerMobileInput, amountInput;
    public Button submitButton;

    public LinearLayout registrationLayout;
    public TextView kycMessageText;
    public TextInputLayout shopNameLayout, panNumberLayout, aadharNumberLayout, beneficiaryNameLayout,
            accountNumberLayout, bankNameLayout, ifscCodeLayout;
    public TextInputEditText shopNameInput, panNumberInput, aadharNumberInput, beneficiaryNameInput,
            accountNumberInput, bankNameInput, ifscCodeInput;
    public Button aadharImageButton, panImageButton, photoImageButton, registerButton;

    /**
     * Placeholder arrays: with only the "Select Bank *" entry, every bank position is rejected,
     * and with no service names every transaction is rejected until the arrays are replaced.
     */
    public String[] bankNames = {"Select Bank *"}, bankCodes = {"0"}, serviceNames = {};

    /**
     * All start empty; an empty image string means that picture has not been chosen yet, and
     * registrationStatus mirrors AepsApiHelper.kycStatus.
     */
    public String name = "", mobileNumber = "", emailId = "", stateName = "", cityName = "", zipCode = "",
            shopName = "", panNumber = "", aadharNumber = "", address = "", beneficiaryName = "",
            accountNumber = "", bankName = "", ifscCode = "", aadharImage = "", panImage = "", photoImage = "",
            registrationStatus = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps);
        // The layout has its own img_back view for going back, so the bar is hidden.
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        backImage = findViewById(R.id.img_back);
        walletText = findViewById(R.id.txt_aeps_wallet);
        nameText = findViewById(R.id.txt_aeps_name);
        idText = findViewById(R.id.txt_aeps_id);
        addressText = findViewById(R.id.txt_aeps_address);
        mobileText = findViewById(R.id.txt_aeps_mobile);
        cityStateText = findViewById(R.id.txt_aeps_city_state);
        zipText = findViewById(R.id.txt_aeps_zip);
        emailText = findViewById(R.id.txt_aeps_email);

        serviceSpinner = findViewById(R.id.sp_aeps_service);
        bankSpinner = findViewById(R.id.sp_aeps_bank);
        customerMobileLayout = findViewById(R.id.til_aeps_customer_mobile);
        customerMobileInput = findViewById(R.id.edt_aeps_customer_mobile);
        amountLayout = findViewById(R.id.til_aeps_amount);
        amountInput = findViewById(R.id.edt_aeps_amount);
        submitButton = findViewById(R.id.btn_aeps_submit);

        registrationLayout = findViewById(R.id.lay_aeps_registration);
        kycMessageText = findViewById(R.id.txt_aeps_kyc_message);
        shopNameLayout = findViewById(R.id.til_aeps_shop_name);
        shopNameInput = findViewById(R.id.edt_aeps_shop_name);
        panNumberLayout = findViewById(R.id.til_aeps_pan_number);
        panNumberInput = findViewById(R.id.edt_aeps_pan_number);
        aadharNumberLayout = findViewById(R.id.til_aeps_aadhar_number);
        aadharNumberInput = findViewById(R.id.edt_aeps_aadhar_number);
        beneficiaryNameLayout = findViewById(R.id.til_aeps_beneficiary_name);
        beneficiaryNameInput = findViewById(R.id.edt_aeps_beneficiary_name);
        accountNumberLayout = findViewById(R.id.til_aeps_account_number);
        accountNumberInput = findViewById(R.id.edt_aeps_account_number);
        bankNameLayout = findViewById(R.id.til_aeps_bank_name);
        bankNameInput = findViewById(R.id.edt_aeps_bank_name);
        ifscCodeLayout = findViewById(R.id.til_aeps_ifsc_code);
        ifscCodeInput = findViewById(R.id.edt_aeps_ifsc_code);
        aadharImageButton = findViewById(R.id.btn_aeps_aadhar_image);
        panImageButton = findViewById(R.id.btn_aeps_pan_image);
        photoImageButton = findViewById(R.id.btn_aeps_photo_image);
        registerButton = findViewById(R.id.btn_aeps_register);

        // Called before any network work, so the first view reflects whatever KYC status and
        // message AepsApiHelper already holds.
        showKycState();

        // The balance is shown only if AepsApiHelper already holds one, prefixed with the rupee
        // sign.
        if (!AepsApiHelper.walletAmount.equalsIgnoreCase(""))
            walletText.setText("\u20B9 " + AepsApiHelper.walletAmount);

        // The activity is the single listener; onClick tells the buttons apart by view id.
        backImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        aadharImageButton.setOnClickListener(this);
        panImageButton.setOnClickListener(this);
        photoImageButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        // All four loads are skipped offline, leaving the placeholder arrays in place so
        // transactions stay blocked.
        if (AepsApiHelper.isOnline(this)) {
            AepsApiHelper.loadAepsProfile(this);
            AepsApiHelper.loadAepsMenu(this);
            AepsApiHelper.loadBankList(this);
            AepsApiHelper.checkKyc(this);
        } else {
            AepsApiHelper.showErrorAlert(this, getString(R.string.offline_text));
        }
    }

    /**
     * Members whose AEPS KYC is approved only transact; the others see the KYC check's message and may
     * register as agents. Shown again when the KYC check answers.
     */
    public void showKycState() {
        // Copies the helper's status so this activity keeps the value it last rendered.
        registrationStatus = AepsApiHelper.kycStatus;
        // The comparison ignores case, so "APPROVED" also hides the registration form.
        if (registrationStatus.equalsIgnoreCase("Approved"))
            registrationLayout.setVisibility(View.GONE);
        else
            registrationLayout.setVisibility(View.VISIBLE);
        kycMessageText.setText(AepsApiHelper.kycMessage);
        // The message is hidden when approved or empty; a non-approved status with a non-empty
        // message shows both the form and the message.
        kycMessageText.setVisibility(registrationStatus.equalsIgnoreCase("Approved") || AepsApiHelper.kycMessage.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_aeps_submit:
                submitTransaction();
                break;
            case R.id.btn_aeps_aadhar_image:
                pickImage(AADHAR_IMAGE_REQUEST);
                break;
            case R.id.btn_aeps_pan_image:
                pickImage(PAN_IMAGE_REQUEST);
                break;
            case R.id.btn_aeps_photo_image:
                pickImage(PHOTO_IMAGE_REQUEST);
                break;
            case R.id.btn_aeps_register:
                submitRegistration();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: service, bank, mobile, amount,
     * then service type and connectivity.
     */
    public void submitTransaction() {
        String customerMobile = customerMobileInput.getText().toString().trim();
        String amount = amountInput.getText().toString().trim();
        int servicePosition = serviceSpinner.getSelectedItemPosition();
        int bankPosition = bankSpinner.getSelectedItemPosition();
        // A position below zero means nothing is selected.
        if (serviceNames.length == 0 || servicePosition < 0) {
            AepsApiHelper.showErrorAlert(this, "Select Service");
        } else if (bankPosition <= 0 || bankPosition >= bankNames.length) {
            AepsApiHelper.showErrorAlert(this, "Select Bank");
        } else if (customerMobile.length() != 10) {
            customerMobileLayout.setError("Please Enter Valid Mobile Number");
            customerMobileInput.requestFocus();
        } else if (amount.equalsIgnoreCase("") || Double.parseDouble(amount) <= 0) {
            // The mobile check has passed at this point, so its stale error is cleared.
            customerMobileLayout.setErrorEnabled(false);
            amountLayout.setError("Please Enter Valid Amount");
            amountInput.requestFocus();
        } else {
            customerMobileLayout.setErrorEnabled(false);
            amountLayout.setErrorEnabled(false);
            if (!serviceNames[servicePosition].toLowerCase().contains("deposit")) {
                // The app names a request for cash deposit only.
                AepsApiHelper.showComingSoonDialog(this);
            } else if (AepsApiHelper.isOnline(this)) {
                // Without a last known fix both coordinates are sent as 0.
                double longitude = 0, latitude = 0;
                Location location = lastLocation();
                if (location != null) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                }
                // The bank's display name at the chosen position is sent; bankCodes is not used
                // here.
                AepsApiHelper.depositAeps(this, AepsApiHelper.memberId, longitude, latitude, amount,
                        bankNames[bankPosition], customerMobile);
            } else {
                AepsApiHelper.showErrorAlert(this, getString(R.string.offline_text));
            }
        }
    }

    /**
     * Every field goes through textOf before the combined check, so all empty inputs are flagged
     * at once, not just the first.
     */
    public void submitRegistration() {
        // Name and address come from the profile text views and are not validated.
        name = nameText.getText().toString().trim();
        address = addressText.getText().toString().trim();
        shopName = textOf(shopNameLayout, shopNameInput, "Please Enter Shop Name");
        panNumber = textOf(panNumberLayout, panNumberInput, "Please Enter PAN Number");
        aadharNumber = textOf(aadharNumberLayout, aadharNumberInput, "Please Enter Aadhaar Number");
        beneficiaryName = textOf(beneficiaryNameLayout, beneficiaryNameInput, "Please Enter Beneficiary Name");
        accountNumber = textOf(accountNumberLayout, accountNumberInput, "Please Enter Account Number");
        bankName = textOf(bankNameLayout, bankNameInput, "Please Enter Bank Name");
        ifscCode = textOf(ifscCodeLayout, ifscCodeInput, "Please Enter IFSC Code");
        if (shopName.equalsIgnoreCase("") || panNumber.equalsIgnoreCase("") || aadharNumber.equalsIgnoreCase("")
                || beneficiaryName.equalsIgnoreCase("") || accountNumber.equalsIgnoreCase("")
                || bankName.equalsIgnoreCase("") || ifscCode.equalsIgnoreCase("")) {
            // The per-field errors set by textOf are the only feedback here.
            return;
        }
        // All three pictures are required; any empty string blocks registration.
        if (aadharImage.equalsIgnoreCase("") || panImage.equalsIgnoreCase("") || photoImage.equalsIgnoreCase("")) {
            AepsApiHelper.showErrorAlert(this, "Please Select Aadhaar, PAN and Photo Images");
        } else if (AepsApiHelper.isOnline(this)) {
            // The helper receives only the activity, so the values gathered above are left in its
            // public fields.
            AepsApiHelper.registerAepsAgent(this);
        } else {
            AepsApiHelper.showErrorAlert(this, getString(R.string.offline_text));
        }
    }

    /**
     * Whitespace-only input counts as empty; the trimmed text is returned either way, and the
     * error is cleared when text is present.
     */
    public String textOf(TextInputLayout layout, TextInputEditText input, String error) {
        String text = input.getText().toString().trim();
        if (text.equalsIgnoreCase("")) {
            layout.setError(error);
        } else {
            layout.setErrorEnabled(false);
        }
        return text;
    }

    /**
     * Opens any app that can return an image; the request code carries through to
     * onActivityResult.
     */
    public void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Image"), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI keeps any earlier selection and label.
        if (resultCode != RESULT_OK || data == null || data.getData() == null)
            return;
        String image = encodeImage(data.getData());
        // An unreadable image also keeps the earlier selection.
        if (image.equalsIgnoreCase(""))
            return;
        if (requestCode == AADHAR_IMAGE_REQUEST) {
            aadharImage = image;
            // The button label doubles as the only sign that a picture is held.
            aadharImageButton.setText("Aadhaar Image Selected");
        } else if (requestCode == PAN_IMAGE_REQUEST) {
            panImage = image;
            panImageButton.setText("PAN Image Selected");
        } else if (requestCode == PHOTO_IMAGE_REQUEST) {
            photoImage = image;
            photoImageButton.setText("Photo Selected");
        }
    }

    /**
     * Reads the whole stream into memory in 8 KB chunks and encodes it as Base64 with NO_WRAP, so
     * the result has no line breaks; a null stream or any exception yields "", which callers treat
     * as nothing picked.
     */
    public String encodeImage(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null)
                return "";
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1)
                out.write(buffer, 0, read);
            in.close();
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Tries the GPS provider's last fix, then the network provider's, without requesting a new
     * fix; it returns null when neither has one or when the call throws, such as a
     * SecurityException without location permission.
     */
    public Location lastLocation() {
        try {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (manager == null)
                return null;
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null)
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return location;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps where the last AEPS transaction was made, next to the tracker settings.
     */
    public void saveLocation(double longitude, double latitude) {
        // Values are stored as strings from String.valueOf, and apply writes them asynchronously.
        SharedPreferences prefs = getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE);
        prefs.edit()
                .putString("longitude", String.valueOf(longitude))
                .putString("latitude", String.valueOf(latitude))
                .apply();
    }

    /**
     * Reads the member's wallet after a deposit and reports the completed transaction.
     */
    public class WalletUpdateTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... memberIds) {
            HttpURLConnection connection = null;
            try {
                // The query joins memberid with the helper's Projectid, tpass and cpass values.
                String url = ApiConfig.baseUrl + "walletamount?" + "memberid=" + memberIds[0]
                        + "&Projectid=" + AepsApiHelper.projectId + "&tpass=" + AepsApiHelper.tpass
                        + "&cpass=" + AepsApiHelper.cpass;
                connection = (HttpURLConnection) new URL(url).openConnection();
                // One-minute connect and read limits; a timeout throws and ends up returning null.
                connection.setConnectTimeout(60000);
                connection.setReadTimeout(60000);
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1)
                    out.write(buffer, 0, read);
                in.close();
                // The reply must be a JSON array whose first object carries Status and
                // wallet_amount.
                JSONObject walletObject = new JSONArray(out.toString("UTF-8")).getJSONObject(0);
                // A Status other than "True" falls through to the null return just like an
                // exception.
                if (walletObject.getString("Status").equalsIgnoreCase("True"))
                    return walletObject.getString("wallet_amount");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        public void onPostExecute(String walletAmount) {
            super.onPostExecute(walletAmount);
            // A null result keeps the old balance on screen, but the inputs are still cleared and
            // success is still reported.
            if (walletAmount != null) {
                AepsApiHelper.walletAmount = walletAmount;
                walletText.setText("\u20B9 " + walletAmount);
            }
            customerMobileInput.setText("");
            amountInput.setText("");
            AepsApiHelper.showSuccessAlert(AEPSActivity.this, "Transaction Successful");
        }
    }
}
