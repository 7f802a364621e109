/*
 * Runs the distributor dashboard: onCreate sets up the banner slider, a four-column services grid
 * and a horizontal shortcuts row, then sends Volley GET requests for banners, service tiles, news
 * and shortcuts, whose listener objects fill those views when the responses arrive. A tap on a
 * grid tile, a shortcut or a boom menu button becomes a title string that picks a fragment.
 * showFragment puts that fragment into the frame_distributer container and records it on the back
 * stack under that same string. Every tap first looks that tag up, so a screen that is already
 * present is handed to AppUtils.popBackStack rather than added again. onBackPressed and the Home
 * button unwind the back stack, and logout clears the stored session keys and restarts at
 * FirstActivity.
 */
package com.dralatro.pridemoney.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import app.common.AppUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nightonke.boommenu.OnBoomListener;
import com.smarteist.autoimageslider.SliderAnimations;
import app.activity.callbacks.DashboardTilesLoader;
import app.activity.callbacks.DashboardVisibilityLoader;
import app.activity.callbacks.DashboardShortcutsErrorListener;
import app.activity.callbacks.DashboardTilesErrorListener;
import adapters.DashboardGridAdapter;
import adapters.DashboardTileAdapter;
import adapters.SliderAdapter;
import app.distributor.ui.AboutUsFragment;
import app.distributor.ui.AddMoneyFragment;
import app.distributor.ui.AddMoneyReportFragment;
import app.distributor.ui.AddSelfBankFragment;
import app.distributor.ui.AddSelfTokenFragment;
import app.distributor.ui.AddTokenFragment;
import app.distributor.ui.DeactiveMemberFragment;
import app.distributor.ui.DistributorLoginHistoryFragment;
import app.distributor.ui.DistributorMemberFragment;
import app.distributor.ui.DistributorNewRegistrationFragment;
import app.distributor.ui.DistributorProfileFragment;
import app.distributor.ui.DistributorTokenDetailFragment;
import app.distributor.ui.FundRequestFragment;
import app.distributor.ui.RetailerFundRequestFragment;
import app.distributor.ui.MyFundRequestFragment;
import app.distributor.ui.FundTransferFragment;
import app.distributor.ui.HelpSupportFragment;
import app.distributor.ui.MemberWalletTransactionFragment;
import app.distributor.ui.MyWalletTransactionFragment;
import app.distributor.ui.SelfTokenReportFragment;
import app.distributor.ui.TokenReportFragment;
import app.aeps.util.AepsApiHelper;
import app.aeps.util.ColorPalette;
import app.wallet.core.util.LogoutResponseListener;
import app.wallet.core.util.LogoutErrorListener;
import app.wallet.core.util.NewsResponseListener;
import app.wallet.core.util.NewsErrorListener;
import app.wallet.core.util.BannerResponseListener;
import app.wallet.core.util.BannerErrorListener;
import app.wallet.core.model.DashboardTileItem;
import app.wallet.core.model.DashboardGridItem;
import app.distributor.api.ApiConfig;

import com.nightonke.boommenu.BoomMenuButton;
import com.smarteist.autoimageslider.SliderView;
import com.dralatro.pridemoney.R;

import java.util.ArrayList;
import java.util.Objects;
import com.android.volley.toolbox.JsonArrayRequest;

/**
 * All state sits in public fields, so the listener objects that receive this activity in onCreate
 * can reach the views, adapters and title arrays directly.
 */
public class MainDistributerActivity extends PaymentHostActivity {
    /**
     * Set in onCreate before anything else can run. logout removes the session keys from it, so it
     * must not be null when logout is called.
     */
    public SharedPreferences prefs;

    /**
     * Shows the name of the current screen. Every navigation branch rewrites it, and onBackPressed
     * resets it to AepsApiHelper.appTitle.
     */
    public TextView titleText;
    public CardView sliderCard;
    public TextView walletBalanceText;
    public TextView totalTokenText;
    public TextView newsText;
    public SliderView imageSlider;
    /**
     * Created empty in onCreate and shared with BannerResponseListener, which also receives
     * sliderCard.
     */
    public SliderAdapter sliderAdapter;

    public RecyclerView servicesRecycler;
    public RecyclerView shortcutRecycler;
    public DashboardGridAdapter shortcutAdapter;

    /**
     * Both lists start empty rather than null, so they can be read safely before any dashboard
     * response has arrived.
     */
    public ArrayList<DashboardTileItem> tileItems = new ArrayList<>();
    public ArrayList<DashboardGridItem> shortcutItems = new ArrayList<>();
    public DashboardTileAdapter tileAdapter;

