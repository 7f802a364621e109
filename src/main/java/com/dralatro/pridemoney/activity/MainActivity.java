/*
 * Builds the main signed-in screen from one of five layouts, chosen in onCreate by the shared
 * AepsApiHelper.templateId ("1" to "5"), and wires that layout's own navigation control: a custom
 * side drawer, a navigation-view drawer, a fan menu, a boom menu or a floating navigation view.
 * Nearly every navigation path follows the same steps: check connectivity, then either replace the
 * fragment in R.id.uiContainer under a tag and push a back-stack entry, or pass that tag to
 * AppUtils.popBackStack when the fragment already exists, and finally retitle the header. Click
 * handlers, drawer listeners and handleBack share the fields drawerOpen, drawerLocked,
 * onSecondaryScreen, currentIndex and menuSelection, so the chosen template's views must be bound
 * before any handler runs. Logout asks for confirmation, sends a logout request, clears stored
 * login keys and restarts at FirstActivity in a cleared task.
 */
package com.dralatro.pridemoney.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.gms.common.api.GoogleApiClient;
import com.nightonke.boommenu.BoomButtons.HamButton;
import com.razorpay.PaymentResultListener;
import com.razorpay.Checkout;

import com.andremion.floatingnavigationview.FloatingNavigationView;
import com.bcgdv.asia.lib.fanmenu.FanMenuButtons;
import com.google.android.material.snackbar.Snackbar;
import com.nightonke.boommenu.BoomMenuButton;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;
import com.dralatro.pridemoney.R;
import app.distributor.api.ApiConfig;
import app.distributor.ui.AboutUsFragment;
import app.distributor.ui.ChangePasswordFragment;
import app.distributor.ui.HelpSupportFragment;
import app.distributor.ui.OfferFragment;
import app.distributor.ui.ProfileFragment;
import app.distributor.ui.WalletFragment;
import app.aeps.util.AepsApiHelper;
import com.dralatro.pridemoney.util.RetailerLogoutErrorListener;
import com.dralatro.pridemoney.util.RetailerLogoutResponseListener;
import app.aeps.util.ColorPalette;

import app.common.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import softpro.naseemali.ShapedNavigationView;

public class MainActivity extends PaymentHostActivity implements View.OnClickListener, OfferFragment.Callback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener, PaymentResultListener {
    /**
     * Set when the nav icon itself toggles the drawer. Every drawer state change clears it again.
     * The open and close callbacks swap the icon only while it is clear.
     */
    public boolean navIconTapped;
    /**
     * True while the profile screen was picked from the drawer. onDrawerClosed then shows the back
     * icon instead of the menu icon. onClick and onNavigationItemSelected reset it to false before
     * handling any item.
     */
    public boolean profileSelected;
    /**
     * True after moving to a non-home screen from the drawer. handleBack uses it to send a back
     * press to the Home row instead of popping the back stack. Template 2's drawer-closed callback
     * resets it.
     */
    public boolean onSecondaryScreen;
    /**
     * Holds the last value given to updateConnectionState. The nav icon ignores taps while it is
     * false, and onCreate only calls updateConnectionState when a network is present.
     */
    public boolean isOnline;
    /**
     * Tracks whether the drawer is shown. Most menu handlers act only while it is true, which is
     * why handleBack briefly forces it true around a simulated Home click.
     */
    public boolean drawerOpen;
    /**
     * Mirrors the lock mode put on the drawer. While true, a tap on the template 1 nav icon
     * behaves like the back key instead of toggling the drawer.
     */
    public boolean drawerLocked;
    public DrawerLayout drawer;
    /**
     * Index of the highlighted template 1 row: 0 home, 1 wallet, 2 history, 3 password, 4 help, 5
     * about. selectMenuItem reads it to find the row to dim.
     */
    public int currentIndex;
    /**
     * Share of the screen width, as a percentage, that the main content slides left when the
     * template 1 drawer is fully open. On a 1080 px wide screen this gives 1080 * 41 / 100 = 442.8
     * px.
     */
    public float drawerWidthPercent = 41.0f;
    /**
     * Pixel form of drawerWidthPercent. It is computed only in the template 1 branch of onCreate
     * and is read on every drawer slide.
     */
    public float drawerWidthPx;
    public ImageView menuIcon;
    public ImageView navIcon;
    public RelativeLayout template1Layout;
    public RelativeLayout menuContainer;
    public RelativeLayout barLayout;
    public RelativeLayout template5BarLayout;
    public LinearLayout template3BarLayout;
    public RelativeLayout template2BarLayout;
    public RelativeLayout template4BarLayout;
    public TextView headerText;
    public TextView template2HeaderText;
    public TextView template3HeaderText;
    public TextView template4HeaderText;
    public TextView template5HeaderText;
    public TextView walletBalanceText;
    public TextView template2WalletBalanceText;
    public TextView template3WalletBalanceText;
    public TextView template4WalletBalanceText;
    public TextView template5WalletBalanceText;
    public TextView profileNameText;
    public TextView profileMailText;
    public TextView newsText;
    public LinearLayout profileLayout;
    public LinearLayout homeItemLayout;
    public LinearLayout walletItemLayout;
    public LinearLayout historyItemLayout;
    public LinearLayout passwordItemLayout;
    public LinearLayout helpItemLayout;
    public LinearLayout aboutItemLayout;
    public LinearLayout logoutLayout;
    public ImageView homeItemIcon;
    public ImageView walletItemIcon;
    public ImageView historyItemIcon;
    public ImageView passwordItemIcon;
    public ImageView helpItemIcon;
    public ImageView aboutItemIcon;
    public TextView homeItemLabel;
    public TextView walletItemLabel;
    public TextView historyItemLabel;
    public TextView passwordItemLabel;
    public TextView helpItemLabel;
    public TextView aboutItemLabel;
    public ImageView divider1;
    public ImageView divider2;
    public ImageView homeItemDivider;
    public ImageView walletItemDivider;
    public ImageView historyItemDivider;
    public ImageView passwordItemDivider;
    public ImageView helpItemDivider;
    public ImageView aboutItemDivider;
    public CircleImageView profileImage;
    public CircleImageView navProfileImage;
    public TextView navProfileName;
    public TextView navProfileMail;
    public Toolbar toolbar;
    public FloatingNavigationView floatingNav;
    public ShapedNavigationView navView;
    public CoordinatorLayout mainContainer;
    public FanMenuButtons fanMenu;
    public SharedPreferences prefs;
    public GoogleApiClient apiClient;
    public OfferFragment servicesFragment;
    /**
     * handleBack closes the fan menu instead of showing the exit prompt when this equals "open",
     * ignoring case.
     */
    public String fanMenuState = "";
    /**
     * elapsedRealtime of the last back press taken at the root screen. A second press less than
     * 1000 ms later finishes the activity.
     */
    public long lastBackPressTime = 0;
    /**
     * One flag per row index, in the same order as currentIndex. The value 1 marks the highlighted
     * row. It starts with Home selected, matching currentIndex 0 and the raised home row.
     */
    public int[] menuSelection = {1, 0, 0, 0, 0, 0};

    /**
     * Wrapping the base context sends this activity's view inflation through ViewPump, so the
     * interceptors installed with ViewPump.init, here a calligraphy font config, can act on
     * inflated views.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * Back closes whatever overlay is showing before it touches navigation. The END drawer is
     * template 1's custom menu, the START drawer is template 2's navigation view, and template 5
     * closes its floating navigation. Only when none of these is open does handleBack run.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END, true);
        } else if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START, true);
        } else if (AepsApiHelper.templateId.equalsIgnoreCase("5")) {
            if (floatingNav.isOpened()) {
                floatingNav.close();
            } else {
                handleBack();
            }
        } else {
            handleBack();
        }
    }

    /**
     * Moves the highlight from the row at currentIndex to the given row. It swaps the indicator
     * icons, animates the new row to translationZ 8 with a fully opaque label, and animates the
     * old row to translationZ 0 with a label at 0.5 alpha, each over 150 ms. index must be 0 to 5
     * or the menuSelection write throws. Any currentIndex outside 1 to 5 is treated as the home
     * row.
     */
    public void selectMenuItem(final LinearLayout selectedItem, final ImageView selectedIcon, final TextView selectedLabel, final int index) {
        final LinearLayout previousItem;
        final ImageView previousIcon;
        final TextView previousLabel;
        if (currentIndex == 1) {
            previousItem = walletItemLayout;
            previousIcon = walletItemIcon;
            previousLabel = walletItemLabel;
        } else if (currentIndex == 2) {
            previousItem = historyItemLayout;
            previousIcon = historyItemIcon;
            previousLabel = historyItemLabel;
        } else if (currentIndex == 3) {
            previousItem = passwordItemLayout;
            previousIcon = passwordItemIcon;
            previousLabel = passwordItemLabel;
        } else if (currentIndex == 4) {
            previousItem = helpItemLayout;
            previousIcon = helpItemIcon;
            previousLabel = helpItemLabel;
        } else if (currentIndex == 5) {
            previousItem = aboutItemLayout;
            previousIcon = aboutItemIcon;
            previousLabel = aboutItemLabel;
        } else {
            previousItem = homeItemLayout;
            previousIcon = homeItemIcon;
            previousLabel = homeItemLabel;
        }
        previousIcon.setImageResource(R.drawable.ic_menuind);
        selectedIcon.setImageResource(R.drawable.ic_menufill);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator selectedZ = ObjectAnimator.ofFloat(selectedItem, "translationZ", 8.0f);
        selectedZ.setDuration(150);
        ObjectAnimator previousZ = ObjectAnimator.ofFloat(previousItem, "translationZ", 0.0f);
        previousZ.setDuration(150);
        ObjectAnimator selectedAlpha = ObjectAnimator.ofFloat(selectedLabel, "alpha", 1.0f);
        selectedAlpha.setDuration(150);
        ObjectAnimator previousAlpha = ObjectAnimator.ofFloat(previousLabel, "alpha", 0.5f);
        previousAlpha.setDuration(150);
        animatorSet
                .play(selectedZ).with(previousZ).with(selectedAlpha).with(previousAlpha);
        // Each animator is started directly, so all four run side by side for their 150 ms.
        selectedZ.start();
        previousZ.start();
        selectedAlpha.start();
        previousAlpha.start();

        // Callers reach this point only when the row is not already selected, so index differs
        // from currentIndex. Setting the new flag before clearing the old one keeps exactly one
        // slot at 1. If the two were equal, the second write would clear the flag just set.
        menuSelection[index] = 1;
        menuSelection[currentIndex] = 0;
        currentIndex = index;
    }

