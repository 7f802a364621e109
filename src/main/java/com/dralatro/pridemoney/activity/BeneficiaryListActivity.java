/*
 * Lets an operator view and add bank beneficiaries for one customer mobile number, switching
 * between a list pane and an add form inside a single screen. onCreate reads the customer name,
 * the number and the page type from the intent and copies the name and number into static fields
 * of AepsApiHelper. It then either starts a load through AepsApiHelper.loadBeneficiaries or shows
 * the form. The beneficiaries list created here is the same instance the adapter shows, so every
 * clear is followed by notifyDataSetChanged. Adding builds a GET URL from AepsApiHelper's static
 * values and the form fields, and hands the outcome to BeneficiarySuccessListener and
 * BeneficiaryErrorListener together with the loading dialog.
 */
package com.dralatro.pridemoney.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import adapters.BeneficiaryAdapter;

import app.aeps.util.AepsApiHelper;
import app.aeps.util.BeneficiaryErrorListener;
import app.aeps.util.BeneficiarySuccessListener;
import app.distributor.api.ApiConfig;
import app.model.PlanItem;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryListActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

	public RecyclerView recyclerView;
	public SwipeRefreshLayout swipeRefreshLayout;
	public BeneficiaryAdapter adapter;
	public List<PlanItem> beneficiaries;

	public ImageView imgBack;
	public Button addBeneficiaryButton, beneficiaryListButton, addBeneficiaryDmtButton;
	public TextInputLayout beneficiaryNameLayout, accountNumberLayout, ifscCodeLayout;
	public TextInputEditText beneficiaryNameInput, accountNumberInput, ifscCodeInput;
	public LinearLayout addBeneficiaryLayout, beneficiaryListLayout;
	public RelativeLayout errorLayout;
	/**
	 * These form values persist between clicks and are reset to empty when the user returns to the
	 * list. After a request is sent, beneficiaryName and ifscCode keep the %20-encoded text, not
	 * what was typed.
	 */
	public String mobileNumber = "", customerName = "", beneficiaryName = "", accountNumber = "", ifscCode = "";
	/**
	 * Chooses the first pane in onCreate: "Beneficiary", compared case-insensitively, shows the
	 * list, and any other value shows the add form.
	 */
	public String pageType = "";

	@Override
	public void onRefresh() {
		// When online, the list is emptied before the reload so the refresh starts from no rows.
		// When offline, the old rows stay visible and the load is still attempted.
		swipeRefreshLayout.setRefreshing(true);
		String number = mobileNumber;
		if (AepsApiHelper.isOnline(this)) {
			beneficiaries.clear();
			adapter.notifyDataSetChanged();
		}
		AepsApiHelper.loadBeneficiaries(this, number);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_add_beneficiary:
				addBeneficiaryLayout.setVisibility(View.VISIBLE);
				beneficiaryListLayout.setVisibility(View.GONE);

				break;

			// Going back to the list throws away anything typed in the form, in both the fields
			// and the inputs, then empties the list and reloads it. Unlike onRefresh, this path
			// does not check connectivity first.
			case R.id.btn_beneficiary_list:
				addBeneficiaryLayout.setVisibility(View.GONE);
				beneficiaryListLayout.setVisibility(View.VISIBLE);

				// Clear the values
				accountNumber = "";
				beneficiaryName = "";
				ifscCode = "";

				beneficiaryNameInput.setText("");
				accountNumberInput.setText("");
				ifscCodeInput.setText("");

				// Fetch latest list of beneficiaries
				String number = mobileNumber;
				beneficiaries.clear();
				adapter.notifyDataSetChanged();
				AepsApiHelper.loadBeneficiaries(this, number);

				break;
			case R.id.btn_add_beneficiary_dmt:
				// Check internet availability
				if (AepsApiHelper.isOnline(this)) {
					beneficiaryName = beneficiaryNameInput.getText().toString().trim();
					accountNumber = accountNumberInput.getText().toString().trim();
					ifscCode = ifscCodeInput.getText().toString().trim();

					// Checks run in a fixed order: name empty, account empty, IFSC empty, then
					// IFSC too short. Only the first failure shows an error, and the other two
					// layouts have their errors switched off, so at most one message is visible.
					// For example, name "A B" with a blank account number shows only the account
					// error.
					if (beneficiaryName.equalsIgnoreCase("")) {
						beneficiaryNameLayout.setError("Enter Banificiar Name");

						accountNumberLayout.setErrorEnabled(false);
						ifscCodeLayout.setErrorEnabled(false);

						beneficiaryNameInput.setFocusable(true);
					} else if (accountNumber.equalsIgnoreCase("")) {
						accountNumberLayout.setError("Enter Account Number");

						beneficiaryNameLayout.setErrorEnabled(false);
						ifscCodeLayout.setErrorEnabled(false);

						accountNumberInput.setFocusable(true);
					} else if (ifscCode.equalsIgnoreCase("")) {
						ifscCodeLayout.setError("Enter Valid IFSC Code");

						beneficiaryNameLayout.setErrorEnabled(false);
						accountNumberLayout.setErrorEnabled(false);

						ifscCodeInput.setFocusable(true);
					} else if (ifscCode.length() < 11) {
						ifscCodeLayout.setError("Enter 11-Digit IFSC Code");

						beneficiaryNameLayout.setErrorEnabled(false);
						accountNumberLayout.setErrorEnabled(false);

						ifscCodeInput.setFocusable(true);
					} else {
						beneficiaryNameLayout.setErrorEnabled(false);
						accountNumberLayout.setErrorEnabled(false);
						ifscCodeLayout.setErrorEnabled(false);

						// Connectivity is tested again just before sending. This check uses the
						// string resource message, while the outer check uses its own literal
						// text.
						if (AepsApiHelper.isOnline(this)) {
							// Show loading dialog and send the add-beneficiary request
							ProgressDialog loadingDialog = ProgressDialog.show(this, null, null, true);
							loadingDialog.setContentView(R.layout.custom_loader);
							loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							ImageView gifImageView = loadingDialog.findViewById(R.id.gif_img_custom_loader);
							Glide.with(this).load(R.drawable.asclate_mini).into(gifImageView);

							// Spaces are replaced by hand because the values are appended straight
							// into the query string. For example, "A B" becomes "A%20B". All other
							// characters go in unchanged.
							ifscCode = ifscCode.replaceAll(" ", "%20");
							beneficiaryName = beneficiaryName.replaceAll(" ", "%20");

							String addBeneficiaryUrl = "";
							StringBuilder sb = new StringBuilder();
							sb.append(ApiConfig.baseUrl).append("addbanificially?").append("memberid=");
							// memberid, tpass and Projectid come from AepsApiHelper statics.
							// Mobile_No is AepsApiHelper.customerNumber, which onCreate set from
							// the intent's number extra, so it is not read from this form.
							sb.append(AepsApiHelper.memberId);
							sb.append("&tpass=").append(AepsApiHelper.tpass);
							sb.append("&IFSC_Code=").append(ifscCode);
							sb.append("&Account_No=").append(accountNumber);
							sb.append("&Mobile_No=").append(AepsApiHelper.customerNumber);
							sb.append("&Benificery_Name=").append(beneficiaryName);
							sb.append("&Projectid=").append(AepsApiHelper.projectId);

							addBeneficiaryUrl = sb.toString();
							// Both listeners receive the loading dialog, and the success listener
							// also receives this activity. The dialog is not dismissed anywhere in
							// this method.
							BeneficiarySuccessListener successListener = new BeneficiarySuccessListener(this, loadingDialog);
							BeneficiaryErrorListener errorListener = new BeneficiaryErrorListener(loadingDialog);
							StringRequest addBeneficiaryRequest = new StringRequest(Request.Method.GET, addBeneficiaryUrl, successListener, errorListener);
							RequestQueue requestQueue = Volley.newRequestQueue(this);
							// The first attempt waits 60 s. With the default multiplier of 1, the
							// single retry waits 120 s, so up to about three minutes can pass
							// before the error listener runs. A new RequestQueue is created for
							// each add.
							addBeneficiaryRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
							requestQueue.add(addBeneficiaryRequest);
						} else {
							Toast.makeText(this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(this, "You are Offline.", Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.img_back:
				finish();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beneficiary_list);

		getSupportActionBar().hide();

		imgBack = findViewById(R.id.img_back);
		addBeneficiaryButton = findViewById(R.id.btn_add_beneficiary);
		beneficiaryListButton = findViewById(R.id.btn_beneficiary_list);
		addBeneficiaryDmtButton = findViewById(R.id.btn_add_beneficiary_dmt);
		beneficiaryNameLayout = findViewById(R.id.til_banificiary_name_dmt);
		accountNumberLayout = findViewById(R.id.til_account_number);
		ifscCodeLayout = findViewById(R.id.til_ifse_code);
		beneficiaryNameInput = findViewById(R.id.edt_banificiar_name_dmt);
		accountNumberInput = findViewById(R.id.edt_account_number);
		ifscCodeInput = findViewById(R.id.edt_ifse_code);
		addBeneficiaryLayout = findViewById(R.id.lay_add_beneficiary);
		beneficiaryListLayout = findViewById(R.id.lay_beneficiary_list);
		TextInputLayout mobileLayout = findViewById(R.id.textInputLayout);
		errorLayout = findViewById(R.id.lay_error_view);
		recyclerView = findViewById(R.id.recyclerView_banificiary);
		swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

		// The extras must carry customer_name, number and page_type. A missing page_type leaves
		// pageType null, and the equalsIgnoreCase call below then throws.
		Bundle extras = getIntent().getExtras();
		customerName = extras.getString("customer_name");
		mobileNumber = extras.getString("number");
		pageType = extras.getString("page_type");

		// Stored statically so that AepsApiHelper and the add request's Mobile_No parameter both
		// use this customer.
		AepsApiHelper.customerName = customerName;
		AepsApiHelper.customerNumber = mobileNumber;

		if (pageType.equalsIgnoreCase("Beneficiary")) {
			beneficiaryListLayout.setVisibility(View.VISIBLE);
			AepsApiHelper.loadBeneficiaries(this, mobileNumber);
		} else {
			addBeneficiaryLayout.setVisibility(View.VISIBLE);
		}

		beneficiaries = new ArrayList<>();
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
				android.R.color.holo_green_dark,
				android.R.color.holo_orange_dark,
				android.R.color.holo_blue_dark);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

		// The adapter gets the same list instance that onRefresh and the list button clear. It
		// also receives this activity as its third argument.
		adapter = new BeneficiaryAdapter(this, beneficiaries, this);
		recyclerView.setAdapter(adapter);

		imgBack.setOnClickListener(this);
		addBeneficiaryButton.setOnClickListener(this);
		beneficiaryListButton.setOnClickListener(this);
		addBeneficiaryDmtButton.setOnClickListener(this);
	}
}