    /**
     * Each field holds the last instance created for its screen. A new instance is assigned
     * whenever its tag is not found, so a field can still point at a fragment that has since been
     * popped off the back stack.
     */
    public DistributorMemberFragment myMemberFragment;
    public DistributorProfileFragment myProfileFragment;
    public DistributorNewRegistrationFragment newRegistrationFragment;
    public DeactiveMemberFragment deactiveMemberFragment;
    public MyWalletTransactionFragment walletTransactionFragment;
    public MemberWalletTransactionFragment memberWalletFragment;
    /**
     * Both the "All Wallet Request" and "Retailer Fund Request" taps assign this field, so it
     * holds whichever of the two was created last.
     */
    public RetailerFundRequestFragment walletRequestFragment;
    public FundRequestFragment fundRequestFragment;
    public MyFundRequestFragment myFundRequestFragment;
    public FundTransferFragment fundTransferFragment;
    public AddSelfBankFragment addSelfBankFragment;
    public DistributorLoginHistoryFragment loginHistoryFragment;
    public DistributorTokenDetailFragment tokenDetailFragment;
    public TokenReportFragment tokenReportFragment;
    public AddTokenFragment addTokenFragment;
    public SelfTokenReportFragment selfTokenReportFragment;
    public AddMoneyFragment addMoneyFragment;
    public AddMoneyReportFragment addMoneyReportFragment;
    public AddSelfTokenFragment addSelfTokenFragment;
    public AboutUsFragment aboutUsFragment;
    public HelpSupportFragment helpFragment;

    /**
     * serviceTitles is indexed by the adapter position of the tapped tile, so it must hold one
     * entry per tile, in tile order, before the grid gets a tap. If it is null or shorter than the
     * tile count, the lookup in the touch listener throws.
     */
    public String[] serviceTitles;
    public String[] serviceIcons;
    /**
     * Same rule for the shortcut row: position n of shortcutRecycler reads shortcutTitles[n], so
     * the array must be filled and aligned before the row is tapped.
     */
    public String[] shortcutTitles;

    /**
     * Starts at 0, so the first back press on an empty back stack always shows the exit hint,
     * because the current time minus 0 is far above 2000.
     */
    public long lastBackPressTime = 0;
    /**
     * Filled in onCreate from AepsApiHelper.userType. It stays empty when the user type matches
     * none of the three known values, and the services URL then ends in "type=".
     */
    public String dashboardType = "";