    /**
     * Returns true only for the highlighted row. index must lie within 0 to 5.
     */
    public boolean isMenuSelected(int index) {
        return menuSelection[index] == 1;
    }

    /**
     * Online: unlocks the drawer and makes sure the Services fragment is showing. Offline: locks
     * the drawer closed and shows the offline toast without touching fragments. The argument must
     * not be null, because assigning it to the boolean field unboxes it.
     */
    public void updateConnectionState(Boolean isOnline) {

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        this.isOnline = isOnline;
        if (isOnline) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerLocked = false;
            // The first call finds no Services fragment and adds one to the empty container, so
            // this becomes the single back-stack entry that handleBack treats as the root. Only
            // this path sets mainHost on the new fragment. Later calls pass the Services tag to
            // AppUtils.popBackStack instead of adding a second copy. The transaction begun above
            // is committed only in the add branch.
            if (supportFragmentManager.findFragmentByTag("Services") == null) {
                servicesFragment = new OfferFragment();
                servicesFragment.mainHost = this;
                fragmentTransaction.add(R.id.uiContainer, servicesFragment, "Services");
                fragmentTransaction.addToBackStack("Services");
                fragmentTransaction.commit();
            } else {
                AppUtils.popBackStack(supportFragmentManager, "Services", -1, 0, false);
            }
        } else {
            // LOCK_MODE_LOCKED_CLOSED closes the drawer and keeps it from being dragged open until
            // it is unlocked again.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerLocked = true;
            AppUtils.showToast(MainActivity.this, R.string.offline_text,
                    MainActivity.this, 0);
        }
    }

    /**
     * Handles every template 1 control: the nav icon, the six menu rows, the profile block and
     * logout. A row acts only when a network is present and the drawer is open. A row that is
     * already selected just closes the drawer. Otherwise the row sets the header, shows its
     * screen, moves the highlight, then clicks the nav icon to close the drawer with the icon
     * animation.
     */
    @Override
    public void onClick(View v) {
        profileSelected = false;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();

        // These animations take effect only if this transaction is committed. Branches that pop
        // the back stack instead leave it uncommitted.
        fragmentTransaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);

        switch (v.getId()) {
            case R.id.item1:
                if (isNetworkAvailable(MainActivity.this)) {
                    if (drawerOpen) {
                        onSecondaryScreen = false;
                        Toast.makeText(MainActivity.this, "Home", Toast.LENGTH_SHORT).show();
                        if (!isMenuSelected(0)) {
                            // The header is set directly rather than through setHeaderText, so the
                            // drawer stays unlocked for drawer-reached screens.
                            headerText.setText(AepsApiHelper.headerTitle);
                            if (supportFragmentManager.findFragmentByTag("Services") == null) {
                                servicesFragment = new OfferFragment();
                                // replace removes whatever is in uiContainer and adds the new
                                // fragment. The back-stack entry named with the tag lets back undo
                                // the step and lets later lookups find it by name.
                                fragmentTransaction.replace(R.id.uiContainer, servicesFragment, "Services");
                                fragmentTransaction.addToBackStack("Services");
                                fragmentTransaction.commit();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, "Services", -1, 0, false);
                            }
                            selectMenuItem(homeItemLayout, homeItemIcon, homeItemLabel, 0);
                            // Re-enters onClick through the navIcon case. Because drawerOpen is
                            // still true and the drawer is unlocked, that case closes the END
                            // drawer and plays the back_to_menu animation.
                            navIcon.performClick();
                        } else {
                            drawer.closeDrawer(Gravity.END, true);
                        }
                    }
                } else {
                    AppUtils.showToast(MainActivity.this, R.string.offline_text,
                            MainActivity.this, 0);
                }
                break;
            case R.id.item2:
                if (isNetworkAvailable(MainActivity.this)) {
                    if (drawerOpen) {
                        // Every row other than Home marks a secondary screen, so the next back
                        // press returns to Home through handleBack instead of popping a single
                        // entry.
                        onSecondaryScreen = true;
                        Toast.makeText(MainActivity.this, "Wallet", Toast.LENGTH_SHORT).show();
                        if (!isMenuSelected(1)) {
                            headerText.setText(R.string.Wallet);
                            if (supportFragmentManager.findFragmentByTag("Wallet") == null) {
                                fragmentTransaction.replace(R.id.uiContainer, new WalletFragment(), "Wallet");
                                fragmentTransaction.addToBackStack("Wallet");
                                fragmentTransaction.commit();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, "Wallet", -1, 0, false);
                            }
                            selectMenuItem(walletItemLayout, walletItemIcon, walletItemLabel, 1);
                            navIcon.performClick();
                        } else {
                            drawer.closeDrawer(Gravity.END, true);
                        }
                    }
                } else {
                    AppUtils.showToast(MainActivity.this, R.string.offline_text,
                            MainActivity.this, 0);
                }
                break;
            case R.id.item3:
                if (isNetworkAvailable(MainActivity.this)) {
                    if (drawerOpen) {
                        onSecondaryScreen = true;
                        Toast.makeText(MainActivity.this, "History", Toast.LENGTH_SHORT).show();
                        if (!isMenuSelected(2)) {
                            headerText.setText(R.string.Transecton_History);
                            // History opens a separate activity instead of a fragment, so the back
                            // stack does not change. The row is still marked selected and the
                            // header still retitled.
                            startActivity(new Intent(MainActivity.this, HistoryActivity.class));
                            selectMenuItem(historyItemLayout, historyItemIcon, historyItemLabel, 2);
                            navIcon.performClick();
                        } else {
                            drawer.closeDrawer(Gravity.END, true);
                        }
                    }
                } else {
                    AppUtils.showToast(MainActivity.this, R.string.offline_text,
                            MainActivity.this, 0);
                }
                break;
            case R.id.item4:
                if (isNetworkAvailable(MainActivity.this)) {
                    if (drawerOpen) {
                        onSecondaryScreen = true;
                        Toast.makeText(MainActivity.this, "Password", Toast.LENGTH_SHORT).show();
                        if (!isMenuSelected(3)) {
                            // The same tag string names the fragment, its back-stack entry and the
                            // pop target. The three must stay identical for the lookup and the pop
                            // to find what was added.
                            String tag = "Password";
                            headerText.setText(R.string.Change_Password);
                            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                                ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
                                fragmentTransaction.replace(R.id.uiContainer, changePasswordFragment, tag);
                                fragmentTransaction.addToBackStack(tag);
                                fragmentTransaction.commit();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, tag, -1, 0, false);
                            }
                            selectMenuItem(passwordItemLayout, passwordItemIcon, passwordItemLabel, 3);
                            navIcon.performClick();
                        } else {
                            drawer.closeDrawer(Gravity.END, true);
                        }
                    }
                } else {
                    AppUtils.showToast(MainActivity.this, R.string.offline_text,
                            MainActivity.this, 0);
                }
                break;
            case R.id.item5:
                if (isNetworkAvailable(MainActivity.this)) {
                    if (drawerOpen) {
                        onSecondaryScreen = true;
                        Toast.makeText(MainActivity.this, "Help", Toast.LENGTH_SHORT).show();
                        if (!isMenuSelected(4)) {
                            String tag = "Help";
                            headerText.setText(R.string.help_and_support);
                            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                                HelpSupportFragment helpSupportFragment = new HelpSupportFragment();
                                fragmentTransaction.replace(R.id.uiContainer, helpSupportFragment, tag);
                                fragmentTransaction.addToBackStack(tag);
                                fragmentTransaction.commit();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, tag, -1, 0, false);
                            }
                            selectMenuItem(helpItemLayout, helpItemIcon, helpItemLabel, 4);
                            navIcon.performClick();
                        } else {
                            drawer.closeDrawer(Gravity.END, true);
                        }
                    }
                } else {
                    AppUtils.showToast(MainActivity.this, R.string.offline_text,
                            MainActivity.this, 0);
                }
                break;
            case R.id.item6:
                if (isNetworkAvailable(MainActivity.this)) {
                    if (drawerOpen) {
                        onSecondaryScreen = true;
                        Toast.makeText(MainActivity.this, "About", Toast.LENGTH_SHORT).show();
                        if (!isMenuSelected(5)) {
                            String tag = "About";
                            headerText.setText(R.string.about);
                            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                                AboutUsFragment aboutUsFragment = new AboutUsFragment();
                                fragmentTransaction.replace(R.id.uiContainer, aboutUsFragment, tag);
                                fragmentTransaction.addToBackStack(tag);
                                fragmentTransaction.commit();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, tag, -1, 0, false);
                            }
                            selectMenuItem(aboutItemLayout, aboutItemIcon, aboutItemLabel, 5);
                            navIcon.performClick();
                        } else {
                            drawer.closeDrawer(Gravity.END, true);
                        }
                    }
                } else {
                    AppUtils.showToast(MainActivity.this, R.string.offline_text,
                            MainActivity.this, 0);
                }
                break;
            // Logout asks for confirmation only while the drawer is open. The "No" button only
            // dismisses. "Yes" runs logout() and then removes "id" from the prefs file named
            // below, which is separate from the prefs field that logout() clears.
            case R.id.logout:
                if (drawerOpen) {
                    AlertDialog.Builder logoutDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                    logoutDialogBuilder.setTitle("Logout!!");
                    logoutDialogBuilder.setMessage("Are you sure you want to exit.");
                    logoutDialogBuilder.setPositiveButton("No", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    logoutDialogBuilder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logout();
                            SharedPreferences.Editor prefEdit = getSharedPreferences("com.example.walletapp.gpstracker.prefs", MODE_PRIVATE).edit();
                            prefEdit.remove("id");
                            prefEdit.apply();
                        }
                    });
                    AlertDialog logoutDialog = logoutDialogBuilder.create();
                    logoutDialog.show();
                }
                break;
            // Toggles the END drawer by hand and updates drawerOpen at once rather than waiting
            // for the listener. The drawable is replaced before being cast and started, so
            // back_to_menu and menu_to_back must be animated vector drawables or the cast throws.
            // When the drawer is locked, as setHeaderText does for the profile screen, the icon
            // acts as back instead.
            case R.id.navIcon:
                if (isNetworkAvailable(MainActivity.this)) {
                    // isOnline stays false when onCreate saw no network, so in that case the icon
                    // does nothing until updateConnectionState is called with true.
                    if (isOnline) {
                        if (!drawerLocked) {
                            navIconTapped = true;
                            if (drawerOpen) {
                                navIcon.setImageDrawable(getDrawable(R.drawable.back_to_menu));
                                drawerOpen = false;
                                drawer.closeDrawer(Gravity.END, true);
                                AnimatedVectorDrawable animatedIcon = (AnimatedVectorDrawable) navIcon.getDrawable();
                                animatedIcon.start();
                            } else {
                                navIcon.setImageDrawable(getDrawable(R.drawable.menu_to_back));
                                drawerOpen = true;
                                drawer.openDrawer(Gravity.END, true);
                                AnimatedVectorDrawable animatedIcon = (AnimatedVectorDrawable) navIcon.getDrawable();
                                animatedIcon.start();
                            }
                        } else {
                            onBackPressed();
                        }
                    }
                } else {
                    AppUtils.showToast(MainActivity.this, R.string.offline_text,
                            MainActivity.this, 0);
                }
                break;
            // Shows the profile fragment under the tag "Profile", while "Edit Profile" is used
            // only as header text. For template 1, setHeaderText also locks the drawer closed,
            // which closes it and turns the nav icon into a back button.
            case R.id.profile:
                if (isNetworkAvailable(MainActivity.this)) {
                    if (drawerOpen) {
                        profileSelected = true;
                        String tag = "Edit Profile";
                        if (supportFragmentManager.findFragmentByTag("Profile") == null) {
                            fragmentTransaction.replace(R.id.uiContainer,
                                    new ProfileFragment(), "Profile");
                            fragmentTransaction.addToBackStack("Profile");
                            fragmentTransaction.commit();
                        } else {
                            AppUtils.popBackStack(supportFragmentManager, "Profile",
                                    -1, 0, false);
                        }
                        setHeaderText(tag);
                    }
                } else {
                    AppUtils.showToast(MainActivity.this, R.string.offline_text,
                            MainActivity.this, 0);
                }
                break;
        }
    }

    /**
     * Writes the header into the view that belongs to the active template. Template 1 also
     * switches the nav icon drawable and locks the drawer closed, so the icon then routes to
     * onBackPressed. Template 2 sets only the drawerLocked flag. Templates 3 to 5 change only
     * text. An empty or unknown templateId changes nothing.
     */
    public void setHeaderText(String header) {
        if (!AepsApiHelper.templateId.equalsIgnoreCase("")) {
            if (AepsApiHelper.templateId.equalsIgnoreCase("1")) {
                headerText.setText(header);
                navIcon.setImageResource(R.drawable.menu_to_back);
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                drawerLocked = true;
            } else if (AepsApiHelper.templateId.equalsIgnoreCase("2")) {
                template2HeaderText.setText(header);
                drawerLocked = true;
            } else if (AepsApiHelper.templateId.equalsIgnoreCase("3")) {
                template3HeaderText.setText(header);
            } else if (AepsApiHelper.templateId.equalsIgnoreCase("4")) {
                template4HeaderText.setText(header);
            } else if (AepsApiHelper.templateId.equalsIgnoreCase("5")) {
                template5HeaderText.setText(header);
            }
        }
    }

    /**
     * Builds the screen for the template held in AepsApiHelper.templateId at this point. Each
     * branch inflates its layout, binds views, applies server-supplied colours, shows the initial
     * Services screen when a network is present, installs the font interceptor and a credentials
     * API client, then wires its own navigation control. With any other templateId no layout is
     * set and all view fields stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fetchSettings is only attempted when a network is present.
        if (isNetworkAvailable(this)) {
            AepsApiHelper.fetchSettings(MainActivity.this);
        }

        // Preloads the payment checkout with the application context, so the preload does not keep
        // a reference to this activity.
        Checkout.preload(this.getApplicationContext());

        if (AepsApiHelper.templateId.equalsIgnoreCase("1")) {
            setContentView(R.layout.activity_main);

            drawer = findViewById(R.id.drawerLayout);
            mainContainer = findViewById(R.id.mainContainer);
            menuContainer = findViewById(R.id.menuContainer);

            navIcon = findViewById(R.id.navIcon);
            barLayout = findViewById(R.id.barLayout);
            template1Layout = findViewById(R.id.template_1);
            newsText = findViewById(R.id.txt_news);

            template1Layout.setVisibility(View.VISIBLE);
            barLayout.setVisibility(View.VISIBLE);

            if (isNetworkAvailable(MainActivity.this)) {
                AepsApiHelper.loadHomeData(MainActivity.this);
            }

            // This prefs file holds the login keys that logout() removes.
            prefs = getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE);

            homeItemLayout = findViewById(R.id.item1);
            walletItemLayout = findViewById(R.id.item2);
            historyItemLayout = findViewById(R.id.item3);
            passwordItemLayout = findViewById(R.id.item4);
            helpItemLayout = findViewById(R.id.item5);
            aboutItemLayout = findViewById(R.id.item6);
            logoutLayout = findViewById(R.id.logout);
            profileLayout = findViewById(R.id.profile);

            homeItemIcon = findViewById(R.id.item1img);
            walletItemIcon = findViewById(R.id.item2img);
            historyItemIcon = findViewById(R.id.item3img);
            passwordItemIcon = findViewById(R.id.item4img);
            helpItemIcon = findViewById(R.id.item5img);
            aboutItemIcon = findViewById(R.id.item6img);
            profileImage = findViewById(R.id.img_profile_temp_1);

            divider1 = findViewById(R.id.img_divider_1_horizontal);
            divider2 = findViewById(R.id.img_divider_2_horizontal);
            homeItemDivider = findViewById(R.id.item1img_divider_vertical);
            walletItemDivider = findViewById(R.id.item2img_divider_vertical);
            historyItemDivider = findViewById(R.id.item3img_divider_vertical);
            passwordItemDivider = findViewById(R.id.item4img_divider_vertical);
            helpItemDivider = findViewById(R.id.item5img_divider_vertical);
            aboutItemDivider = findViewById(R.id.item6img_divider_vertical);

            homeItemLabel = findViewById(R.id.text1);
            walletItemLabel = findViewById(R.id.text2);
            historyItemLabel = findViewById(R.id.text3);
            passwordItemLabel = findViewById(R.id.text4);
            helpItemLabel = findViewById(R.id.text5);
            aboutItemLabel = findViewById(R.id.text6);

            TextView logoutText = findViewById(R.id.txt_logout);
            walletBalanceText = findViewById(R.id.txt_wallet_balance);
            headerText = findViewById(R.id.headText);
            profileNameText = findViewById(R.id.proName);
            profileMailText = findViewById(R.id.proMail);

            // Header styling applies only when headerCustomEnabled equals "True", ignoring case.
            // Each non-empty colour must be a string Color.parseColor accepts, such as "#RRGGBB",
            // "#AARRGGBB" or a named colour like "red", or an IllegalArgumentException ends
            // onCreate.
            if (!AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("") && AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("True")) {
                if (!AepsApiHelper.headerBgColor.equalsIgnoreCase(""))
                    barLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.headerBgColor));

                if (!AepsApiHelper.mainBgColor.equalsIgnoreCase(""))
                    mainContainer.setBackgroundColor(Color.parseColor(AepsApiHelper.mainBgColor));

                if (!AepsApiHelper.headerTextColor.equalsIgnoreCase(""))
                    headerText.setTextColor(Color.parseColor(AepsApiHelper.headerTextColor));

                if (!AepsApiHelper.headerTitle.equalsIgnoreCase(""))
                    headerText.setText(AepsApiHelper.headerTitle);
            }

            //Temp 1 Check
            if (!AepsApiHelper.menuCustomEnabled.equalsIgnoreCase("") && AepsApiHelper.menuCustomEnabled.equalsIgnoreCase("True")) {

                // The menu colour also fills the profile image background. The cast requires that
                // background's current drawable to be a GradientDrawable, such as one inflated
                // from a shape resource. getCurrent picks the active state when the background is
                // a state list.
                if (!AepsApiHelper.menuBgColor.equalsIgnoreCase("")) {
                    menuContainer.setBackgroundColor(Color.parseColor(AepsApiHelper.menuBgColor));
                    profileLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.menuBgColor));
                    GradientDrawable bgShape = (GradientDrawable) profileImage.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.menuBgColor));
                }
                if (!AepsApiHelper.profileNameColor.equalsIgnoreCase(""))
                    profileNameText.setTextColor(Color.parseColor(AepsApiHelper.profileNameColor));

                if (!AepsApiHelper.profileMailColor.equalsIgnoreCase(""))
                    profileMailText.setTextColor(Color.parseColor(AepsApiHelper.profileMailColor));

                // Each row and the logout block get the same item colour. Every background must
                // resolve to a GradientDrawable for these casts to succeed.
                if (!AepsApiHelper.menuItemBgColor.equalsIgnoreCase("")) {
                    GradientDrawable bgShape = (GradientDrawable) homeItemLayout.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.menuItemBgColor));

                    bgShape = (GradientDrawable) walletItemLayout.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.menuItemBgColor));

                    bgShape = (GradientDrawable) historyItemLayout.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.menuItemBgColor));

                    bgShape = (GradientDrawable) passwordItemLayout.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.menuItemBgColor));

                    bgShape = (GradientDrawable) helpItemLayout.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.menuItemBgColor));

                    bgShape = (GradientDrawable) aboutItemLayout.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.menuItemBgColor));

                    bgShape = (GradientDrawable) logoutLayout.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.menuItemBgColor));
                }

                if (!AepsApiHelper.horizontalDividerColor.equalsIgnoreCase("")) {
                    // mutate() gives this ImageView its own drawable state, so the filter does not
                    // tint other views that load the same resource. SRC_ATOP paints the colour
                    // only over the drawable's opaque pixels and keeps its shape.
                    divider1.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.horizontalDividerColor), PorterDuff.Mode.SRC_ATOP);
                    divider2.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.horizontalDividerColor), PorterDuff.Mode.SRC_ATOP);
                }


                if (!AepsApiHelper.verticalDividerColor.equalsIgnoreCase("")) {
                    homeItemDivider.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.verticalDividerColor), PorterDuff.Mode.SRC_ATOP);
                    walletItemDivider.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.verticalDividerColor), PorterDuff.Mode.SRC_ATOP);
                    historyItemDivider.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.verticalDividerColor), PorterDuff.Mode.SRC_ATOP);
                    passwordItemDivider.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.verticalDividerColor), PorterDuff.Mode.SRC_ATOP);
                    helpItemDivider.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.verticalDividerColor), PorterDuff.Mode.SRC_ATOP);
                    aboutItemDivider.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.verticalDividerColor), PorterDuff.Mode.SRC_ATOP);
                }
            }

            // Name and email come from the shared helper's current values. They are read once here
            // and not refreshed by this activity.
            profileNameText.setText(AepsApiHelper.userName);
            profileMailText.setText(AepsApiHelper.userEmail);

            currentIndex = 0;
            // Raises the home row to match the default selection, because selectMenuItem has not
            // run yet.
            homeItemLayout.setZ(8.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            // The large elevation keeps the content above the menu, casting a shadow over it while
            // the slide listener shrinks and shifts the content.
            mainContainer.setElevation(30.0f);

            // Passes true whenever it runs, so an offline start skips the initial Services
            // fragment and leaves isOnline false.
            if (isNetworkAvailable(MainActivity.this)) {
                updateConnectionState(isNetworkAvailable(MainActivity.this));
            }

            navIcon.setOnClickListener(this);
            homeItemLayout.setOnClickListener(this);
            walletItemLayout.setOnClickListener(this);
            historyItemLayout.setOnClickListener(this);
            passwordItemLayout.setOnClickListener(this);
            helpItemLayout.setOnClickListener(this);
            aboutItemLayout.setOnClickListener(this);
            profileLayout.setOnClickListener(this);
            logoutLayout.setOnClickListener(this);

            ViewPump.Builder viewPumpBuilder = ViewPump.builder();
            // Sets the default font asset and the attribute views can use to choose another font.
            // The calligraphy interceptor applies these during inflation.
            viewPumpBuilder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Brandon_reg.otf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()));
            ViewPump.init(viewPumpBuilder.build());

            // enableAutoManage with client id 0 lets the client connect and disconnect along with
            // this activity's lifecycle and sends unresolved failures to onConnectionFailed.
            // logout() later checks this client before turning off credential auto sign-in.
            final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addConnectionCallbacks(this);
            builder.enableAutoManage(this, 0, this);
            builder.addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API);
            apiClient = builder.build();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Converts the percentage to pixels once, from the default display width. For example,
            // 720 px wide gives 720 * 41 / 100 = 295.2 px.
            drawerWidthPx = displayMetrics.widthPixels * drawerWidthPercent / 100.0f;
            // A transparent scrim leaves the content undimmed. The push-and-shrink effect in
            // onDrawerSlide shows the drawer state instead.
            drawer.setScrimColor(Color.TRANSPARENT);

            DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerStateChanged(int newState) {
                    // Fires as soon as the drawer starts moving or settles, including after a nav
                    // icon tap, so the flag is clear again by the time the open or close callback
                    // runs.
                    navIconTapped = false;
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    // Only a drag-opened drawer gets the static back icon here. Menu data is
                    // refreshed on every such open while a network is present. drawerOpen is
                    // updated in every case.
                    if (!navIconTapped) {
                        navIcon.setImageDrawable(getDrawable(R.drawable.ic_back));
                        if (isNetworkAvailable(MainActivity.this)) {
                            AepsApiHelper.refreshMenuData(MainActivity.this);
                        }
                    }
                    drawerOpen = true;
                }

                // slideOffset runs from 0 (closed) to 1 (open). x places the content at an
                // absolute position. With drawerWidthPx 442.8 and offset 0.5, x = -221.4 and both
                // scales = 1 - 0.25 * 0.5 = 0.875, while the menu alpha is 0.5. Zero duration
                // makes the content follow the finger frame by frame.
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    mainContainer.animate()
                            .x(-(drawerWidthPx * slideOffset))
                            .scaleY(1 - (0.25f * slideOffset))
                            .scaleX(1 - (0.25f * slideOffset))
                            .setDuration(0)
                            .start();

                    menuContainer.animate()
                            .alpha(slideOffset)
                            .setDuration(0)
                            .start();

                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    // After a drag-close the icon reflects the screen: a back icon while profile
                    // is shown, the menu icon otherwise.
                    if (!navIconTapped) {
                        if (profileSelected) {
                            navIcon.setImageDrawable(getDrawable(R.drawable.ic_back));
                        } else
                            navIcon.setImageDrawable(getDrawable(R.drawable.ic_menu));
                    }
                    drawerOpen = false;
                }
            };
            // the drawer keeps its listeners in a lazily created list
            drawer.addDrawerListener(drawerListener);

        } else if (AepsApiHelper.templateId.equalsIgnoreCase("2")) {
            setContentView(R.layout.activity_main_template_2);

            drawer = findViewById(R.id.drawerLayout_template_2);
            mainContainer = findViewById(R.id.mainContainer);
            navView = findViewById(R.id.nav_view);
            template2BarLayout = findViewById(R.id.barLayout_1);
            template2HeaderText = findViewById(R.id.headText_1);
            template2WalletBalanceText = findViewById(R.id.txt_wallet_balance_1);
            toolbar = findViewById(R.id.toolbar_1);
            newsText = findViewById(R.id.txt_news_1);

            navView.setVisibility(View.VISIBLE);
            template2BarLayout.setVisibility(View.VISIBLE);

            if (isNetworkAvailable(MainActivity.this)) {
                AepsApiHelper.loadHomeData(MainActivity.this);
            }

            // The toggle links the toolbar's navigation button to the drawer, and syncState draws
            // the indicator for the drawer's current state.
            androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            // bring the toggle indicator in line with the drawer state
            toggle.syncState();
            // Item taps in the navigation view arrive at this activity's onNavigationItemSelected.
            navView.setNavigationItemSelectedListener(this);
            //Below Code will handle drawablelayout open close events
            drawer.setDrawerListener(new DrawerLayout.DrawerListener() {

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    // Each open marks the drawer as shown, which the item handlers require, and
                    // refreshes menu data while a network is present.
                    drawerOpen = true;
                    if (isNetworkAvailable(MainActivity.this)) {
                        AepsApiHelper.refreshMenuData(MainActivity.this);
                    }
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    // Closing the drawer by any means clears the secondary-screen flag, so the
                    // next back press pops the back stack normally instead of simulating Home.
                    onSecondaryScreen = false;
                    drawerOpen = false;
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });

            // The navigation view's header layout holds the inflated header as its first child.
            // The profile image, name and mail views are looked up inside it.
            View navHeader = navView.presenter.headerLayout.getChildAt(0);
            navProfileImage = navHeader.findViewById(R.id.img_profile_circle);
            navProfileName = navHeader.findViewById(R.id.profile_name);
            navProfileMail = navHeader.findViewById(R.id.profile_mail);

            prefs = getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE);
            //Projects Check Temp 2
            if (!AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("") && AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("True")) {
                if (!AepsApiHelper.headerBgColor.equalsIgnoreCase(""))
                    template2BarLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.headerBgColor));

                if (!AepsApiHelper.mainBgColor.equalsIgnoreCase(""))
                    mainContainer.setBackgroundColor(Color.parseColor(AepsApiHelper.mainBgColor));

                if (!AepsApiHelper.headerTextColor.equalsIgnoreCase(""))
                    template2HeaderText.setTextColor(Color.parseColor(AepsApiHelper.headerTextColor));

                if (!AepsApiHelper.headerTitle.equalsIgnoreCase(""))
                    template2HeaderText.setText(AepsApiHelper.headerTitle);
            }
            currentIndex = 0;

            if (isNetworkAvailable(MainActivity.this)) {
                updateConnectionState(isNetworkAvailable(MainActivity.this));
            }

            ViewPump.Builder viewPumpBuilder = ViewPump.builder();
            viewPumpBuilder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Brandon_reg.otf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()));
            ViewPump.init(viewPumpBuilder.build());

            final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addConnectionCallbacks(this);
            builder.enableAutoManage(this, 0, this);
            builder.addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API);
            apiClient = builder.build();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        } else if (AepsApiHelper.templateId.equalsIgnoreCase("3")) {
            setContentView(R.layout.activity_main_template_3);

            drawer = findViewById(R.id.drawerLayout_template_3);
            mainContainer = findViewById(R.id.mainContainer_template_3);

            // Template 3 has no drawer items of its own. The menu icon drives the fan menu below.
            menuIcon = findViewById(R.id.menu_template_2);
            fanMenu = findViewById(R.id.myFABSubmenu);
            template3BarLayout = findViewById(R.id.barLayout_2);
            template3HeaderText = findViewById(R.id.headText_2);
            template3WalletBalanceText = findViewById(R.id.txt_wallet_balance_2);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_2);
            newsText = findViewById(R.id.txt_news);

            template3BarLayout.setVisibility(View.VISIBLE);

            if (isNetworkAvailable(this)) {
                AepsApiHelper.loadHomeData(MainActivity.this);
            }

            prefs = getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE);

            //Projects Check Temp 3
            if (!AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("") && AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("True")) {
                if (!AepsApiHelper.headerBgColor.equalsIgnoreCase(""))
                    template3BarLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.headerBgColor));

                if (!AepsApiHelper.mainBgColor.equalsIgnoreCase(""))
                    mainContainer.setBackgroundColor(Color.parseColor(AepsApiHelper.mainBgColor));

                if (!AepsApiHelper.headerTextColor.equalsIgnoreCase(""))
                    template3HeaderText.setTextColor(Color.parseColor(AepsApiHelper.headerTextColor));

                if (!AepsApiHelper.headerTitle.equalsIgnoreCase(""))
                    template3HeaderText.setText(AepsApiHelper.headerTitle);
            }

            currentIndex = 0;
            if (isNetworkAvailable(MainActivity.this)) {
                updateConnectionState(isNetworkAvailable(MainActivity.this));
            }

            ViewPump.Builder viewPumpBuilder = ViewPump.builder();
            viewPumpBuilder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Brandon_reg.otf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()));
            ViewPump.init(viewPumpBuilder.build());

            final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addConnectionCallbacks(this);
            builder.enableAutoManage(this, 0, this);
            builder.addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API);
            apiClient = builder.build();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The menu icon is wired only when the layout provides a fan menu.
            if (fanMenu != null) {

                fanMenu.setOnFanButtonClickListener(new FanMenuButtons.OnFanButtonClickListener() {
                });

                fanMenu.setOnFanAnimationListener(new FanMenuButtons.OnFanAnimationListener() {
                });

                menuIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        FanMenuButtons buttons = fanMenu;
                        // A visible fan menu closes. A hidden one opens only if no open animation
                        // is running, so quick repeated taps cannot start two at once.
                        if (buttons.getVisibility() == View.VISIBLE) {
                            buttons.close();
                        } else if (!buttons.isAnimating) {
                            // run the fan menu's opening animation
                            if (buttons.getBackground() != null) {
                                // The background starts fully transparent and is faded in by
                                // fadeAnimator alongside the open.
                                buttons.getBackground().setAlpha(0);
                            }
                            buttons.isAnimating = true;
                            int width = buttons.getWidth();
                            buttons.getHeight();
                            // Gives the fan menu its current width so it can set up the values the
                            // animators read next: expandStartSize, expandEndSize and spreadEnd.
                            buttons.prepareOpen(width);
                            // The expand phase animates integer sizes between the prepared start
                            // and end, slowing down toward the end.
                            ValueAnimator expandAnimator = ValueAnimator.ofInt((int) buttons.expandStartSize, (int) buttons.expandEndSize);
                            expandAnimator.setInterpolator(new DecelerateInterpolator());
                            expandAnimator.addUpdateListener(new com.bcgdv.asia.lib.fanmenu.ExpandUpdateListener(buttons));
                            ValueAnimator fadeAnimator = ValueAnimator.ofInt(0, 255);
                            fadeAnimator.setDuration(buttons.animationDuration);
                            fadeAnimator.addUpdateListener(new com.bcgdv.asia.lib.fanmenu.BackgroundFadeUpdateListener(buttons));
                            // The spread phase goes from 0 to spreadEnd with an overshoot, so the
                            // buttons pass their final spread briefly before settling.
                            ValueAnimator spreadAnimator = ValueAnimator.ofFloat(0.0f, buttons.spreadEnd);
                            spreadAnimator.setInterpolator(new OvershootInterpolator());
                            spreadAnimator.addUpdateListener(new com.bcgdv.asia.lib.fanmenu.SpreadUpdateListener(buttons));
                            AnimatorSet openSet = new AnimatorSet();
                            openSet.addListener(new com.bcgdv.asia.lib.fanmenu.OpenEndListener(buttons));
                            // AnimatorSet.setDuration applies to every child, and playSequentially
                            // runs expand and then spread, so a full open lasts twice
                            // animationDuration. The fade runs on its own for one
                            // animationDuration.
                            openSet.setDuration(buttons.animationDuration);
                            openSet.playSequentially(expandAnimator, spreadAnimator);
                            openSet.start();
                            if (buttons.getBackground() != null) {
                                fadeAnimator.start();
                            }
                        }
                    }
                });
            }

        } else if (AepsApiHelper.templateId.equalsIgnoreCase("4")) {
            setContentView(R.layout.activity_main_template_4);

            drawer = findViewById(R.id.drawerLayout_emplate_4);
            mainContainer = findViewById(R.id.mainContainer_template_4);

            template4BarLayout = findViewById(R.id.barLayout_3);
            template4HeaderText = findViewById(R.id.headText_3);
            template4WalletBalanceText = findViewById(R.id.txt_wallet_balance_3);
            toolbar = (Toolbar) findViewById(R.id.toolbar_3);
            newsText = findViewById(R.id.txt_news);

            template4BarLayout.setVisibility(View.VISIBLE);

            if (isNetworkAvailable(MainActivity.this)) {
                AepsApiHelper.loadHomeData(MainActivity.this);
            }

            prefs = getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE);

            //Projects Check Temp 4
            if (!AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("") && AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("True")) {
                if (!AepsApiHelper.headerBgColor.equalsIgnoreCase(""))
                    template4BarLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.headerBgColor));

                if (!AepsApiHelper.mainBgColor.equalsIgnoreCase(""))
                    mainContainer.setBackgroundColor(Color.parseColor(AepsApiHelper.mainBgColor));

                if (!AepsApiHelper.headerTextColor.equalsIgnoreCase(""))
                    template4HeaderText.setTextColor(Color.parseColor(AepsApiHelper.headerTextColor));

                if (!AepsApiHelper.headerTitle.equalsIgnoreCase(""))
                    template4HeaderText.setText(AepsApiHelper.headerTitle);
            }

            currentIndex = 0;
            if (isNetworkAvailable(MainActivity.this)) {
                updateConnectionState(isNetworkAvailable(MainActivity.this));
            }

            ViewPump.Builder viewPumpBuilder = ViewPump.builder();
            viewPumpBuilder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Brandon_reg.otf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()));
            ViewPump.init(viewPumpBuilder.build());
            final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addConnectionCallbacks(this);
            builder.enableAutoManage(this, 0, this);
            builder.addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API);
            apiClient = builder.build();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Template 4 routes navigation through the boom menu. Unlike template 1, its entries
            // do not check drawerOpen.
            BoomMenuButton boomMenu = (BoomMenuButton) findViewById(R.id.bmb3);
            boomMenu.setOnBoomListener(new com.nightonke.boommenu.OnBoomListener() {

                @Override
                public void onClicked(int index, com.nightonke.boommenu.BoomButtons.BoomButton boomButton) {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);

                    // Button positions map to screens in order: 0 Home, 1 Profile, 2 Wallet, 3
                    // History, 4 Change Password, 5 Help, 6 About, 7 Logout. Reordering the
                    // buttons changes which screen each opens.
                    if (index == 0) {
                        if (isNetworkAvailable(MainActivity.this)) {
                            Toast.makeText(MainActivity.this, "Home", Toast.LENGTH_SHORT).show();
                            template4HeaderText.setText(AepsApiHelper.headerTitle);

                            if (supportFragmentManager.findFragmentByTag("Services") == null) {
                                servicesFragment = new OfferFragment();
                                fragmentTransaction.replace(R.id.uiContainer, servicesFragment, "Services");
                                fragmentTransaction.addToBackStack("Services");
                                fragmentTransaction.commit();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, "Services", -1, 0, false);
                            }

                            // For template 4, setHeaderText only sets the header text, so it
                            // overwrites the text set a few lines above.
                            setHeaderText(AepsApiHelper.headerTitle);
                        } else
                            AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                    MainActivity.this, 0);

                    } else if (index == 1) {
                        if (isNetworkAvailable(MainActivity.this)) {
                            if (supportFragmentManager.findFragmentByTag("Profile") == null) {
                                fragmentTransaction.replace(R.id.uiContainer,
                                        new ProfileFragment(), "Profile");
                                fragmentTransaction.addToBackStack("Profile");
                                fragmentTransaction.commit();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, "Profile",
                                        -1, 0, false);
                            }
                            setHeaderText("Profile");
                        } else
                            AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                    MainActivity.this, 0);
                    } else if (index == 2) {
                        if (isNetworkAvailable(MainActivity.this)) {
                            Toast.makeText(MainActivity.this, "Wallet", Toast.LENGTH_SHORT).show();
                            // The string resource is shown first and then replaced by the literal
                            // "Wallet" through setHeaderText below.
                            template4HeaderText.setText(R.string.Wallet);

                            if (supportFragmentManager.findFragmentByTag("Wallet") == null) {
                                fragmentTransaction.replace(R.id.uiContainer,
                                        new WalletFragment(), "Wallet");
                                fragmentTransaction.addToBackStack("Wallet");
                                fragmentTransaction.commit();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, "Wallet", -1, 0, false);
                            }
                            setHeaderText("Wallet");
                        } else
                            AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                    MainActivity.this, 0);
                    } else if (index == 3) {
                        if (isNetworkAvailable(MainActivity.this)) {
                            Toast.makeText(MainActivity.this, "History", Toast.LENGTH_SHORT).show();
                            template4HeaderText.setText(AepsApiHelper.headerTitle);
                            // History launches its own activity, so the back stack and the header
                            // of this screen are left as they were.
                            Intent intent = new Intent(MainActivity.this, HistoryActivity.class);
                            startActivity(intent);
                        } else
                            AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                    MainActivity.this, 0);
                    } else if (index == 4) {
                        if (isNetworkAvailable(MainActivity.this)) {
                            Toast.makeText(MainActivity.this, "Password", Toast.LENGTH_SHORT).show();
                            template4HeaderText.setText(R.string.Change_Password);
                            if (supportFragmentManager.findFragmentByTag("Password") == null) {
                                fragmentTransaction.replace(R.id.uiContainer,
                                        new ChangePasswordFragment(), "Password");
                                fragmentTransaction.addToBackStack("Password");
                                fragmentTransaction.commit();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, "Password",
                                        -1, 0, false);
                            }
                            setHeaderText("Change Password");
                        } else
                            AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                    MainActivity.this, 0);
                    } else if (index == 5) {
                        if (isNetworkAvailable(MainActivity.this)) {
                            Toast.makeText(MainActivity.this, "Help", Toast.LENGTH_SHORT).show();
                            template4HeaderText.setText(R.string.help_and_support);
                            if (supportFragmentManager.findFragmentByTag("Help") == null) {
                                fragmentTransaction.replace(R.id.uiContainer,
                                        new HelpSupportFragment(), "Help");
                                fragmentTransaction.addToBackStack("Help");
                                fragmentTransaction.commit();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, "Help",
                                        -1, 0, false);
                            }
                            setHeaderText("Help & Support");
                        } else
                            AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                    MainActivity.this, 0);
                    } else if (index == 6) {
                        if (isNetworkAvailable(MainActivity.this)) {
                            Toast.makeText(MainActivity.this, "About", Toast.LENGTH_SHORT).show();
                            template4HeaderText.setText(R.string.about);
                            if (supportFragmentManager.findFragmentByTag("About") == null) {
                                fragmentTransaction.replace(R.id.uiContainer,
                                        new AboutUsFragment(), "About");
                                fragmentTransaction.addToBackStack("About");
                                fragmentTransaction.commit();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, "About",
                                        -1, 0, false);
                            }
                            setHeaderText("About Us");
                        } else
                            AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                    MainActivity.this, 0);
                    } else if (index == 7) {
                        // Same confirmation as the template 1 logout. "No" only dismisses, and
                        // "Yes" logs out and removes "id" from the named prefs file.
                        AlertDialog.Builder logoutDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                        logoutDialogBuilder.setTitle("Logout!!");
                        logoutDialogBuilder.setMessage("Are you sure you want to exit.");
                        logoutDialogBuilder.setPositiveButton("No", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        logoutDialogBuilder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                                SharedPreferences.Editor prefEdit = getSharedPreferences("com.example.walletapp.gpstracker.prefs", MODE_PRIVATE).edit();
                                prefEdit.remove("id");
                                prefEdit.apply();
                            }
                        });
                        AlertDialog logoutDialog = logoutDialogBuilder.create();
                        logoutDialog.show();
                    }

                }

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
            });

            // Builds one button per piece the menu's place setting provides. Colours come from the
            // shared ColorPalette arrays through static indices that wrap to 0 at each array's end
            // and carry over between screens. With five normal colours and eight pieces, the
            // indices used are 0,1,2,3,4,0,1,2.
            for (int i = 0; i < boomMenu.getPiecePlaceEnum().pieceNumber(); i++) {
                HamButton.Builder buttonBuilder = new HamButton.Builder();

                // Resetting before reading keeps the index in range even if an earlier caller left
                // it at or past the array length.
                if (ColorPalette.normalIndex >= ColorPalette.normalColors.length)
                    ColorPalette.normalIndex = 0;
                buttonBuilder.normalColor(ColorPalette.normalColors[ColorPalette.normalIndex++]);

                if (ColorPalette.highlightedIndex >= ColorPalette.highlightedColors.length)
                    ColorPalette.highlightedIndex = 0;
                buttonBuilder.highlightedColor(ColorPalette.highlightedColors[ColorPalette.highlightedIndex++]);
                buttonBuilder.normalTextColor(Color.WHITE);
                boomMenu.boomButtonBuilders.add(buttonBuilder);
                // The menu is laid out again after each builder is added.
                boomMenu.toLayout();
            }
        } else if (AepsApiHelper.templateId.equalsIgnoreCase("5")) {

            setContentView(R.layout.activity_main_template_5);

            drawer = findViewById(R.id.drawerLayout_template_5);
            mainContainer = findViewById(R.id.mainContainer_template_5);

            template5BarLayout = findViewById(R.id.barLayout_5);
            template5HeaderText = findViewById(R.id.headText_5);
            template5WalletBalanceText = findViewById(R.id.txt_wallet_balance_5);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_5);
            newsText = findViewById(R.id.txt_news);
            floatingNav = findViewById(R.id.floating_navigation_view);

            if (isNetworkAvailable(MainActivity.this)) {
                AepsApiHelper.loadHomeData(MainActivity.this);
            }

            // The floating view wraps a navigation view whose header's first child holds the
            // profile views.
            View headerView = floatingNav.mNavigationView.presenter.headerLayout.getChildAt(0);
            navProfileImage = headerView.findViewById(R.id.img_profile_circle);
            navProfileName = headerView.findViewById(R.id.profile_name);
            navProfileMail = headerView.findViewById(R.id.profile_mail);

            prefs = getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE);

            //Projects Check Temp 5
            if (!AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("") && AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("True")) {
                if (!AepsApiHelper.headerBgColor.equalsIgnoreCase(""))
                    template5BarLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.headerBgColor));

                if (!AepsApiHelper.mainBgColor.equalsIgnoreCase(""))
                    mainContainer.setBackgroundColor(Color.parseColor(AepsApiHelper.mainBgColor));

                if (!AepsApiHelper.headerTextColor.equalsIgnoreCase(""))
                    template5HeaderText.setTextColor(Color.parseColor(AepsApiHelper.headerTextColor));

                if (!AepsApiHelper.headerTitle.equalsIgnoreCase(""))
                    template5HeaderText.setText(AepsApiHelper.headerTitle);
            }

            currentIndex = 0;
            if (isNetworkAvailable(MainActivity.this)) {
                updateConnectionState(isNetworkAvailable(MainActivity.this));
            }

            ViewPump.Builder viewPumpBuilder = ViewPump.builder();
            viewPumpBuilder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Brandon_reg.otf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()));
            ViewPump.init(viewPumpBuilder.build());
            final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addConnectionCallbacks(this);
            builder.enableAutoManage(this, 0, this);
            builder.addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API);
            apiClient = builder.build();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (floatingNav != null) {
                // A tap on a closed floating view attaches its navigation view, scrolls the menu
                // to the top and registers an OpenLayoutListener for the next layout pass. Every
                // tap refreshes menu data while a network is present, whether or not the view was
                // closed.
                floatingNav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FloatingNavigationView navigation = floatingNav;
                        if (!navigation.isOpened()) {
                            navigation.attachNavigationView();
                            navigation.mNavigationMenuView.scrollToPosition(0);
                            navigation.mNavigationView.getViewTreeObserver().addOnGlobalLayoutListener(new com.andremion.floatingnavigationview.OpenLayoutListener(navigation));
                        }
                        if (isNetworkAvailable(MainActivity.this)) {
                            AepsApiHelper.refreshMenuData(MainActivity.this);
                        }
                    }
                });

                // Items are routed by exact, case-sensitive title text, so a menu title changed in
                // resources stops reaching its branch. An unmatched title still closes the
                // floating view.
                floatingNav.setNavigationItemSelectedListener(new com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);

                        if (item.getTitle().equals("Home")) {
                            if (isNetworkAvailable(MainActivity.this)) {
                                Toast.makeText(MainActivity.this, "Home", Toast.LENGTH_SHORT).show();
                                // Direct header writes here are followed by setHeaderText, which
                                // for template 5 sets the same header again.
                                template5HeaderText.setText(AepsApiHelper.headerTitle);
                                if (supportFragmentManager.findFragmentByTag("Services") == null) {
                                    servicesFragment = new OfferFragment();
                                    fragmentTransaction.replace(R.id.uiContainer, servicesFragment, "Services");
                                    fragmentTransaction.addToBackStack("Services");
                                    fragmentTransaction.commit();
                                } else {
                                    AppUtils.popBackStack(supportFragmentManager, "Services", -1, 0, false);
                                }
                                setHeaderText(AepsApiHelper.headerTitle);
                            } else
                                AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                        MainActivity.this, 0);
                        } else if (item.getTitle().equals("Profile")) {
                            if (isNetworkAvailable(MainActivity.this)) {
                                if (supportFragmentManager.findFragmentByTag("Profile") == null) {
                                    fragmentTransaction.replace(R.id.uiContainer,
                                            new ProfileFragment(), "Profile");
                                    fragmentTransaction.addToBackStack("Profile");
                                    fragmentTransaction.commit();
                                } else {
                                    AppUtils.popBackStack(supportFragmentManager, "Profile",
                                            -1, 0, false);
                                }
                                setHeaderText("Profile");
                            } else
                                AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                        MainActivity.this, 0);
                        } else if (item.getTitle().equals("Wallet")) {
                            if (isNetworkAvailable(MainActivity.this)) {
                                Toast.makeText(MainActivity.this, "Wallet", Toast.LENGTH_SHORT).show();
                                template5HeaderText.setText(R.string.Wallet);

                                if (supportFragmentManager.findFragmentByTag("Wallet") == null) {
                                    fragmentTransaction.replace(R.id.uiContainer,
                                            new WalletFragment(), "Wallet");
                                    fragmentTransaction.addToBackStack("Wallet");
                                    fragmentTransaction.commit();
                                } else {
                                    AppUtils.popBackStack(supportFragmentManager, "Wallet", -1, 0, false);
                                }
                                setHeaderText("Wallet");
                            } else
                                AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                        MainActivity.this, 0);
                        } else if (item.getTitle().equals("History")) {
                            if (isNetworkAvailable(MainActivity.this)) {
                                Toast.makeText(MainActivity.this, "History", Toast.LENGTH_SHORT).show();
                                template5HeaderText.setText(AepsApiHelper.headerTitle);
                                Intent intent = new Intent(MainActivity.this, HistoryActivity.class);
                                startActivity(intent);
                            } else
                                AppUtils.showToast(MainActivity.this, R.string.offline_text
                                        , MainActivity.this, 0);
                        } else if (item.getTitle().equals("Change Password")) {
                            if (isNetworkAvailable(MainActivity.this)) {
                                Toast.makeText(MainActivity.this, "Password", Toast.LENGTH_SHORT).show();
                                template5HeaderText.setText(R.string.Change_Password);
                                if (supportFragmentManager.findFragmentByTag("Password") == null) {
                                    fragmentTransaction.replace(R.id.uiContainer,
                                            new ChangePasswordFragment(), "Password");
                                    fragmentTransaction.addToBackStack("Password");
                                    fragmentTransaction.commit();
                                } else {
                                    AppUtils.popBackStack(supportFragmentManager, "Password",
                                            -1, 0, false);
                                }
                                setHeaderText("Change Password");
                            } else
                                AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                        MainActivity.this, 0);
                        } else if (item.getTitle().equals("Help & Support")) {
                            if (isNetworkAvailable(MainActivity.this)) {
                                Toast.makeText(MainActivity.this, "Help", Toast.LENGTH_SHORT).show();
                                template5HeaderText.setText(R.string.help_and_support);

                                if (supportFragmentManager.findFragmentByTag("Help") == null) {
                                    fragmentTransaction.replace(R.id.uiContainer,
                                            new HelpSupportFragment(), "Help");
                                    fragmentTransaction.addToBackStack("Help");
                                    fragmentTransaction.commit();
                                } else {
                                    AppUtils.popBackStack(supportFragmentManager, "Help",
                                            -1, 0, false);
                                }
                                setHeaderText("Help & Support");
                            } else
                                AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                        MainActivity.this, 0);
                        } else if (item.getTitle().equals("About Us")) {
                            if (isNetworkAvailable(MainActivity.this)) {
                                Toast.makeText(MainActivity.this, "About", Toast.LENGTH_SHORT).show();
                                template5HeaderText.setText(R.string.about);
                                if (supportFragmentManager.findFragmentByTag("About") == null) {
                                    fragmentTransaction.replace(R.id.uiContainer,
                                            new AboutUsFragment(), "About");
                                    fragmentTransaction.addToBackStack("About");
                                    fragmentTransaction.commit();
                                } else {
                                    AppUtils.popBackStack(supportFragmentManager, "About",
                                            -1, 0, false);
                                }
                                setHeaderText("About Us");
                            } else
                                AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                        MainActivity.this, 0);
                        } else if (item.getTitle().equals("Logout")) {
                            AlertDialog.Builder logoutDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                            logoutDialogBuilder.setTitle("Logout!!");
                            logoutDialogBuilder.setMessage("Are you sure you want to exit.");
                            logoutDialogBuilder.setPositiveButton("No", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            logoutDialogBuilder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    logout();
                                    SharedPreferences.Editor prefEdit = getSharedPreferences("com.example.walletapp.gpstracker.prefs", MODE_PRIVATE).edit();
                                    prefEdit.remove("id");
                                    prefEdit.apply();
                                }
                            });
                            AlertDialog logoutDialog = logoutDialogBuilder.create();
                            logoutDialog.show();
                        }
                        // Every selection closes the floating view, including logout while its
                        // dialog is showing. Returning true marks the item as handled.
                        floatingNav.close();
                        return true;
                    }
                });


            }
        }
    }

    /**
     * Handles template 2's navigation view by item id. Each screen item acts only when a network
     * is present and the drawer is open, and updates onSecondaryScreen and profileSelected as
     * template 1 does. Whatever was chosen, the START drawer is then closed and true is returned.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        profileSelected = false;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);

        if (itemId == R.id.action_home) {
            if (isNetworkAvailable(MainActivity.this)) {
                if (drawerOpen) {
                    onSecondaryScreen = false;
                    if (supportFragmentManager.findFragmentByTag("Services") == null) {
                        servicesFragment = new OfferFragment();
                        fragmentTransaction.replace(R.id.uiContainer, servicesFragment, "Services");
                        fragmentTransaction.addToBackStack("Services");
                        fragmentTransaction.commit();
                    } else {
                        AppUtils.popBackStack(supportFragmentManager, "Services", -1, 0, false);
                    }
                    // For template 2, setHeaderText sets the header and flags the drawer as locked
                    // without changing its lock mode.
                    setHeaderText(AepsApiHelper.headerTitle);
                }
            } else {
                AppUtils.showToast(MainActivity.this, R.string.offline_text,
                        MainActivity.this, 0);
            }
        } else if (itemId == R.id.action_profile) {
            if (isNetworkAvailable(MainActivity.this)) {
                if (drawerOpen) {
                    profileSelected = true;
                    if (supportFragmentManager.findFragmentByTag("Profile") == null) {
                        fragmentTransaction.replace(R.id.uiContainer, new ProfileFragment(), "Profile");
                        fragmentTransaction.addToBackStack("Profile");
                        fragmentTransaction.commit();
                    } else {
                        AppUtils.popBackStack(supportFragmentManager, "Profile", -1, 0, false);
                    }
                    setHeaderText("Profile");
                }
            } else {
                AppUtils.showToast(MainActivity.this, R.string.offline_text,
                        MainActivity.this, 0);
            }
        } else if (itemId == R.id.action_wallet) {
            if (isNetworkAvailable(MainActivity.this)) {
                if (drawerOpen) {
                    onSecondaryScreen = true;
                    if (supportFragmentManager.findFragmentByTag("Wallet") == null) {
                        fragmentTransaction.replace(R.id.uiContainer, new WalletFragment(), "Wallet");
                        fragmentTransaction.addToBackStack("Wallet");
                        fragmentTransaction.commit();
                    } else {
                        AppUtils.popBackStack(supportFragmentManager, "Wallet", -1, 0, false);
                    }
                    setHeaderText("Wallet");
                }
            } else {
                AppUtils.showToast(MainActivity.this, R.string.offline_text,
                        MainActivity.this, 0);
            }
        } else if (itemId == R.id.action_history) {
            if (isNetworkAvailable(MainActivity.this)) {
                if (drawerOpen) {
                    onSecondaryScreen = true;
                    // History writes template 2's header directly and starts the history activity,
                    // leaving fragments unchanged.
                    template2HeaderText.setText(AepsApiHelper.headerTitle);
                    startActivity(new Intent(MainActivity.this, HistoryActivity.class));
                }
            } else {
                AppUtils.showToast(MainActivity.this, R.string.offline_text,
                        MainActivity.this, 0);
            }
        } else if (itemId == R.id.action_change_pass) {
            if (isNetworkAvailable(MainActivity.this)) {
                if (drawerOpen) {
                    onSecondaryScreen = true;
                    if (supportFragmentManager.findFragmentByTag("Password") == null) {
                        fragmentTransaction.replace(R.id.uiContainer, new ChangePasswordFragment(), "Password");
                        fragmentTransaction.addToBackStack("Password");
                        fragmentTransaction.commit();
                    } else {
                        AppUtils.popBackStack(supportFragmentManager, "Password", -1, 0, false);
                    }
                    setHeaderText("Change Password");
                }
            } else {
                AppUtils.showToast(MainActivity.this, R.string.offline_text,
                        MainActivity.this, 0);
            }
        } else if (itemId == R.id.action_help) {
            if (isNetworkAvailable(MainActivity.this)) {
                if (drawerOpen) {
                    onSecondaryScreen = true;
                    if (supportFragmentManager.findFragmentByTag("Help") == null) {
                        fragmentTransaction.replace(R.id.uiContainer, new HelpSupportFragment(), "Help");
                        fragmentTransaction.addToBackStack("Help");
                        fragmentTransaction.commit();
                    } else {
                        AppUtils.popBackStack(supportFragmentManager, "Help", -1, 0, false);
                    }
                    setHeaderText("Help & Support");
                }
            } else {
                AppUtils.showToast(MainActivity.this, R.string.offline_text,
                        MainActivity.this, 0);
            }
        } else if (itemId == R.id.action_about_us) {
            if (isNetworkAvailable(MainActivity.this)) {
                if (drawerOpen) {
                    onSecondaryScreen = true;
                    if (supportFragmentManager.findFragmentByTag("About") == null) {
                        fragmentTransaction.replace(R.id.uiContainer, new AboutUsFragment(), "About");
                        fragmentTransaction.addToBackStack("About");
                        fragmentTransaction.commit();
                    } else {
                        AppUtils.popBackStack(supportFragmentManager, "About", -1, 0, false);
                    }
                    setHeaderText("About Us");
                }
            } else {
                AppUtils.showToast(MainActivity.this, R.string.offline_text,
                        MainActivity.this, 0);
            }
        } else if (itemId == R.id.action_logout && drawerOpen) {
            AlertDialog.Builder logoutDialogBuilder = new AlertDialog.Builder(MainActivity.this);
            logoutDialogBuilder.setTitle("Logout!!");
            logoutDialogBuilder.setMessage("Are you sure you want to exit.");
            logoutDialogBuilder.setPositiveButton("No", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            logoutDialogBuilder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    logout();
                    SharedPreferences.Editor prefEdit = getSharedPreferences("com.example.walletapp.gpstracker.prefs", MODE_PRIVATE).edit();
                    prefEdit.remove("id");
                    prefEdit.apply();
                }
            });
            AlertDialog logoutDialog = logoutDialogBuilder.create();
            logoutDialog.show();
        }
        // Runs for every item, including ignored ones, so the drawer always closes after a tap.
        drawer.closeDrawer(Gravity.START, true);
        return true;
    }

    /**
     * Sends a logout request when connected, or shows the offline toast otherwise. Then,
     * regardless of the network, it turns off credential auto sign-in if the API client is
     * connected, removes the stored login keys and restarts the app at FirstActivity.
     */
    public void logout() {
        if (AepsApiHelper.isConnected(MainActivity.this)) {
            StringBuilder url = new StringBuilder();
            // Parameters are appended without URL encoding. With mobileNo M and projectId P the
            // URL is baseUrl + "logout?MobileNo=M&Projectid=P".
            url.append(ApiConfig.baseUrl)
                    .append("logout?")
                    .append("MobileNo=").append(AepsApiHelper.mobileNo)
                    .append("&Projectid=").append(AepsApiHelper.projectId);
            RetailerLogoutResponseListener responseListener = new RetailerLogoutResponseListener();
            RetailerLogoutErrorListener errorListener = new RetailerLogoutErrorListener();
            // The response is read as a JSON array. Success and failure go to the retailer logout
            // listeners, and this method does not wait for either.
            Request request = new com.android.volley.toolbox.JsonArrayRequest(Request.Method.GET, url.toString(), null, responseListener, errorListener);
            // A new Volley queue is created on every logout call.
            RequestQueue queue = Volley.newRequestQueue(this);
            // Volley's DefaultRetryPolicy grows the timeout by timeout * multiplier per retry. The
            // first attempt waits 60000 ms, and the single retry waits 60000 + 60000 * 1.0 =
            // 120000 ms.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(request);
        } else
            AppUtils.showToast(MainActivity.this, R.string.offline_text,
                    MainActivity.this, 0);

        // Sign-out of google.
        GoogleApiClient client = apiClient;
        // Throws if apiClient was never built, which happens only when onCreate matched no
        // template. Auto sign-in is turned off only while the client is connected, so a
        // disconnected client is skipped.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(client, "client must not be null");
        if (client.isConnected())
        com.google.android.gms.auth.api.Auth.CredentialsApi.disableAutoSignIn(client);

        // Each key is removed with its own asynchronous apply. Together they clear the stored
        // name, id, email, phone, password and logged-in flag in the prefs file opened in
        // onCreate.
        prefs.edit().remove("name").apply();
        prefs.edit().remove("id").apply();
        prefs.edit().remove("email").apply();
        prefs.edit().remove("phone").apply();
        prefs.edit().remove("password").apply();
        prefs.edit().remove("isLogged").apply();

        Intent intent = new Intent(MainActivity.this, FirstActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this activity and everything else in the task,
        // so back from FirstActivity cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The shared loggedOut flag is raised before FirstActivity starts, so it is set by the
        // time that screen runs.
        AepsApiHelper.loggedOut = true;
        startActivity(intent);
    }

    /**
     * Connection events are not acted on. logout() checks client.isConnected() itself.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {

    }

    /**
     * Returns true whenever the system reports an active network entry. It does not query whether
     * that network is connected.
     */
    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return !(info == null);
    }

    /**
     * With no network, back only shows the offline toast. At the root, where only the first
     * Services entry is on the stack, a second press within 1000 ms finishes the activity. On a
     * drawer-reached secondary screen, back simulates a Home tap. Otherwise it pops one entry and
     * restores the home header if Services is showing again.
     */
    public void handleBack() {
        if (isNetworkAvailable(MainActivity.this)) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                // For example, a press at 5000 ms followed by one at 5600 ms gives 600, which is
                // under 1000, so the activity finishes. A follow-up at 6200 ms gives 1200, so the
                // prompt is shown again.
                if (SystemClock.elapsedRealtime() - lastBackPressTime < 1000) {
                    this.finish();
                } else {
                    if (AepsApiHelper.templateId.equalsIgnoreCase("1")) {
                        // The snackbar is anchored on the active template's bar. setDuration(1000)
                        // replaces LENGTH_INDEFINITE, so the prompt stays for exactly the
                        // double-press window.
                        Snackbar snackbar = Snackbar.make(barLayout, "Press Again to Exit", Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction("Action", null);
                        snackbar.setDuration(1000);
                        snackbar.show();
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("2")) {
                        Snackbar snackbar = Snackbar.make(template2BarLayout, "Press Again to Exit", Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction("Action", null);
                        snackbar.setDuration(1000);
                        snackbar.show();
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("3")) {
                        // On template 3 an open fan menu closes first. Even so, lastBackPressTime
                        // is updated, so a quick second press still exits.
                        if (fanMenuState.equalsIgnoreCase("open")) {
                            fanMenu.close();
                        } else {
                            Snackbar snackbar = Snackbar.make(template3BarLayout, "Press Again to Exit", Snackbar.LENGTH_INDEFINITE);
                            snackbar.setAction("Action", null);
                            snackbar.setDuration(1000);
                            snackbar.show();
                        }
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("4")) {
                        Snackbar snackbar = Snackbar.make(template4BarLayout, "Press Again to Exit", Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction("Action", null);
                        snackbar.setDuration(1000);
                        snackbar.show();
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("5")) {
                        Snackbar snackbar = Snackbar.make(template5BarLayout, "Press Again to Exit", Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction("Action", null);
                        snackbar.setDuration(1000);
                        snackbar.show();
                    }
                }
                // Recorded after both the prompt and the fan-close path, so each root press starts
                // a new 1000 ms window.
                lastBackPressTime = SystemClock.elapsedRealtime();
            } else if (onSecondaryScreen) {
                // Home's onClick path runs only while drawerOpen is true, so the flag is forced on
                // for the simulated click and cleared after it.
                drawerOpen = true;
                homeItemLayout.performClick();
                drawerOpen = false;
            } else {
                // The default back handling pops the top back-stack entry. The Services fragment
                // is then looked up again and the field refreshed, even when it turns out to be
                // null.
                super.onBackPressed();
                servicesFragment = (OfferFragment) getSupportFragmentManager().findFragmentByTag("Services");
                // Header and drawer state are restored only when the Services fragment exists and
                // its resumed flag is set. Template 1 unlocks the drawer, template 2 clears
                // drawerLocked, and template 3 also closes the fan menu.
                if (servicesFragment != null && servicesFragment.resumed) {
                    if (AepsApiHelper.templateId.equalsIgnoreCase("1")) {
                        headerText.setText(AepsApiHelper.headerTitle);
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        drawerLocked = false;
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("2")) {
                        template2HeaderText.setText(AepsApiHelper.headerTitle);
                        drawerLocked = false;
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("3")) {
                        template3HeaderText.setText(AepsApiHelper.headerTitle);
                        fanMenu.close();
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("4")) {
                        template4HeaderText.setText(AepsApiHelper.headerTitle);
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("5")) {
                        template5HeaderText.setText(AepsApiHelper.headerTitle);
                    }
                }
            }
        } else
            AppUtils.showToast(MainActivity.this, R.string.offline_text, MainActivity.this, Toast.LENGTH_SHORT);
    }

    public static class LogoutDialog {
        public MainActivity mainActivity;
    }
}
