/*
 * Dashboard screen that asks a remote service for offer data when it is created and for the
 * service list when its view is built, then shows the layout block that matches the current login
 * type. Tapping a service goes through openService, which swaps a form fragment into uiContainer
 * with an animated back-stack transaction, starts an activity, or shows a coming soon dialog.
 * Forms that need a choice from a list call back into this fragment, which shows the shared
 * CustomListFragment in bottomContainer and passes the chosen position back to the form then in
 * uiContainer. Network results go to OfferPopupListener, DashboardCallback and
 * OfferNoOpErrorListener, each given this fragment.
 */
package app.distributor.ui;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dralatro.pridemoney.R;
import com.dralatro.pridemoney.activity.AEPSActivity;
import com.dralatro.pridemoney.activity.MoneyTransferActivity;

import java.util.ArrayList;

import adapters.ShortcutAdapter;
import app.distributor.adapters.UtilityAdapter;
import app.wallet.core.model.DashboardGridItem;
import app.distributor.model.ShortcutItem;
import app.aeps.util.AepsApiHelper;

/**
 * Acts as host for the child forms: each implemented interface is a way a form reports a value or
 * asks for a list, and the methods below either store the string or forward to openListWithField.
 */
public class OfferFragment extends Fragment implements View.OnClickListener,
		RechargeFragment.OnRechargeListener,
		CustomListFragment.ItemCallback,
		CustomListFragment.SelectionCallback,
		DatacardFragment.OnDatacardListener,
		LandlineFragment.OnLandlineListener,
		MetroRechargeFragment.OperatorSelectionCallback, RechargeHost, OperatorPicker {

	public Callback mainHost;
	/**
	 * True only between onResume and onPause of this fragment.
	 */
	public boolean resumed;

	/**
	 * Emptied in onCreateView just before the dashboard request is sent, but only when the device
	 * is online.
	 */
	public ArrayList<ShortcutItem> shortcuts = new ArrayList<>();
	public ArrayList<DashboardGridItem> utilities = new ArrayList<>();

	/**
	 * Each of these holds the instance made by the latest openService call for that service; a new
	 * instance is made on every tap, replacing the earlier one.
	 */
	public RechargeFragment rechargeFragment;
	public ElectricityFragment electricityFragment;
	public DthFragment dthFragment;
	public DatacardFragment datacardFragment;
	public GasBillFragment gasFragment;
	public LandlineFragment landlineFragment;
	public BroadbandBillFragment broadbandFragment;
	public WaterBillFragment waterFragment;
	public CreditCardFragment creditCardFragment;
	public GooglePlayFragment googlePlayFragment;
	public InsuranceFragment insuranceFragment;
	public MetroRechargeFragment metroFragment;
	public IrctcFragment irctcFragment;
	public ChallanFragment challanFragment;
	public VoterEnrollmentFragment newVoterFragment;
	public AadhaarPanLinkFragment aadhaarPanLinkFragment;
	public DrivingLicenceFragment drivingLicenceFragment;
	public PassportFragment passportFragment;
	public PanCardUtiFragment panUtiFragment;
	public IfscVerificationFragment ifscFragment;
	public PanCardVerificationFragment panVerificationFragment;
	public BankAccountFragment bankAccountFragment;
	public UdyogAadhaarFragment udyogFragment;
	public FoodEnrolmentFragment foodEnrolmentFragment;
	public IncomeCertificateFragment incomeCertificateFragment;
	public CastCertificateFragment castCertificateFragment;
	public DomicileFragment domicileFragment;
	public CustomListFragment customListFragment;
	public AddMoneyFragment addMoneyFragment;
	public BeneficiaryFragment moveToBankFragment;
	public FastTagRechargeFragment fastagFragment;
	public CableTvFragment hathwayFragment;
	public HelpSupportFragment supportFragment;
	public AboutUsFragment aboutUsFragment;
	public VoterStatusFragment voterStatusFragment;
	public UpdateVoterFragment updateVoterFragment;
	public PanNsdlFragment panNsdlFragment;
	public GstFragment gstFragment;
	public ProfileFragment profileFragment;
	public WalletFragment walletFragment;
	public CartFragment cartFragment;

	/**
	 * Latest coming soon dialog; its OK button dismisses through this field, so it must point at
	 * the dialog being shown.
	 */
	public AlertDialog alertDialog;
	public ImageView commingSoonGif;
	/* ============================= Views ============================== */
	public ScrollView scrollView;
	public LinearLayout linearLayoutOne,linearLayoutTwo,linearLayoutThree;
	public RelativeLayout relativeLayoutFour,relativeLayoutFive;
	public RecyclerView utilityGridOne,utilityGridTwo,utilityGridThree,utilityGridFour,utilityGridFive,
			shortcutMenuOne,shortcutMenuTwo,shortcutMenuThree,shortcutMenuFour,shortcutMenuFive;
	public Dialog dialog;
	public String[] shortcutNames;
	public String[] utilityNames;
	public String[] utilityIcons;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

	}
	public TextView utilitiesTitle;

	public String lastShortcut = "", lastUtility = "";
	public ShortcutAdapter shortcutAdapter;
	public UtilityAdapter utilityAdapter;
	public Intent intent;
	public String[] dashboardNames;
	public String[] dashboardIcons;
	/**
	 * rechargeType and serviceType start empty and change only when a child form calls
	 * setRechargeType or setServiceType.
	 */
	public String offerStatus = "";
	public String themeStatus = "";
	public String rechargeType = "";
	public String serviceType = "";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialog = new Dialog(getActivity());
		// Only an online device sends the offer request; offline, a toast is shown and this code
		// makes no later attempt.
		if (AepsApiHelper.isOnline(getActivity())) {
			String url = "http://app.offers-api.example/designapi.aspx?ClientIDs=";
			String offerUrl = url+ "YOUR_CLIENT_ID"+"&type=offer";
			// The JSON array response goes to OfferPopupListener and failures go to
			// OfferNoOpErrorListener, both holding this fragment.
			JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, offerUrl, null,
					new OfferPopupListener(this), new OfferNoOpErrorListener(this));
			// A new request queue is built for this one request rather than shared with the
			// dashboard request.
			RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getActivity());

			// 60000 ms timeout, one retry and a backoff multiplier of 1, so the retry also waits
			// 60 s; a dead server reaches the error listener after about 120 s.
			jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
			requestQueue.add(jsonArrayRequest);
		} else {
			Toast.makeText(getContext(), getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_offer, container, false);
		scrollView = view.findViewById(R.id.scroll_view_offer);
		utilitiesTitle = view.findViewById(R.id.txt_utilities_title);
		linearLayoutOne = view.findViewById(R.id.linear_layout_one);
		linearLayoutTwo = view.findViewById(R.id.linear_layout_two);
		linearLayoutThree = view.findViewById(R.id.linear_layout_three);
		relativeLayoutFour = view.findViewById(R.id.relative_layout_four);
		relativeLayoutFive = view.findViewById(R.id.relative_layout_five);
		utilityGridOne = view.findViewById(R.id.utility_grid_one);
		utilityGridTwo = view.findViewById(R.id.utility_grid_two);
		utilityGridThree = view.findViewById(R.id.utility_grid_three);
		utilityGridFour = view.findViewById(R.id.utility_grid_four);
		utilityGridFive = view.findViewById(R.id.utility_grid_five);
		shortcutMenuOne = view.findViewById(R.id.shortcut_menu_one);
		shortcutMenuTwo = view.findViewById(R.id.shortcut_menu_two);
		shortcutMenuThree = view.findViewById(R.id.shortcut_menu_three);
		shortcutMenuFour = view.findViewById(R.id.shortcut_menu_four);
		shortcutMenuFive = view.findViewById(R.id.shortcut_menu_five);

		// the block of the current login type is shown; DashboardCallback fills its grid
		View[] blocks = {linearLayoutOne, linearLayoutTwo, linearLayoutThree, relativeLayoutFour, relativeLayoutFive};
		RecyclerView[] grids = {utilityGridOne, utilityGridTwo, utilityGridThree, utilityGridFour, utilityGridFive};
		// Every grid gets a 4-column layout manager even when its block stays hidden; block i is
		// made visible when loginType equals i + 1 ignoring case, so loginType "3" shows
		// linearLayoutThree, and blocks that do not match keep the visibility set in the layout.
		for (int i = 0; i < grids.length; i++) {
			grids[i].setLayoutManager(new GridLayoutManager(getActivity(), 4));
			if (AepsApiHelper.loginType.equalsIgnoreCase(String.valueOf(i + 1))) {
				blocks[i].setVisibility(View.VISIBLE);
			}
		}
		// One list fragment is made per view and reused by both openBottomList and
		// openListWithField, whose resumed flag tells whether it is on screen.
		customListFragment = new CustomListFragment();

		if (AepsApiHelper.isOnline(getActivity())) {
			shortcuts.clear();
			// Unlike the offer request in onCreate, this one is sent from onCreateView, so it runs
			// again each time the view is rebuilt.
			String dashboardUrl = "http://app.api.example/servicesapi.aspx?ClientIDs=" + "YOUR_CLIENT_ID" + "&type=RetailerDeshboard";
			JsonObjectRequest dashboardRequest = new JsonObjectRequest(Request.Method.GET, dashboardUrl, null,
					new DashboardCallback(this), new OfferNoOpErrorListener(this));
			// Same retry policy as the offer request: 60 s per attempt, one retry.
			dashboardRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
			Volley.newRequestQueue(getActivity()).add(dashboardRequest);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
	}

	/**
	 * Opens the screen of a service tile by its name; a service without a screen shows the coming
	 * soon dialog.
	 */
	public void openService(String name) {
		// Names are compared ignoring case and the first match wins; the name is also used as the
		// fragment tag and back-stack entry name.
		if (name.equalsIgnoreCase("Mobile Recharge")) {
			rechargeFragment = new RechargeFragment();
			// Forms that call back into this fragment get their host, pickerHost or callback field
			// set before the transaction, so the link exists when the form starts.
			rechargeFragment.host = this;
			replaceUiFragment(rechargeFragment, name);
		} else if (name.equalsIgnoreCase("DTH")) {
			dthFragment = new DthFragment();
			replaceUiFragment(dthFragment, name);
		} else if (name.equalsIgnoreCase("Datacard")) {
			datacardFragment = new DatacardFragment();
			datacardFragment.pickerHost = this;
			replaceUiFragment(datacardFragment, name);
		} else if (name.equalsIgnoreCase("Landline")) {
			landlineFragment = new LandlineFragment();
			landlineFragment.host = this;
			replaceUiFragment(landlineFragment, name);
		} else if (name.equalsIgnoreCase("Electricity")) {
			electricityFragment = new ElectricityFragment();
			replaceUiFragment(electricityFragment, name);
		} else if (name.equalsIgnoreCase("Gas")) {
			gasFragment = new GasBillFragment();
			replaceUiFragment(gasFragment, name);
		} else if (name.equalsIgnoreCase("Broadband")) {
			broadbandFragment = new BroadbandBillFragment();
			replaceUiFragment(broadbandFragment, name);
		} else if (name.equalsIgnoreCase("Water")) {
			waterFragment = new WaterBillFragment();
			replaceUiFragment(waterFragment, name);
		} else if (name.equalsIgnoreCase("Credit Card")) {
			creditCardFragment = new CreditCardFragment();
			replaceUiFragment(creditCardFragment, name);
		} else if (name.equalsIgnoreCase("Metro")) {
			metroFragment = new MetroRechargeFragment();
			metroFragment.callback = this;
			replaceUiFragment(metroFragment, name);
		} else if (name.equalsIgnoreCase("Fastag")) {
			fastagFragment = new FastTagRechargeFragment();
			replaceUiFragment(fastagFragment, name);
		} else if (name.equalsIgnoreCase("Cable TV")) {
			hathwayFragment = new CableTvFragment();
			replaceUiFragment(hathwayFragment, name);
		} else if (name.equalsIgnoreCase("New Voter")) {
			newVoterFragment = new VoterEnrollmentFragment();
			replaceUiFragment(newVoterFragment, name);
		} else if (name.equalsIgnoreCase("Update Voter")) {
			updateVoterFragment = new UpdateVoterFragment();
			replaceUiFragment(updateVoterFragment, name);
		} else if (name.equalsIgnoreCase("Driving Licence")) {
			drivingLicenceFragment = new DrivingLicenceFragment();
			replaceUiFragment(drivingLicenceFragment, name);
		} else if (name.equalsIgnoreCase("Passport")) {
			passportFragment = new PassportFragment();
			replaceUiFragment(passportFragment, name);
		} else if (name.equalsIgnoreCase("PAN UTI")) {
			panUtiFragment = new PanCardUtiFragment();
			replaceUiFragment(panUtiFragment, name);
		} else if (name.equalsIgnoreCase("PAN NSDL")) {
			panNsdlFragment = new PanNsdlFragment();
			replaceUiFragment(panNsdlFragment, name);
		} else if (name.equalsIgnoreCase("PAN Verification")) {
			panVerificationFragment = new PanCardVerificationFragment();
			replaceUiFragment(panVerificationFragment, name);
		} else if (name.equalsIgnoreCase("IFSC Verification")) {
			ifscFragment = new IfscVerificationFragment();
			replaceUiFragment(ifscFragment, name);
		} else if (name.equalsIgnoreCase("Udyog Aadhaar")) {
			udyogFragment = new UdyogAadhaarFragment();
			replaceUiFragment(udyogFragment, name);
		} else if (name.equalsIgnoreCase("Income Certificate")) {
			incomeCertificateFragment = new IncomeCertificateFragment();
			replaceUiFragment(incomeCertificateFragment, name);
		} else if (name.equalsIgnoreCase("Caste Certificate")) {
			castCertificateFragment = new CastCertificateFragment();
			replaceUiFragment(castCertificateFragment, name);
		} else if (name.equalsIgnoreCase("Food Licence")) {
			// This form is not kept in a field, so nothing here can reach it after it is shown.
			replaceUiFragment(new LicenseVerificationFragment(), name);
		} else if (name.equalsIgnoreCase("Add Money")) {
			addMoneyFragment = new AddMoneyFragment();
			replaceUiFragment(addMoneyFragment, name);
		} else if (name.equalsIgnoreCase("Move To Bank")) {
			moveToBankFragment = new BeneficiaryFragment();
			replaceUiFragment(moveToBankFragment, name);
		} else if (name.equalsIgnoreCase("Money Transfer")) {
			// Money Transfer and AEPS open whole activities instead of a form in uiContainer,
			// reusing the intent field.
			intent = new Intent(getActivity(), MoneyTransferActivity.class);
			startActivity(intent);
		} else if (name.equalsIgnoreCase("AEPS")) {
			intent = new Intent(getActivity(), AEPSActivity.class);
			startActivity(intent);
		} else {
			// Any name not matched above, including an empty one, lands here.
			showCommingSoonDialog();
		}
	}

	@Override
	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}

	@Override
	public void showSelectionList(String[] items, String field) {
		// Lists asked for by a form go through the same path as openOperatorList below.
		openListWithField(items, field);
	}

	@Override
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	@Override
	public void openOperatorList(String[] items, String field) {
		openListWithField(items, field);
	}

	/**
	 * A pick in the list opened by openListWithField goes to the form on screen.
	 */
	@Override
	public void onListItemSelected(int position) {
		// The pick is routed by the type of the fragment now in uiContainer; if none of these
		// three forms is there, the position is dropped.
		Fragment shown = getActivity().getSupportFragmentManager().findFragmentById(R.id.uiContainer);
		if (shown instanceof RechargeFragment) {
			((RechargeFragment) shown).onPicked(position);
		} else if (shown instanceof DatacardFragment) {
			((DatacardFragment) shown).onPicked(position);
		} else if (shown instanceof LandlineFragment) {
			((LandlineFragment) shown).onPicked(position);
		}
	}

	@Override
	public void onBottomItemSelected(int type, String item) {
		// Only type 6 is handled, and only after openService has made a metro form; the chosen
		// text is written straight into its operator view.
		if (type == 6 && metroFragment != null) {
			metroFragment.selectOperatorView.setText(item);
		}
	}

	/**
	 * replace removes whatever fragment is in uiContainer, and the tagged back-stack entry lets
	 * back restore it with the pop animations; commit only schedules the change, and like any
	 * commit it throws IllegalStateException once the activity state has been saved.
	 */
	public void replaceUiFragment(Fragment fragment, String tag) {
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
		transaction.replace(R.id.uiContainer, fragment, tag);
		transaction.addToBackStack(tag);
		transaction.commit();
	}

	public interface Callback {



	}


	/**
	 * When the list is already showing, the back press pops it and the method calls itself, so the
	 * list is shown again with the new type instead of stacking a second copy.
	 */
	public void openBottomList(int type) {
		// an open list is closed first, then shown again
		if (customListFragment.resumed) {
			getActivity().onBackPressed();
			openBottomList(type); }
			else {
				FragmentTransaction transaction = getActivity().getSupportFragmentManager()
						.beginTransaction();
				transaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
				// type and itemCallback are set on the reused instance before it is committed, so
				// the list reads them when it is created.
				customListFragment.type = type;
				customListFragment.itemCallback = this;
				transaction.replace(R.id.bottomContainer, customListFragment, "CustomList");
				// The entry has no name, so one back press closes the list and shows the
				// container's earlier content.
				transaction.addToBackStack(null);
				transaction.commit();
			}
		}


	/**
	 * Same close-and-reopen approach as openBottomList, but the items arrive through arguments and
	 * the pick comes back through onListItemSelected.
	 */
	public void openListWithField(String[] list, String field) {
		if (customListFragment.resumed) {
			getActivity().onBackPressed();
			openListWithField(list, field);
		} else {
			// The list reads the keys "list" and "field" from these arguments.
			Bundle bundle = new Bundle();
			bundle.putStringArray("list", list);
			bundle.putString("field", field);

			FragmentTransaction transaction = getActivity().getSupportFragmentManager()
					.beginTransaction();
			transaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
			// type is reset to 0 so a type left by openBottomList does not carry into this list
			// mode.
			customListFragment.type = 0;
			customListFragment.setArguments(bundle);
			customListFragment.selectionCallback = this;
			transaction.replace(R.id.bottomContainer, customListFragment, "CustomList");
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}

	/**
	 * Builds a new dialog on each call; it is not cancelable, so only the OK button closes it.
	 */
	public void showCommingSoonDialog() {
		// Inflated with no parent because the dialog supplies its own window.
		View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.comming_soon_dialog_layout, null);
		Button btnOk = dialogView.findViewById(R.id.btn_ok);
		commingSoonGif = dialogView.findViewById(R.id.gif_img_comming_soon);
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
		AlertDialog comingSoonDialog;
		comingSoonDialog = builder.setView(dialogView).setCancelable(false).create();
		alertDialog = comingSoonDialog;
		comingSoonDialog.show();
      // initialze the comming soon gif image :-


			Glide.with(getActivity()).load(R.drawable.comming_soon_img).into(commingSoonGif);

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses through the field, which holds the dialog built by the latest call.
				alertDialog.dismiss();
			}
		});


	}



	/**
	 * The BROWSABLE category limits the handlers to apps that accept links; startActivity throws
	 * ActivityNotFoundException when no app can open the URL.
	 */
	public void openUrl(String url) {
		Intent urlIntent = new Intent();
		urlIntent.setAction(Intent.ACTION_VIEW);
		urlIntent.addCategory(Intent.CATEGORY_BROWSABLE);
		urlIntent.setData(Uri.parse(url));
		startActivity(urlIntent);
	}

	@Override
	public void onClick(View v) {
		new AnimatorSet();
		getActivity().getSupportFragmentManager();
		v.getId();
	}


}