    /**
     * The order of steps matters: views are looked up and adapters and layout managers attached
     * first, because the listeners created later are handed those views and adapters and may run
     * as soon as a response arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_distributer);

        // A fixed file name opened in private mode. logout removes the session keys from this same
        // file.
        prefs = getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE);

        titleText = findViewById(R.id.txt_app_name_distributer);
        sliderCard = findViewById(R.id.cv_slider_mainActivityDistributer);
        walletBalanceText = findViewById(R.id.txt_wallet_balance_distributer);
        totalTokenText = findViewById(R.id.txt_tottal_token_distributer);
        newsText = findViewById(R.id.txt_news);
        imageSlider = findViewById(R.id.sliderView);
        servicesRecycler = findViewById(R.id.recycler_view_distributer_services);
        shortcutRecycler = findViewById(R.id.recyclerView_shortcut_menu_distributer);
        FrameLayout frameLayout = findViewById(R.id.frame_distributer);

        // The title starts as the app title held by AepsApiHelper; onBackPressed restores the same
        // value.
        titleText.setText(AepsApiHelper.appTitle);

        // The adapter is attached while still empty. Banner data reaches it only through
        // BannerResponseListener, which receives this adapter and sliderCard.
        sliderAdapter = new SliderAdapter(this);
        imageSlider.setSliderAdapter(sliderAdapter);
        imageSlider.setIndicatorAnimation(com.smarteist.autoimageslider.IndicatorAnimations.THIN_WORM);
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSlider.setAutoCycleDirection(0);
        imageSlider.setIndicatorSelectedColor(Color.WHITE);
        imageSlider.setIndicatorUnselectedColor(Color.BLACK);
        // Each slide stays for three seconds while auto-cycling is on.
        imageSlider.setScrollTimeInSec(3);
        imageSlider.setAutoCycle(true);
        // restart the slider's auto-cycle timer
        imageSlider.mHandler.removeCallbacks(imageSlider);
        imageSlider.mHandler.postDelayed(imageSlider, imageSlider.mScrollTimeInMillis);

        // setHasFixedSize tells RecyclerView that changes to the items do not change its own size,
        // so adapter updates skip a relayout of the list itself. Four columns means, for example,
        // that 10 tiles show as rows of 4, 4 and 2.
        servicesRecycler.setHasFixedSize(true);
        servicesRecycler.setLayoutManager(new GridLayoutManager(this, 4));

        shortcutRecycler.setHasFixedSize(true);
        // Horizontal and not reversed, so the first shortcut sits at the left edge.
        LinearLayoutManager shortcutLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        shortcutRecycler.setLayoutManager(shortcutLinearLayoutManager);

        // Connectivity is checked separately for each request, so being offline skips only the
        // request inside that branch. Later blocks check again on their own.
        if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
            // An empty memberId is treated as "no member session": the banner request is skipped
            // and the user is sent to FirstActivity instead.
            if (!AepsApiHelper.memberId.equalsIgnoreCase("")) {
                // The query string is built from AepsApiHelper's mobile number, tpass and project
                // id, appended in the order MobileNo, Tpass, Projectid.
                String bannerUrl =
                        new StringBuilder()
                                .append(ApiConfig.baseUrl + "distibutorbanner?")
                                .append("MobileNo=")
                                .append(AepsApiHelper.mobileNo)
                                .append("&Tpass=")
                                .append(AepsApiHelper.tpass)
                                .append("&Projectid=")
                                .append(AepsApiHelper.projectId)
                                .toString();

                // The response listener is given sliderCard and sliderAdapter, so banner results
                // go straight into the slider without passing through this activity.
                BannerResponseListener bannerResponseListener = new BannerResponseListener(sliderCard, sliderAdapter);
                BannerErrorListener bannerErrorListener = new BannerErrorListener();

                JsonObjectRequest bannerRequest;
                bannerRequest = new JsonObjectRequest(Request.Method.GET,
                        bannerUrl,
                        null,
                        bannerResponseListener,
                        bannerErrorListener
                );
                // Volley.newRequestQueue creates and starts a new queue with its own dispatcher
                // threads. Each request in this class gets its own queue rather than sharing one.
                RequestQueue bannerRequestQueue = Volley.newRequestQueue(this);
                // Volley's DefaultRetryPolicy: a 60000 ms first timeout, at most 1 retry, backoff
                // multiplier 1.0. The retry's timeout grows by timeout × multiplier, so it gets
                // 60000 + 60000 × 1.0 = 120000 ms, and a request can take about three minutes
                // before the error listener runs.
                bannerRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                bannerRequestQueue.add(bannerRequest);
            } else {
                // NEW_TASK together with CLEAR_TASK replaces the whole task with FirstActivity.
                // onCreate does not return here, so the services, news and shortcuts setup below
                // still runs.
                Intent intent = new Intent(MainDistributerActivity.this, FirstActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } else {
            // Offline only shows a toast; the screen stays up and the later blocks make their own
            // online checks.
            AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
        }

        if(AepsApiHelper.isOnline(this)) {
            // Matching ignores case: "distributor" and "DISTRIBUTOR" both give
            // "DistributorDeshboard". These type strings are sent to the server exactly as
            // written.
            if(AepsApiHelper.userType.equalsIgnoreCase("Distributor")){
                dashboardType = "DistributorDeshboard";
            }else if(AepsApiHelper.userType.equalsIgnoreCase("Master Distributor")){
                dashboardType = "MasterDeshboard";
            }else if(AepsApiHelper.userType.equalsIgnoreCase("State Head")){
                dashboardType = "StateDeshboard";
            }

            // Unlike the banner and news URLs, this one does not start with ApiConfig.baseUrl;
            // only the dashboardType value changes from user to user.
            String servicesUrl =
                    new StringBuilder()
                            .append("http://portal.example/servicesapi.aspx?ClientIDs=YOUR_CLIENT_ID&type=")
                            .append(dashboardType).toString();

            // Both listeners receive this activity, so what they do with the tile response happens
            // outside this method, through the activity's public fields.
            DashboardTilesLoader servicesLoader = new DashboardTilesLoader(this);
            DashboardTilesErrorListener servicesErrorListener = new DashboardTilesErrorListener(this);

            JsonObjectRequest servicesRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    servicesUrl,
                    null,
                    servicesLoader,
                    servicesErrorListener
            );
            RequestQueue servicesRequestQueue = Volley.newRequestQueue(this);
            servicesRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            servicesRequestQueue.add(servicesRequest);
        } else {
            AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, this, Toast.LENGTH_SHORT);
        }

        // Runs whether or not the device is online, and is not tied to any of the request blocks
        // around it.
        AepsApiHelper.updateDistributerWallet(MainDistributerActivity.this);

        // The news listener is built from this final copy of newsText.
        final TextView newsView = newsText;

        if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
            // The URL adds only the project id. Unlike the banner and logout requests, no mobile
            // number or tpass is sent.
            String newsUrl =
                    new StringBuilder()
                            .append(ApiConfig.baseUrl + "News?")
                            .append("&Projectid=")
                            .append(AepsApiHelper.projectId)
                            .toString();

            NewsResponseListener newsResponseListener = new NewsResponseListener(newsView);
            NewsErrorListener newsErrorListener = new NewsErrorListener();

            // JsonArrayRequest expects a JSON array at the top level, unlike the banner and
            // services requests, which parse a JSON object. In Volley, a body that fails to parse
            // as the expected type is passed to the error listener.
            JsonArrayRequest newsRequest = new JsonArrayRequest(Request.Method.GET,
                    newsUrl,
                    null,
                    newsResponseListener,
                    newsErrorListener
            );
            RequestQueue newsRequestQueue = Volley.newRequestQueue(this);
            newsRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            newsRequestQueue.add(newsRequest);
        } else {
            AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, this, Toast.LENGTH_SHORT);
        }

        // Master Distributor and State Head share the "Stateshortcut" type. Any other user type
        // leaves it empty, and the URL then ends in "type=".
        String shortcutsType = "";

        if (AepsApiHelper.userType.equalsIgnoreCase("Distributor")) {
            shortcutsType = "Distibutershortcut";
        } else if (AepsApiHelper.userType.equalsIgnoreCase("Master Distributor") || AepsApiHelper.userType.equalsIgnoreCase("State Head")) {
            shortcutsType = "Stateshortcut";
        }

        String shortcutsUrl =
                new StringBuilder()
                        .append("http://portal.example/servicesapi.aspx?ClientIDs=YOUR_CLIENT_ID&type=")
                        .append(shortcutsType)
                        .toString();

        // This block has no isOnline check. When offline, the request still goes into the queue,
        // and Volley reports the network failure to shortcutsErrorListener.
        DashboardVisibilityLoader shortcutsLoader = new DashboardVisibilityLoader(this);
        DashboardShortcutsErrorListener shortcutsErrorListener = new DashboardShortcutsErrorListener(this);

        JsonObjectRequest shortcutsRequest = new JsonObjectRequest(Request.Method.GET,
                shortcutsUrl,
                null,
                shortcutsLoader,
                shortcutsErrorListener
        );

        RequestQueue shortcutsRequestQueue = Volley.newRequestQueue(this);
        shortcutsRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        shortcutsRequestQueue.add(shortcutsRequest);

        // Only onSingleTapUp returns true, so the detector's onTouchEvent is true only on the UP
        // event that ends a plain tap. Drags and flings return false and the lists still scroll.
        GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        };

        // A single detector is shared by both RecyclerViews.
        final GestureDetector gestureDetector = new GestureDetector(this, simpleOnGestureListener);

        // Navigation happens in onInterceptTouchEvent: the tap is acted on when it is recognised,
        // and the empty onTouchEvent below receives whatever events follow.
        servicesRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
                // findChildViewUnder returns null when the touch falls between items. Because of
                // the && short-circuit, those events never reach the detector, so a press that
                // starts in a gap cannot become a tap.
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && gestureDetector.onTouchEvent(e)) {
                    // The child's adapter position indexes serviceTitles, so position 5 opens
                    // whatever screen serviceTitles[5] names.
                    int position = recyclerView.getChildPosition(childView);

                    String title = serviceTitles[position].toString();

                    final FragmentManager supportFragmentManager = getSupportFragmentManager();

                    // The match is exact and case-sensitive. A title with no case leaves the
                    // screen as it is, yet the method still returns true and takes the tap.
                    switch (title) {
                        // Every case follows the same steps: check connectivity, look up a
                        // fragment by the tag, set the title, then either create and show a new
                        // fragment or pass the tag to AppUtils.popBackStack. The tag must match
                        // the one given to showFragment exactly, because the lookup and the back
                        // stack entry both use it.
                        case "My Profile":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment myProfileFragmentTmp = supportFragmentManager.findFragmentByTag("My Profile");
                                titleText.setText("My Profile");

                                if (myProfileFragmentTmp == null) {
                                    myProfileFragment = new DistributorProfileFragment();
                                    showFragment(myProfileFragment, "My Profile");
                                } else {
                                    // The fragment is already in the manager, so no second copy is
                                    // created. The same tag is passed to AppUtils.popBackStack.
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "My Profile", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Opens DistributorMemberFragment under the "My Member" tag, following the
                        // same lookup-or-create steps.
                        case "My Member":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment myMemberFragmentTmp = supportFragmentManager.findFragmentByTag("My Member");
                                titleText.setText("My Member");

                                if (myMemberFragmentTmp == null) {
                                    myMemberFragment = new DistributorMemberFragment();
                                    showFragment(myMemberFragment, "My Member");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "My Member", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Opens DeactiveMemberFragment under its own tag; it is offline-gated like
                        // the other screens.
                        case "Deactive Member":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment deactiveMemberFragmentTmp = supportFragmentManager.findFragmentByTag("Deactive Member");
                                titleText.setText("Deactive Member");

                                if (deactiveMemberFragmentTmp == null) {
                                    deactiveMemberFragment = new DeactiveMemberFragment();
                                    showFragment(deactiveMemberFragment, "Deactive Member");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "Deactive Member", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Opens DistributorNewRegistrationFragment under the "New Registration"
                        // tag.
                        case "New Registration":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment newRegistrationFragmentTmp = supportFragmentManager.findFragmentByTag("New Registration");
                                titleText.setText("New Registration");

                                if (newRegistrationFragmentTmp == null) {
                                    newRegistrationFragment = new DistributorNewRegistrationFragment();
                                    showFragment(newRegistrationFragment, "New Registration");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "New Registration", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Uses the tag "My Wallet Transaction". The boom menu's wallet button uses
                        // the tag "My Wallet Transcation", so each path finds only fragments that
                        // it added itself.
                        case "My Wallet Transaction":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment walletTransactionFragmentTmp = supportFragmentManager.findFragmentByTag("My Wallet Transaction");
                                titleText.setText("My Wallet Transaction");

                                if (walletTransactionFragmentTmp == null) {
                                    walletTransactionFragment = new MyWalletTransactionFragment();
                                    showFragment(walletTransactionFragment, "My Wallet Transaction");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "My Wallet Transaction", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Opens MemberWalletTransactionFragment under the "Member Wallet
                        // Transaction" tag.
                        case "Member Wallet Transaction":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment memberWalletFragmentTmp = supportFragmentManager.findFragmentByTag("Member Wallet Transaction");
                                titleText.setText("Member Wallet Transaction");

                                if (memberWalletFragmentTmp == null) {
                                    memberWalletFragment = new MemberWalletTransactionFragment();
                                    showFragment(memberWalletFragment, "Member Wallet Transaction");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "Member Wallet Transaction", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Creates RetailerFundRequestFragment under the tag "All Wallet Request".
                        // The "Retailer Fund Request" case creates the same class under a
                        // different tag, so the two appear as separate back stack entries.
                        case "All Wallet Request":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment walletRequestFragmentTmp = supportFragmentManager.findFragmentByTag("All Wallet Request");
                                titleText.setText("All Wallet Request");

                                if (walletRequestFragmentTmp == null) {
                                    walletRequestFragment = new RetailerFundRequestFragment();
                                    showFragment(walletRequestFragment, "All Wallet Request");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "All Wallet Request", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Same fragment class as "All Wallet Request", but found and popped by
                        // this case's own tag.
                        case "Retailer Fund Request":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment walletRequestFragmentTmp = supportFragmentManager.findFragmentByTag("Retailer Fund Request");
                                titleText.setText("Retailer Fund Request");

                                if (walletRequestFragmentTmp == null) {
                                    walletRequestFragment = new RetailerFundRequestFragment();
                                    showFragment(walletRequestFragment, "Retailer Fund Request");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "Retailer Fund Request", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // The local name fundRequestFragmentTmp is reused in the next case. Each
                        // is declared inside its own if block, so they do not clash.
                        case "My Fund Request":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment fundRequestFragmentTmp = supportFragmentManager.findFragmentByTag("My Fund Request");
                                titleText.setText("My Fund Request");

                                if (fundRequestFragmentTmp == null) {
                                    myFundRequestFragment = new MyFundRequestFragment();
                                    showFragment(myFundRequestFragment, "My Fund Request");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "My Fund Request", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Shows FundRequestFragment, which is separate from the
                        // MyFundRequestFragment opened by "My Fund Request".
                        case "Fund Request":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment fundRequestFragmentTmp = supportFragmentManager.findFragmentByTag("Fund Request");
                                titleText.setText("Fund Request");

                                if (fundRequestFragmentTmp == null) {
                                    fundRequestFragment = new FundRequestFragment();
                                    showFragment(fundRequestFragment, "Fund Request");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "Fund Request", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Opens FundTransferFragment under the "Fund Transfer" tag.
                        case "Fund Transfer":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment fundTransferFragmentTmp = supportFragmentManager.findFragmentByTag("Fund Transfer");
                                titleText.setText("Fund Transfer");

                                if (fundTransferFragmentTmp == null) {
                                    fundTransferFragment = new FundTransferFragment();
                                    showFragment(fundTransferFragment, "Fund Transfer");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "Fund Transfer", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Opens AddSelfBankFragment under the "Add Self Bank" tag.
                        case "Add Self Bank":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment addSelfBankFragmentTmp = supportFragmentManager.findFragmentByTag("Add Self Bank");
                                titleText.setText("Add Self Bank");

                                if (addSelfBankFragmentTmp == null) {
                                    addSelfBankFragment = new AddSelfBankFragment();
                                    showFragment(addSelfBankFragment, "Add Self Bank");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "Add Self Bank", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Opens DistributorLoginHistoryFragment under the "Login History" tag.
                        case "Login History":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment loginHistoryFragmentTmp = supportFragmentManager.findFragmentByTag("Login History");
                                titleText.setText("Login History");

                                if (loginHistoryFragmentTmp == null) {
                                    loginHistoryFragment = new DistributorLoginHistoryFragment();
                                    showFragment(loginHistoryFragment, "Login History");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "Login History", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Opens DistributorTokenDetailFragment under the "Token Detail" tag.
                        case "Token Detail":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment tokenDetailFragmentTmp = supportFragmentManager.findFragmentByTag("Token Detail");
                                titleText.setText("Token Detail");

                                if (tokenDetailFragmentTmp == null) {
                                    tokenDetailFragment = new DistributorTokenDetailFragment();
                                    showFragment(tokenDetailFragment, "Token Detail");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "Token Detail", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Opens TokenReportFragment. "Self Token Report" is a separate shortcut
                        // with its own tag.
                        case "Token Report":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment tokenReportFragmentTmp = supportFragmentManager.findFragmentByTag("Token Report");
                                titleText.setText("Token Report");

                                if (tokenReportFragmentTmp == null) {
                                    tokenReportFragment = new TokenReportFragment();
                                    showFragment(tokenReportFragment, "Token Report");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "Token Report", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Opens AddTokenFragment. "Add Self Token" in the shortcut row is a
                        // different screen.
                        case "Add Token":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment addTokenFragmentTmp = supportFragmentManager.findFragmentByTag("Add Token");
                                titleText.setText("Add Token");

                                if (addTokenFragmentTmp == null) {
                                    addTokenFragment = new AddTokenFragment();
                                    showFragment(addTokenFragment, "Add Token");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "Add Token", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Opens AddMoneyReportFragment, the last title the grid handles; "Add
                        // Money" itself is reached only from the shortcut row.
                        case "Add Money Report":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment addMoneyReportFragmentTmp = supportFragmentManager.findFragmentByTag("Add Money Report");
                                titleText.setText("Add Money Report");

                                if (addMoneyReportFragmentTmp == null) {
                                    addMoneyReportFragment = new AddMoneyReportFragment();
                                    showFragment(addMoneyReportFragment, "Add Money Report");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "Add Money Report", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;
                    }

                    // Returning true takes the tap away from the RecyclerView's own handling. The
                    // rest of the gesture then goes to the empty onTouchEvent.
                    return true;
                }
                // Scrolls, drags and touches outside any item fall through here so the list
                // handles them itself.
                return false;
            }

            // Called only after onInterceptTouchEvent has returned true. By then the navigation
            // has already been done, so there is nothing left to handle.
            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {

            }

            // Requests from child views to stop interception are ignored, which is fine here
            // because interception acts only on completed taps.
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // Same tap detection as the services grid, but titles come from shortcutTitles, and only
        // three shortcut titles lead to a screen.
        shortcutRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && gestureDetector.onTouchEvent(e)) {
                    int position = recyclerView.getChildPosition(childView);

                    // Indexed without a bounds check, so shortcutTitles must have at least as many
                    // entries as the row has items.
                    String title = shortcutTitles[position];
                    FragmentManager supportFragmentManager = getSupportFragmentManager();

                    switch (title) {
                        // Opens AddSelfTokenFragment under the "Add Self Token" tag; an existing
                        // one is passed to AppUtils.popBackStack.
                        case "Add Self Token":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment addSelfTokenFragmentTmp = supportFragmentManager.findFragmentByTag("Add Self Token");
                                titleText.setText("Add Self Token");

                                if (addSelfTokenFragmentTmp == null) {
                                    addSelfTokenFragment = new AddSelfTokenFragment();
                                    showFragment(addSelfTokenFragment, "Add Self Token");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "Add Self Token", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Opens SelfTokenReportFragment, keyed by the "Self Token Report" tag.
                        case "Self Token Report":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment selfTokenReportFragmentTmp = supportFragmentManager.findFragmentByTag("Self Token Report");
                                titleText.setText("Self Token Report");

                                if (selfTokenReportFragmentTmp == null) {
                                    selfTokenReportFragment = new SelfTokenReportFragment();
                                    showFragment(selfTokenReportFragment, "Self Token Report");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "Self Token Report", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;

                        // Opens AddMoneyFragment. Its report screen is reached from the services
                        // grid instead.
                        case "Add Money":
                            if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                                Fragment addMoneyFragmentTmp = supportFragmentManager.findFragmentByTag("Add Money");
                                titleText.setText("Add Money");

                                if (addMoneyFragmentTmp == null) {
                                    addMoneyFragment = new AddMoneyFragment();
                                    showFragment(addMoneyFragment, "Add Money");
                                } else {
                                    AppUtils.popBackStack((FragmentManager) supportFragmentManager, "Add Money", -1, 0, false);
                                }
                            } else {
                                AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                            }
                            break;
                    }

                    // The shortcut tap is taken even when the title matched no case.
                    return true;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // One HamButton builder is added for each piece that the menu's piece-place setting
        // provides, and the click index below follows that builder order.
        BoomMenuButton boomMenu = findViewById(R.id.bmb_distributer);
        // pieceNumber() sets how many buttons there are; onClicked acts on indices 0 to 5, so any
        // button from index 6 on does nothing.
        for (int i = 0; i < boomMenu.getPiecePlaceEnum().pieceNumber(); i++) {
            com.nightonke.boommenu.BoomButtons.HamButton.Builder builder = new com.nightonke.boommenu.BoomButtons.HamButton.Builder();

            // both palettes are cycled, wrapping back to the start at the end
            if (ColorPalette.distributorNormalIndex >= ColorPalette.distributorNormalColors.length) {
                ColorPalette.distributorNormalIndex = 0;
            }
            // The index is a field of ColorPalette, so it is not reset per activity and each new
            // dashboard continues the palette where the last one stopped. With three colours and
            // six buttons the index goes 0, 1, 2, 0, 1, 2.
            builder.normalColor(ColorPalette.distributorNormalColors[ColorPalette.distributorNormalIndex++]);

            if (ColorPalette.distributorHighlightedIndex >= ColorPalette.distributorHighlightedColors.length) {
                ColorPalette.distributorHighlightedIndex = 0;
            }
            // The highlighted palette has its own index, so it wraps on its own schedule if the
            // two palettes differ in length.
            builder.highlightedColor(ColorPalette.distributorHighlightedColors[ColorPalette.distributorHighlightedIndex++]);
            builder.normalTextColor(Color.WHITE);

            boomMenu.boomButtonBuilders.add(builder);
            // toLayout is called after every builder is added, not once after the loop, so the
            // menu is laid out again each time a button is added.
            boomMenu.toLayout();
        }

        // Only onClicked does any work; the show, hide and background-click callbacks are empty.
        boomMenu.setOnBoomListener(new OnBoomListener() {
            @Override
            public void onBackgroundClick() {

            }

            @Override
            public void onBoomDidHide() {

            }

            @Override
            public void onBoomDidShow() {

            }

            @Override
            public void onBoomWillHide() {

            }

            @Override
            public void onBoomWillShow() {

            }

            // Index 0 is Home, 1 My Profile, 2 My Wallet Transaction, 3 Help & Support, 4 About Us
            // and 5 Logout, in the same order the builders were added.
            @Override
            public void onClicked(int index, com.nightonke.boommenu.BoomButtons.BoomButton boomButton) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                // Throws NullPointerException if the manager is null, so the branches below can
                // use it without checks.
                Objects.requireNonNull((FragmentManager) supportFragmentManager);
                new ArrayList<>();

                if (index == 0) {
                    Toast.makeText(MainDistributerActivity.this, "Home", Toast.LENGTH_SHORT).show();
                    // Each pass pops the bottom entry inclusive, which removes it and everything
                    // above it. With three entries the loop normally needs one pass.
                    while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        FragmentManager.BackStackEntry backStackEntry = getSupportFragmentManager().getBackStackEntryAt(0);
                        getSupportFragmentManager().popBackStack(backStackEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        // popBackStack only schedules the pop. Running the pending transactions at
                        // once updates getBackStackEntryCount, so the loop sees the new count and
                        // stops instead of scheduling the same pop again and again.
                        getSupportFragmentManager().executePendingTransactions();
                    }
                    // Home sets the title to the app_name string resource, while onBackPressed
                    // restores AepsApiHelper.appTitle.
                    titleText.setText(R.string.app_name);
                } else if (index == 1) {

                    if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                        Fragment myProfileFragmentTmp = supportFragmentManager.findFragmentByTag("My Profile");
                        titleText.setText("My Profile");

                        if (myProfileFragmentTmp == null) {
                            myProfileFragment = new DistributorProfileFragment();
                            showFragment(myProfileFragment, "My Profile");
                        } else {
                            AppUtils.popBackStack((FragmentManager) supportFragmentManager, "My Profile", -1, 0, false);
                        }
                    } else {
                        AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                    }
                } else if (index == 2) {

                    if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                        // The tag for this button is "My Wallet Transcation", and the same string
                        // is used for the lookup, the title and showFragment.
                        Fragment walletTransactionFragmentTmp = supportFragmentManager.findFragmentByTag("My Wallet Transcation");
                        titleText.setText("My Wallet Transcation");

                        if (walletTransactionFragmentTmp == null) {
                            walletTransactionFragment = new MyWalletTransactionFragment();
                            showFragment(walletTransactionFragment, "My Wallet Transcation");
                        } else {
                            AppUtils.popBackStack((FragmentManager) supportFragmentManager, "My Wallet Transcation", -1, 0, false);
                        }
                    } else {
                        AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                    }
                } else if (index == 3) {

                    if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                        Fragment helpFragmentTmp = supportFragmentManager.findFragmentByTag("Help & Support");
                        // The title comes from a string resource, but the fragment tag is the
                        // literal "Help & Support", so changing the resource does not change the
                        // lookup.
                        titleText.setText(R.string.help_and_support);

                        if (helpFragmentTmp == null) {
                            helpFragment = new HelpSupportFragment();
                            showFragment(helpFragment, "Help & Support");
                        } else {
                            AppUtils.popBackStack((FragmentManager) supportFragmentManager, "Help & Support", -1, 0, false);
                        }
                    } else {
                        AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                    }
                } else if (index == 4) {

                    if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
                        Fragment aboutUsFragmentTmp = supportFragmentManager.findFragmentByTag("About Us");
                        // Opens AboutUsFragment under the "About Us" tag, with the same offline
                        // check as the other buttons.
                        titleText.setText("About Us");

                        if (aboutUsFragmentTmp == null) {
                            aboutUsFragment = new AboutUsFragment();
                            showFragment(aboutUsFragment, "About Us");
                        } else {
                            AppUtils.popBackStack((FragmentManager) supportFragmentManager, "About Us", -1, 0, false);
                        }
                    } else {
                        AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
                    }
                } else if (index == 5) {
                    // logout runs only from the positive button. "No" just dismisses the dialog
                    // and leaves the session in place.
                    AlertDialog.Builder alert = new AlertDialog.Builder(MainDistributerActivity.this);
                    alert.setTitle("Logout!!").setMessage("Are you sure you want to exit.");
                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            logout();
                        }
                    });
                    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.create().show();
                }
            }
        });
    }

    /**
     * The server call is not waited for: preferences are cleared and FirstActivity is started
     * right after the request is queued, whether the device is online or not and whatever the
     * response turns out to be.
     */
    public void logout() {
        if (AepsApiHelper.isOnline(MainDistributerActivity.this)) {
            // The server is told only the mobile number; no tpass or project id is sent, unlike
            // the banner request.
            String logoutUrl =
                    new StringBuilder()
                            .append(ApiConfig.baseUrl + "logout?")
                            .append("MobileNo=")
                            .append(AepsApiHelper.mobileNo)
                            .toString();

            LogoutResponseListener memberLogoutResponseListener = new LogoutResponseListener();
            LogoutErrorListener memberLogoutErrorListener = new LogoutErrorListener();

            JsonArrayRequest memberLogoutRequest = new JsonArrayRequest(Request.Method.GET,
                    logoutUrl,
                    null,
                    memberLogoutResponseListener,
                    memberLogoutErrorListener
            );
            // A new queue built on the activity context, which the activity still holds when the
            // request finishes even though the task is about to be cleared.
            RequestQueue memberLogoutRequestQueue = Volley.newRequestQueue(MainDistributerActivity.this);
            memberLogoutRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            memberLogoutRequestQueue.add(memberLogoutRequest);
        } else {
            AppUtils.showToast(MainDistributerActivity.this, R.string.offline_text, MainDistributerActivity.this, Toast.LENGTH_SHORT);
        }


        // Each key is removed in its own editor and apply, so each change is written to disk
        // asynchronously. Removing a key that is not present has no effect.
        prefs.edit().remove("name").apply();
        prefs.edit().remove("id").apply();
        prefs.edit().remove("email").apply();
        prefs.edit().remove("phone").apply();
        prefs.edit().remove("password").apply();
        prefs.edit().remove("isLogged").apply();



        Intent intent = new Intent(MainDistributerActivity.this, FirstActivity.class);
        // CLEAR_TASK with NEW_TASK removes this dashboard from the task, so pressing back from
        // FirstActivity cannot return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Set before startActivity, so it is already true when FirstActivity is created.
        AepsApiHelper.loggedOut = true;
        startActivity(intent);
    }

