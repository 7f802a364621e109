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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.dralatro.pridemoney.R;

import java.util.ArrayList;

import app.distributor.adapters.ShortcutAdapter;
import app.distributor.adapters.UtilityAdapter;
import app.distributor.model.DashboardGridItem;
import app.distributor.model.ShortcutItem;
import app.aeps.util.AepsApiHelper;

public class OfferFragment extends Fragment implements View.OnClickListener,
		RechargeFragment.OnRechargeListener,
		CustomListFragment.ItemCallback,
		CustomListFragment.SelectionCallback,
		DatacardFragment.OnDatacardListener,
		LandlineFragment.OnLandlineListener,
		MetroRechargeFragment.OperatorSelectionCallback {

	public Callback mainHost;
	public boolean resumed;

	public ArrayList<ShortcutItem> shortcuts = new ArrayList<>();
	public ArrayList<DashboardGridItem> utilities = new ArrayList<>();

	public RechargeFragment rechargeFragment;
	public ElectricityFragment electricityFragment;
	public DthFragment dthFragment;
	public DatacardFragment datacardFragment;
	public AddressFormFragment gasFragment;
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
	public RegistrationStepFragment udyogFragment;
	public FoodEnrolmentFragment foodEnrolmentFragment;
	public IncomeCertificateFragment incomeCertificateFragment;
	public CastCertificateFragment castCertificateFragment;
	public DomicileFragment domicileFragment;
	public CustomListFragment customListFragment;
	public AddMoneyFragment addMoneyFragment;
	public BeneficiaryFragment moveToBankFragment;
	public FastTagRechargeFragment fastagFragment;
	public ParentFragment hathwayFragment;
	public HelpSupportFragment supportFragment;
	public AboutUsFragment aboutUsFragment;
	public VoterStatusFragment voterStatusFragment;
	public UpdateVoterFragment updateVoterFragment;
	public PanNsdlFragment panNsdlFragment;
	public GstFragment gstFragment;
	public ProfileFragment profileFragment;
	public WalletFragment walletFragment;
	public CartFragment cartFragment;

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

	/**
	 * Both start empty rather than null, so string comparisons work before any pick.
	 */
	public String lastShortcut = "", lastUtility = "";
	public ShortcutAdapter shortcutAdapter;
	public UtilityAdapter utilityAdapter;
	public Intent intent;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The offer request is sent once per creation and only when online; offline shows a toast
		// and does not try again later.
		if (AepsApiHelper.isOnline(getActivity())) {
			String url = "http://app.offers-api.example/designapi.aspx?ClientIDs=";
			String str = url+ "YOUR_CLIENT_ID"+"&type=offer";
			// The JSON array response goes to OfferPopupListener and failures go to
			// ConfirmationListener, both holding this fragment.
			JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, str, null,
					new OfferPopupListener(this), new ConfirmationListener(this));
			RequestQueue requestQueue = b.x.t.k0(getActivity());

			// The request waits 60 s, then retries once; Volley adds timeout times the multiplier
			// 1, so the retry waits 120 s, up to 3 minutes in all.
			jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
			requestQueue.add(jsonArrayRequest);
		} else {
			Toast.makeText(getContext(), getResources().getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * The tag names both the fragment and its back stack entry, so a back press pops this screen
	 * and it can be looked up by tag.
	 */
	public void replaceUiFragment(Fragment fragment, String tag) {
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		// The enter and exit animations run on commit, and the pop pair runs on back.
		transaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
		transaction.replace(R.id.uiContainer, fragment, tag);
		transaction.addToBackStack(tag);
		transaction.commit();
	}

	public interface Callback {



	}


	/**
	 * customListFragment must be set before this is called. The recursion ends only once the back
	 * press leaves its resumed flag false.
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
				// Type and callback are set on the shared instance before the replace, so the list
				// sees them when it is shown.
				customListFragment.type = type;
				customListFragment.itemCallback = this;
				transaction.replace(R.id.bottomContainer, customListFragment, "CustomList");
				// A null back stack name lets the next back press close the bottom list.
				transaction.addToBackStack(null);
				transaction.commit();
			}
		}


	/**
	 * Opens the shared list in type 0 with the given entries and field name. Picks are reported
	 * through selectionCallback, not itemCallback.
	 */
	public void openListWithField(String[] list, String field) {
		if (customListFragment.resumed) {
			getActivity().onBackPressed();
			openListWithField(list, field);
		} else {
			Bundle bundle = new Bundle();
			bundle.putStringArray("list", list);
			bundle.putString("field", field);

			FragmentTransaction transaction = getActivity().getSupportFragmentManager()
					.beginTransaction();
			transaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
			customListFragment.type = 0;
			// Arguments replace any earlier bundle, so stale list entries are not kept.
			customListFragment.setArguments(bundle);
			customListFragment.selectionCallback = this;
			transaction.replace(R.id.bottomContainer, customListFragment, "CustomList");
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}

	public void showCommingSoonDialog() {
		View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.comming_soon_dialog_layout, null);
		Button btnOk = dialogView.findViewById(R.id.btn_ok);
		commingSoonGif = dialogView.findViewById(R.id.gif_img_comming_soon);
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
		AlertDialog alertDialog1;
		// The dialog cannot be cancelled, so the OK button is the only way to close it.
		alertDialog1 = builder.setView(dialogView).setCancelable(false).create();
		alertDialog = alertDialog1;
		alertDialog1.show();
      // initialze the comming soon gif image :-


			Glide.with(getActivity()).load(R.drawable.comming_soon_img).into(commingSoonGif);

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});


	}



	/**
	 * CATEGORY_BROWSABLE limits matches to activities that accept browsable links. startActivity
	 * throws ActivityNotFoundException when no app handles the URL.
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
