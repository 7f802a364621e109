/*
 * Lists beneficiaries from PlanItem rows and runs the settlement and delete flows that start from
 * each row. onBindViewHolder fills a row's texts and rebuilds per-position arrays of name,
 * account, IFSC and reference ID, which the holder's click handlers index with the adapter
 * position at click time. A settle click inflates a settlement dialog, stores its widgets and the
 * selected row's values in public adapter fields, and hands the adapter to separate listener
 * classes. Once SettlementCheckListener sees a success code, it calls showOtpDialog, which swaps
 * the verify dialog for an OTP dialog, asks for confirmation, then sends the transfer as a Volley
 * GET. A delete click asks for confirmation and sends a GET carrying the row's reference ID, with
 * an online check before each network step.
 */
package adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.dralatro.pridemoney.R;

import app.distributor.api.ApiConfig;
import app.model.PlanItem;
import app.aeps.util.AepsApiHelper;
import app.common.AppUtils;

import java.util.List;
import android.graphics.Color;

public class BeneficiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows and dialogs, build each Volley queue and load the loader image with
     * Glide.
     */
    public Context context;
    public List<PlanItem> items;
    /**
     * Holds the OTP text read at the last verify tap; showOtpDialog copies it into a final local
     * when the transfer is confirmed.
     */
    public String otp;
    /**
     * Used for online checks, the OTP dialog builder and offline toasts, and read by
     * SettlementCheckListener to show server error messages.
     */
    public Activity activity;
    /**
     * Set only by the four-argument constructor; the three-argument one passes null.
     */
    public Fragment fragment;
    /**
     * Created anew by each showOtpDialog call; its value at confirmation is what goes to
     * TransferSuccessListener.
     */
    public AlertDialog otpDialog;
    /**
     * The Yes/No confirmation built in the OTP verify handler; both of its buttons dismiss it
     * through this field.
     */
    public AlertDialog confirmDialog;
    /**
     * Null until the first bind; after that, each has length items.size() as of the most recent
     * bind.
     */
    public String[] beneficiaryNames, accountNumbers, ifscCodes, referenceIds;

    //////////////dialog widget
    public ShimmerTextView nameText;
    /**
     * These widget fields point at the views of the most recently opened settlement or OTP dialog
     * and are replaced on each open; they are public so the listener classes that receive the
     * adapter can reach them.
     */
    public TextView accountText, ifscText, totalText;
    public TextInputLayout amountLayout, commissionLayout, otpLayout;
    public TextInputEditText amountInput, commissionInput, otpInput;
    public Button settleButton, getAmountButton, cancelButton, cancelAmountButton, otpVerifyButton, otpCancelButton;
    public LinearLayout totalAmountLayout, buttonsLayout, amountButtonsLayout;
    public Shimmer shimmerHelper;
    /**
     * Values of the row whose settle or delete action ran last; all start as empty strings.
     */
    public String selectedName = "";
    public String selectedReferenceId = "";
    public String selectedIfsc = "";
    public String selectedAccount = "";
    public String selectedTotal = "";
    /**
     * The dialog opened by the most recent settle click.
     */
    public AlertDialog settlementDialog;

    /**
     * Keeps the caller's list reference, so the adapter and its holders read the same list object.
     */
    public BeneficiaryAdapter(Context context, List<PlanItem> items, Activity activity, Fragment fragment) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        this.fragment = fragment;
    }

    public BeneficiaryAdapter(Context context, List<PlanItem> items, Activity activity) {
        this(context, items, activity, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent means the row root's layout_ attributes are not resolved
        // against the RecyclerView.
        View view = inflater.inflate(R.layout.aeps_benificiary_list_single_item, null);
        // Every holder gets the same context and list; the click handlers read the adapter's
        // arrays, not this list.
        return new BenificiaryViewHolder(view, context, items);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns BenificiaryViewHolder.
        BenificiaryViewHolder viewHolder = (BenificiaryViewHolder) holder;
        final PlanItem item = items.get(position);

        // The slide-in animation plays on every bind, including when a recycled row is bound
        // again.
        Animation animation = AnimationUtils
                .loadAnimation(context, android.R.anim.slide_in_left);
        viewHolder.itemLayout.startAnimation(animation);
        // A reused row is cleared first; each field is then written only when it is non-empty.
        viewHolder.nameText.setText("");
        viewHolder.accountText.setText("");
        viewHolder.ifscText.setText("");
        // equalsIgnoreCase("") is true only for an empty string, so these fields must be non-null;
        // a null would throw NullPointerException here.
        if (!item.beneficiaryName.equalsIgnoreCase("")) {
            viewHolder.nameText.setText(item.beneficiaryName);
        }
        if (!item.accountNumber.equalsIgnoreCase("")) {
            AppUtils.appendAndSetText(AppUtils.newBuilder("Account Number : "), item.accountNumber, viewHolder.accountText);
        }
        if (!item.ifscCode.equalsIgnoreCase("")) {
            AppUtils.appendAndSetText(AppUtils.newBuilder("IFSC Code : "), item.ifscCode, viewHolder.ifscText);
        }

        // Per-position values read by the settlement and delete click handlers
        beneficiaryNames = new String[items.size()];
        accountNumbers = new String[items.size()];
        ifscCodes = new String[items.size()];
        referenceIds = new String[items.size()];
        // The arrays are filled for the whole list on every bind, not just this position: with 3
        // items, binding position 0 still fills indices 0 to 2.
        for (int i = 0; i < items.size(); i++) {
            PlanItem rowItem = items.get(i);
            beneficiaryNames[i] = rowItem.beneficiaryName;
            accountNumbers[i] = rowItem.accountNumber;
            ifscCodes[i] = rowItem.ifscCode;
            referenceIds[i] = rowItem.referenceId;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up a row's views once and attaches the settle and delete handlers. Each handler reads
     * the position when it is clicked, so a recycled holder acts on whichever row it currently
     * shows.
     */
    public class BenificiaryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public List<PlanItem> items;
        public ShimmerTextView nameText;
        public TextView accountText, ifscText;
        public ImageView deleteImage;
        public Button settleButton;
        public Shimmer shimmerHelper;

        public BenificiaryViewHolder(View itemView, Context mContext, List<PlanItem> items) {
            super(itemView);
            this.items = items;

            this.itemLayout = itemView.findViewById(R.id.lay_benificiary_list);
            this.nameText = itemView.findViewById(R.id.txt_benificiary_name);
            this.settleButton = itemView.findViewById(R.id.btn_settlement);
            this.accountText = itemView.findViewById(R.id.txt_account_number);
            this.ifscText = itemView.findViewById(R.id.txt_ifsc_code);
            this.deleteImage = itemView.findViewById(R.id.img_delete);

            // Each holder starts its own Shimmer on the row name when it is created, not when it
            // is bound.
            shimmerHelper = new Shimmer();
            shimmerHelper.start(nameText);

            settleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value from getAdapterPosition() indexes the per-position arrays filled in
                    // onBindViewHolder.
                    final int position = getAdapterPosition();
                    selectedName = beneficiaryNames[position];
                    selectedAccount = accountNumbers[position];
                    selectedIfsc = ifscCodes[position];
                    selectedReferenceId = referenceIds[position];
                    // The dialog's views go into the adapter's own fields; BeneficiaryAdapter.this
                    // is needed because the holder has fields with the same names.
                    final View view = LayoutInflater.from(context).inflate(R.layout.settlement_dialog_layout, null);
                    BeneficiaryAdapter.this.nameText = view.findViewById(R.id.txt_benificiary_name_dialog);
                    BeneficiaryAdapter.this.ifscText = view.findViewById(R.id.txt_ifsc_code_dialog);
                    BeneficiaryAdapter.this.accountText = view.findViewById(R.id.txt_bank_account_number);
                    totalText = view.findViewById(R.id.txt_total_amount);
                    amountLayout = view.findViewById(R.id.til_amount);
                    commissionLayout = view.findViewById(R.id.til_commision_surcharge);
                    amountInput = view.findViewById(R.id.edt_amount);
                    commissionInput = view.findViewById(R.id.edt_commision_surcharge_amount);
                    cancelButton = view.findViewById(R.id.btn_cancel);
                    BeneficiaryAdapter.this.settleButton = view.findViewById(R.id.btn_settlement);
                    cancelAmountButton = view.findViewById(R.id.btn_cancel_get_amount);
                    getAmountButton = view.findViewById(R.id.btn_get_settlement_amount);
                    totalAmountLayout = view.findViewById(R.id.lay_total_amount);
                    buttonsLayout = view.findViewById(R.id.lay_buttons);
                    amountButtonsLayout = view.findViewById(R.id.lay_buttons_get_amount);
                    // A fresh Shimmer is started on the dialog name only when a name is present;
                    // otherwise the name view keeps its layout text.
                    if (!selectedName.equalsIgnoreCase("")) {
                        BeneficiaryAdapter.this.nameText.setText(selectedName);
                        BeneficiaryAdapter.this.shimmerHelper = new Shimmer();
                        BeneficiaryAdapter.this.shimmerHelper.start(BeneficiaryAdapter.this.nameText);
                    }
                    if (!selectedAccount.equalsIgnoreCase("")) {
                        BeneficiaryAdapter.this.accountText.setText("Account Number : " + selectedAccount);
                    }
                    if (!selectedIfsc.equalsIgnoreCase("")) {
                        BeneficiaryAdapter.this.ifscText.setText("IFSC Code : " + selectedIfsc);
                    }

                    // The amount watcher gets the adapter, so it can reach the dialog widget
                    // fields set just above.
                    amountInput.addTextChangedListener(new AmountTextWatcher(BeneficiaryAdapter.this));
                    settlementDialog = AppUtils.createDialog(new AlertDialog.Builder(context), view, false);
                    settlementDialog.show();
                    // The account and IFSC are passed as values captured now, while the other
                    // listeners read adapter fields when they fire.
                    BeneficiaryAdapter.this.settleButton.setOnClickListener(new SettlementClickListener(BeneficiaryAdapter.this, selectedAccount, selectedIfsc));
                    getAmountButton.setOnClickListener(new GetAmountClickListener(BeneficiaryAdapter.this));
                    cancelButton.setOnClickListener(new CancelAmountClickListener(BeneficiaryAdapter.this));
                    cancelAmountButton.setOnClickListener(new CancelSettlementClickListener(BeneficiaryAdapter.this));
                }
            });

            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked here before the confirmation is shown, and again
                    // when Yes is tapped, because it can change while the dialog is open.
                    if (AepsApiHelper.isOnline(activity)) {
                        // The position is captured at the icon tap; the reference ID is read from
                        // the array with it only when Yes is tapped.
                        final int position = getAdapterPosition();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("Do you want to delete this Banificiary.");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                selectedReferenceId = referenceIds[position];
                                if (AepsApiHelper.isOnline(activity)) {
                                    // Shows an indeterminate progress dialog with the custom
                                    // loader layout; the same dialog is handed to both delete
                                    // listeners.
                                    final ProgressDialog progressDialog = ProgressDialog.show(context,
                                            null, null, true);
                                    progressDialog.setContentView(R.layout.custom_loader);
                                    ImageView progress = (ImageView) AppUtils.findDialogView(Color.TRANSPARENT, progressDialog.getWindow(),
                                            progressDialog, R.id.gif_img_custom_loader);
                                    Glide.with(context).load(R.drawable.asclate_mini).into(progress);
                                    StringBuilder stringBuilder = new StringBuilder();
                                    // The query carries Member_Id, Mobile_Number, Refrence_Id and
                                    // Projectid, with the parameter names spelled as written here.
                                    AppUtils.appendUrl(stringBuilder, ApiConfig.baseUrl, "paytmdeletebeni?", "Member_Id=");
                                    stringBuilder.append(AepsApiHelper.memberId);
                                    stringBuilder.append("&Mobile_Number=");
                                    AppUtils.appendUrlParams(stringBuilder, AepsApiHelper.mobileNo,
                                            "&Refrence_Id=", selectedReferenceId, "&Projectid=");
                                    stringBuilder.append(AepsApiHelper.projectId);

                                    String url = stringBuilder.toString();
                                    StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                                            new DeleteSuccessListener(BeneficiaryAdapter.this, progressDialog),
                                            new DeleteErrorListener(BeneficiaryAdapter.this, progressDialog));
                                    // A new RequestQueue is created for each delete.
                                    RequestQueue requestQueue = Volley.newRequestQueue(context);
                                    // A 60000 ms socket timeout with Volley's default retry count
                                    // and backoff multiplier, so a timed-out delete can be sent
                                    // again.
                                    int socketTimeout = 60000;
                                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                                    stringRequest.setRetryPolicy(policy);
                                    requestQueue.add(stringRequest);
                                } else {
                                    AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
                                }
                            }
                        });
                        // No does nothing extra; AlertDialog buttons close the dialog by
                        // themselves.
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {

                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {
                        // The offline toast here uses the constructor's mContext argument rather
                        // than the adapter's context field.
                        AppUtils.showToast(mContext, R.string.offline_text, mContext, Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    /**
     * Takes the amounts and bank details of a settlement that passed the server check. It closes
     * verifyDialog, opens an OTP dialog, and on verify requires a non-empty OTP and a connection.
     * It then asks for confirmation and sends the transfer on Yes.
     */
    public void showOtpDialog(final String baseAmount, final String totalAmount, final String accountNumber, final String ifscCode, final AlertDialog verifyDialog) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_otp_settlement_layout, null);
        otpLayout = view.findViewById(R.id.til_otp_settlement);
        otpInput = view.findViewById(R.id.edt_otp_settlement);
        otpCancelButton = view.findViewById(R.id.btn_cancel_otp_settlement);
        otpVerifyButton = view.findViewById(R.id.btn_verify_otp_settlement);

        verifyDialog.dismiss();
        // Typing into the OTP field clears the "Please Enter OTP" error set by the verify check.
        otpInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                otpLayout.setErrorEnabled(false);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Built from activity rather than context, unlike the settlement dialog.
        otpDialog = AppUtils.createDialog(new android.app.AlertDialog.Builder(activity), view, false);
        otpDialog.show();
        otpCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otpDialog.dismiss();
            }
        });
        otpVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected, so an OTP of spaces passes this check.
                otp = otpInput.getText().toString();
                if (otp.equalsIgnoreCase("")) {
                    otpLayout.setError("Please Enter OTP");
                    otpInput.requestFocus();
                } else {
                    otpLayout.setErrorEnabled(false);
                    if (AepsApiHelper.isOnline(activity)) {
                        // Not cancelable, so only Yes or No closes the confirmation.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false);
                        builder.setMessage("Are you sure, You want to make this transaction");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                verifyDialog.dismiss();
                                // The dialog and OTP are copied into finals at confirmation, so
                                // the request uses these values even if a later OTP dialog
                                // replaces the fields.
                                final AlertDialog capturedOtpDialog = otpDialog;
                                final String otp = BeneficiaryAdapter.this.otp;
                                if (AepsApiHelper.isOnline(activity)) {
                                    final ProgressDialog progressDialog = ProgressDialog.show(context, null, null, true);
                                    progressDialog.setContentView(R.layout.custom_loader);
                                    ImageView progress = (ImageView) AppUtils.findDialogView(Color.TRANSPARENT, progressDialog.getWindow(),
                                            progressDialog, R.id.gif_img_custom_loader);
                                    Glide.with(context).load(R.drawable.asclate_mini).into(progress);
                                    StringBuilder stringBuilder = new StringBuilder();
                                    // The query carries Member_Id, Base_Amount, Total_Amount,
                                    // Account_Number, IFSC_Code, OTP, Projectid and referral_code.
                                    AppUtils.appendUrl(stringBuilder, ApiConfig.baseUrl, "paytmtransfer?", "Member_Id=");
                                    AppUtils.appendUrlParams(stringBuilder, AepsApiHelper.memberId, "&Base_Amount=", baseAmount, "&Total_Amount=");
                                    AppUtils.appendUrlParams(stringBuilder, totalAmount, "&Account_Number=", accountNumber, "&IFSC_Code=");
                                    AppUtils.appendUrlParams(stringBuilder, ifscCode, "&OTP=", otp, "&Projectid=");
                                    stringBuilder.append(AepsApiHelper.projectId).append("&referral_code=").append(AepsApiHelper.referralCode);
                                    String url = stringBuilder.toString();
                                    StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                                            new TransferSuccessListener(BeneficiaryAdapter.this, capturedOtpDialog, progressDialog),
                                            new TransferErrorListener(BeneficiaryAdapter.this, progressDialog));
                                    RequestQueue requestQueue = Volley.newRequestQueue(context);
                                    int socketTimeout = 60000;
                                    // Same 60000 ms timeout as delete, but no retry: a timed-out
                                    // transfer may already be done, so it is not sent again.
                                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                                            0,
                                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                                    stringRequest.setRetryPolicy(policy);
                                    requestQueue.add(stringRequest);
                                } else {
                                    AppUtils.showToast(context, R.string.offline_text, context, Toast.LENGTH_SHORT);
                                }
                                // The confirmation closes whether the request was sent or the
                                // offline toast was shown.
                                confirmDialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                confirmDialog.dismiss();
                            }
                        });
                        // Stored in the field before show(), because both button handlers dismiss
                        // it through confirmDialog.
                        confirmDialog = builder.create();
                        confirmDialog.show();
                    } else {
                        AppUtils.showToast(activity, R.string.offline_text, activity, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }
}