    /**
     * Used for every new screen. The same tag names both the fragment and its back stack entry,
     * which lets findFragmentByTag and the tag passed to AppUtils.popBackStack refer to the same
     * screen.
     */
    public void showFragment(Fragment fragment, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        // The four animations are, in order: entering, exiting, entering again on pop, and exiting
        // on pop.
        transaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
        // replace removes whatever fragment is in frame_distributer before adding this one, so
        // only the newest screen is attached; older ones return when the back stack is popped.
        transaction.replace(R.id.frame_distributer, fragment, tag);
        transaction.addToBackStack(tag);
        // commit only schedules the transaction, so the fragment cannot be found by tag until the
        // transaction runs. Two taps in very quick succession can both find nothing and add two
        // entries.
        transaction.commit();
    }

    /**
     * With screens on the back stack, back pops one level. With none, it takes two presses within
     * two seconds to leave the activity.
     */
    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // The title is reset on every back press, even when the pop lands on another fragment
        // rather than the dashboard.
        titleText.setText(AepsApiHelper.appTitle);

        if (count == 0) {
            long now = System.currentTimeMillis();

            // a second press within two seconds exits
            if ((now - lastBackPressTime > 2000)) {
                lastBackPressTime = now;
                Toast.makeText(this, "Press back again to Exit", Toast.LENGTH_SHORT).show();
            } else {
                super.onBackPressed();
            }
        } else {
            // A null tag is passed, so the call is not tied to any named screen and works on
            // whatever the back stack currently holds.
            AppUtils.popBackStack(getSupportFragmentManager(), null, -1, 0, false);
        }
    }

}
