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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.k.i_2;
import b.b.k.j_2;
import b.n.a.a_2;
import b.n.a.k_2;
import b.x.t;

import c.b.b.o;
import c.b.b.p;
import c.h.a.a.d.n.d_2;
import c.n.a.c.l_2;
import c.q.g1;
import c.q.s;
import c.q.v;
import c.q.w;
import c.q.x;

import com.andremion.floatingnavigationview.FloatingNavigationView;
import com.bcgdv.asia.lib.fanmenu.FanMenuButtons;
import com.google.android.material.snackbar.Snackbar;
import com.nightonke.boommenu.BoomMenuButton;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;
import com.dralatro.pridemoney.R;
import com.dralatro.pridemoney.api.ApiConfig;
import app.distributor.ui.AboutUsFragment;
import app.distributor.ui.ChangePasswordFragment;
import app.distributor.ui.HelpSupportFragment;
import app.distributor.ui.OfferFragment;
import app.distributor.ui.ProfileFragment;
import app.distributor.ui.WalletFragment;
import app.aeps.util.AepsApiHelper;
import com.dralatro.pridemoney.util.ApiErrorListener;
import com.dralatro.pridemoney.util.ApiResponseListener;
import app.aeps.util.ColorPalette;

import common.base.app.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import f.a.a.a.e_2;
import f.a.a.a.f_2;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import softpro.naseemali.ShapedNavigationView;

public class MainActivity extends j_2 implements View.OnClickListener, OfferFragment.Callback, d_2.b_2, d_2.c_2, c.h.a.b.c0.a_2.b_2, g1 {
    public boolean navIconTapped;
    public boolean profileSelected;
    public boolean onSecondaryScreen;
    public boolean isOnline;
    public boolean drawerOpen;
    public boolean drawerLocked;
    public DrawerLayout drawer;
    public int currentIndex;
    public c.p.a.d_2.b_2 paymentParams;
    public float drawerWidthPercent = 41.0f;
    public float drawerWidthPx;
    public ImageView menuIcon;
    public ImageView navIcon;
    public RelativeLayout template1Layout;
    public RelativeLayout menuContainer;
    public RelativeLayout barLayout;
    public RelativeLayout barLayout5;
    public LinearLayout barLayout3;
    public RelativeLayout barLayout2;
    public RelativeLayout barLayout4;
    public TextView headerText;
    public TextView headerText2;
    public TextView headerText3;
    public TextView headerText4;
    public TextView headerText5;
    public TextView walletBalanceText;
    public TextView walletBalance1Text;
    public TextView walletBalance2Text;
    public TextView walletBalance3Text;
    public TextView walletBalance5Text;
    public TextView profileNameText;
    public TextView profileMailText;
    public TextView newsText;
    public LinearLayout profileLayout;
    public LinearLayout item1Layout;
    public LinearLayout item2Layout;
    public LinearLayout item3Layout;
    public LinearLayout item4Layout;
    public LinearLayout item5Layout;
    public LinearLayout item6Layout;
    public LinearLayout logoutLayout;
    public ImageView item1Icon;
    public ImageView item2Icon;
    public ImageView item3Icon;
    public ImageView item4Icon;
    public ImageView item5Icon;
    public ImageView item6Icon;
    public TextView item1Label;
    public TextView item2Label;
    public TextView item3Label;
    public TextView item4Label;
    public TextView item5Label;
    public TextView item6Label;
    public ImageView divider1;
    public ImageView divider2;
    public ImageView item1Divider;
    public ImageView item2Divider;
    public ImageView item3Divider;
    public ImageView item4Divider;
    public ImageView item5Divider;
    public ImageView item6Divider;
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
    public d_2 apiClient;
    public OfferFragment servicesFragment;
    public String fanMenuState = "";
    public String paymentPurpose = "";
    public String paymentAmount = "";
    public String walletAmount = "";
    public long lastBackPressTime = 0;
    public int[] menuSelection = {1, 0, 0, 0, 0, 0};

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(new f_2(base, null));
    }

    public final c.p.a.d_2.b_2 addHash(c.p.a.d_2.b_2 hashValue) {
        String merchantKey = (String) hashValue.a.get("key");
        String txnId = (String) hashValue.a.get("txnid");
        String amount = (String) hashValue.a.get("amount");
        String productInfo = (String) hashValue.a.get("productInfo");
        String firstname = (String) hashValue.a.get("firstName");
        String email = (String) hashValue.a.get("email");
        String udf1 = (String) hashValue.a.get("udf1");
        String udf2 = (String) hashValue.a.get("udf2");
        String udf3 = (String) hashValue.a.get("udf3");
        String udf4 = (String) hashValue.a.get("udf4");
        String udf5 = (String) hashValue.a.get("udf5");
        StringBuilder stringBuilder = new StringBuilder();
        String toBeHashedWithoutSalt = merchantKey + "|" + txnId + "|" + amount + "|" + productInfo + "|" + firstname + "|" + email + "|" + udf1 + "|" + udf2 + "|" + udf3 + "|" + udf4 + "|" + udf5 + "||||||";
        String toBeHashed = toBeHashedWithoutSalt + AepsApiHelper.payuSalt;
        byte[] toBeHashedResult = toBeHashed.getBytes();

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            messageDigest.reset();
            messageDigest.update(toBeHashedResult);
            byte hashBytes[] = messageDigest.digest();

            for (byte hashByte : hashBytes) {
                String hex = Integer.toHexString(0xFF & hashByte);
                if (hex.length() == 1) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            // the hash stays empty if SHA-512 is unavailable
        }
        String toBeHashedBytes = stringBuilder.toString();

        hashValue.a.put("hash", toBeHashedBytes);
        return hashValue;
    }

    @Override
    public void onBackPressed() {
        if (drawer.n(Gravity.END)) {
            drawer.b(Gravity.END, true);
        } else if (drawer.n(Gravity.START)) {
            drawer.b(Gravity.START, true);
        } else if (AepsApiHelper.templateId.equalsIgnoreCase("5")) {
            if (floatingNav.u()) {
                floatingNav.t();
            } else {
                handleBack();
            }
        } else {
            handleBack();
        }
    }

    public void selectMenuItem(final LinearLayout item1, final ImageView img1, final TextView text1, final int index) {
        final LinearLayout item2;
        final ImageView img2;
        final TextView text2;
        if (currentIndex == 1) {
            item2 = item2Layout;
            img2 = item2Icon;
            text2 = item2Label;
        } else if (currentIndex == 2) {
            item2 = item3Layout;
            img2 = item3Icon;
            text2 = item3Label;
        } else if (currentIndex == 3) {
            item2 = item4Layout;
            img2 = item4Icon;
            text2 = item4Label;
        } else if (currentIndex == 4) {
            item2 = item5Layout;
            img2 = item5Icon;
            text2 = item5Label;
        } else if (currentIndex == 5) {
            item2 = item6Layout;
            img2 = item6Icon;
            text2 = item6Label;
        } else {
            item2 = item1Layout;
            img2 = item1Icon;
            text2 = item1Label;
        }
        img2.setImageResource(R.drawable.ic_menuind);
        img1.setImageResource(R.drawable.ic_menufill);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator item1Z = ObjectAnimator.ofFloat(item1, "translationZ", 8.0f);
        item1Z.setDuration(150);
        ObjectAnimator item2Z = ObjectAnimator.ofFloat(item2, "translationZ", 0.0f);
        item2Z.setDuration(150);
        ObjectAnimator text1Alpha = ObjectAnimator.ofFloat(text1, "alpha", 1.0f);
        text1Alpha.setDuration(150);
        ObjectAnimator text2Alpha = ObjectAnimator.ofFloat(text2, "alpha", 0.5f);
        text2Alpha.setDuration(150);
        animatorSet
                .play(item1Z).with(item2Z).with(text1Alpha).with(text2Alpha);
        item1Z.start();
        item2Z.start();
        text1Alpha.start();
        text2Alpha.start();

        menuSelection[index] = 1;
        menuSelection[currentIndex] = 0;
        currentIndex = index;
    }

    public boolean isMenuSelected(int index) {
        return menuSelection[index] == 1;
    }

    public void updateConnectionState(Boolean isOnline) {

        k_2 supportFragmentManager = (k_2) R();
        a_2 fragmentTransaction = new a_2(supportFragmentManager);
        this.isOnline = isOnline;
        if (isOnline) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerLocked = false;
            if (supportFragmentManager.b("Services") == null) {
                servicesFragment = new OfferFragment();
                servicesFragment.mainHost = this;
                fragmentTransaction.g(R.id.uiContainer, servicesFragment, "Services", 1);
                fragmentTransaction.c("Services");
                fragmentTransaction.d();
            } else {
                AppUtils.popBackStack(supportFragmentManager, "Services", -1, 0, false);
            }
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerLocked = true;
            AppUtils.showToast(MainActivity.this, R.string.offline_text,
                    MainActivity.this, 0);
        }
    }

    @Override
    public void onClick(View v) {
        profileSelected = false;
        k_2 supportFragmentManager = (k_2) R();
        a_2 fragmentTransaction = new a_2(supportFragmentManager);

        fragmentTransaction.j(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);

        switch (v.getId()) {
            case R.id.item1:
                if (isNetworkAvailable(MainActivity.this)) {
                    if (drawerOpen) {
                        onSecondaryScreen = false;
                        Toast.makeText(MainActivity.this, "Home", Toast.LENGTH_SHORT).show();
                        if (!isMenuSelected(0)) {
                            headerText.setText(AepsApiHelper.headerTitle);
                            if (supportFragmentManager.b("Services") == null) {
                                servicesFragment = new OfferFragment();
                                fragmentTransaction.i(R.id.uiContainer, servicesFragment, "Services");
                                fragmentTransaction.c("Services");
                                fragmentTransaction.d();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, "Services", -1, 0, false);
                            }
                            selectMenuItem(item1Layout, item1Icon, item1Label, 0);
                            navIcon.performClick();
                        } else {
                            drawer.b(Gravity.END, true);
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
                        onSecondaryScreen = true;
                        Toast.makeText(MainActivity.this, "Wallet", Toast.LENGTH_SHORT).show();
                        if (!isMenuSelected(1)) {
                            headerText.setText(R.string.Wallet);
                            if (supportFragmentManager.b("Wallet") == null) {
                                fragmentTransaction.i(R.id.uiContainer, new WalletFragment(), "Wallet");
                                fragmentTransaction.c("Wallet");
                                fragmentTransaction.d();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, "Wallet", -1, 0, false);
                            }
                            selectMenuItem(item2Layout, item2Icon, item2Label, 1);
                            navIcon.performClick();
                        } else {
                            drawer.b(Gravity.END, true);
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
                            startActivity(new Intent(MainActivity.this, HistoryActivity.class));
                            selectMenuItem(item3Layout, item3Icon, item3Label, 2);
                            navIcon.performClick();
                        } else {
                            drawer.b(Gravity.END, true);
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
                            String tag = "Password";
                            headerText.setText(R.string.Change_Password);
                            if (supportFragmentManager.b(tag) == null) {
                                ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
                                fragmentTransaction.i(R.id.uiContainer, changePasswordFragment, tag);
                                fragmentTransaction.c(tag);
                                fragmentTransaction.d();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, tag, -1, 0, false);
                            }
                            selectMenuItem(item4Layout, item4Icon, item4Label, 3);
                            navIcon.performClick();
                        } else {
                            drawer.b(Gravity.END, true);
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
                            String tag1 = "Help";
                            headerText.setText(R.string.help_and_support);
                            if (supportFragmentManager.b(tag1) == null) {
                                HelpSupportFragment helpSupportFragment = new HelpSupportFragment();
                                fragmentTransaction.i(R.id.uiContainer, helpSupportFragment, tag1);
                                fragmentTransaction.c(tag1);
                                fragmentTransaction.d();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, tag1, -1, 0, false);
                            }
                            selectMenuItem(item5Layout, item5Icon, item5Label, 4);
                            navIcon.performClick();
                        } else {
                            drawer.b(Gravity.END, true);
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
                            String tag2 = "About";
                            headerText.setText(R.string.about);
                            if (supportFragmentManager.b(tag2) == null) {
                                AboutUsFragment aboutUsFragment = new AboutUsFragment();
                                fragmentTransaction.i(R.id.uiContainer, aboutUsFragment, tag2);
                                fragmentTransaction.c(tag2);
                                fragmentTransaction.d();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, tag2, -1, 0, false);
                            }
                            selectMenuItem(item6Layout, item6Icon, item6Label, 5);
                            navIcon.performClick();
                        } else {
                            drawer.b(Gravity.END, true);
                        }
                    }
                } else {
                    AppUtils.showToast(MainActivity.this, R.string.offline_text,
                            MainActivity.this, 0);
                }
                break;
            case R.id.logout:
                if (drawerOpen) {
                    i_2.a_2 ab2 = new i_2.a_2(MainActivity.this);
                    ab2.a.d = "Logout!!";
                    ab2.a.f = "Are you sure you want to exit.";
                    ab2.a.g = "No";
                    ab2.a.h = new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                    ab2.a.i = "Yes";
                    ab2.a.j = new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logout();
                            SharedPreferences.Editor prefEdit = getSharedPreferences("com.example.walletapp.gpstracker.prefs", MODE_PRIVATE).edit();
                            prefEdit.remove("id");
                            prefEdit.apply();
                        }
                    };
                    i_2 ad2 = ab2.a();
                    ad2.show();
                }
                break;
            case R.id.navIcon:
                if (isNetworkAvailable(MainActivity.this)) {
                    if (isOnline) {
                        if (!drawerLocked) {
                            navIconTapped = true;
                            if (drawerOpen) {
                                navIcon.setImageDrawable(getDrawable(R.drawable.back_to_menu));
                                drawerOpen = false;
                                drawer.b(Gravity.END, true);
                                AnimatedVectorDrawable avd = (AnimatedVectorDrawable) navIcon.getDrawable();
                                avd.start();
                            } else {
                                navIcon.setImageDrawable(getDrawable(R.drawable.menu_to_back));
                                drawerOpen = true;
                                drawer.s(Gravity.END, true);
                                AnimatedVectorDrawable avd = (AnimatedVectorDrawable) navIcon.getDrawable();
                                avd.start();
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
            case R.id.profile:
                if (isNetworkAvailable(MainActivity.this)) {
                    if (drawerOpen) {
                        profileSelected = true;
                        String tag = "Edit Profile";
                        if (supportFragmentManager.b("Profile") == null) {
                            fragmentTransaction.i(R.id.uiContainer,
                                    new ProfileFragment(), "Profile");
                            fragmentTransaction.c("Profile");
                            fragmentTransaction.d();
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

    public void setHeaderText(String header) {
        if (!AepsApiHelper.templateId.equalsIgnoreCase("")) {
            if (AepsApiHelper.templateId.equalsIgnoreCase("1")) {
                headerText.setText(header);
                navIcon.setImageResource(R.drawable.menu_to_back);
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                drawerLocked = true;
            } else if (AepsApiHelper.templateId.equalsIgnoreCase("2")) {
                headerText2.setText(header);
                drawerLocked = true;
            } else if (AepsApiHelper.templateId.equalsIgnoreCase("3")) {
                headerText3.setText(header);
            } else if (AepsApiHelper.templateId.equalsIgnoreCase("4")) {
                headerText4.setText(header);
            } else if (AepsApiHelper.templateId.equalsIgnoreCase("5")) {
                headerText5.setText(header);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNetworkAvailable(this)) {
            AepsApiHelper.fetchSettings(MainActivity.this);
        }

        x.o_2 = 0;
        x.p = 0;
        x.q = false;
        x.n = new WebView(this.getApplicationContext());
        s.t(this.getApplicationContext(), x.n, false);
        x.n.setWebViewClient(new v());
        x.n.setWebChromeClient(new w());
        x.n.loadUrl("https://api.razorpay.com/v1/checkout/public");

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

            prefs = getSharedPreferences("com.example.walletapp.gpstracker.prefs", Context.MODE_PRIVATE);

            item1Layout = findViewById(R.id.item1);
            item2Layout = findViewById(R.id.item2);
            item3Layout = findViewById(R.id.item3);
            item4Layout = findViewById(R.id.item4);
            item5Layout = findViewById(R.id.item5);
            item6Layout = findViewById(R.id.item6);
            logoutLayout = findViewById(R.id.logout);
            profileLayout = findViewById(R.id.profile);

            item1Icon = findViewById(R.id.item1img);
            item2Icon = findViewById(R.id.item2img);
            item3Icon = findViewById(R.id.item3img);
            item4Icon = findViewById(R.id.item4img);
            item5Icon = findViewById(R.id.item5img);
            item6Icon = findViewById(R.id.item6img);
            profileImage = findViewById(R.id.img_profile_temp_1);

            divider1 = findViewById(R.id.img_divider_1_horizontal);
            divider2 = findViewById(R.id.img_divider_2_horizontal);
            item1Divider = findViewById(R.id.item1img_divider_vertical);
            item2Divider = findViewById(R.id.item2img_divider_vertical);
            item3Divider = findViewById(R.id.item3img_divider_vertical);
            item4Divider = findViewById(R.id.item4img_divider_vertical);
            item5Divider = findViewById(R.id.item5img_divider_vertical);
            item6Divider = findViewById(R.id.item6img_divider_vertical);

            item1Label = findViewById(R.id.text1);
            item2Label = findViewById(R.id.text2);
            item3Label = findViewById(R.id.text3);
            item4Label = findViewById(R.id.text4);
            item5Label = findViewById(R.id.text5);
            item6Label = findViewById(R.id.text6);

            TextView logoutText = findViewById(R.id.txt_logout);
            walletBalanceText = findViewById(R.id.txt_wallet_balance);
            headerText = findViewById(R.id.headText);
            profileNameText = findViewById(R.id.proName);
            profileMailText = findViewById(R.id.proMail);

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

                if (!AepsApiHelper.menuItemBgColor.equalsIgnoreCase("")) {
                    GradientDrawable bgShape = (GradientDrawable) item1Layout.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.menuItemBgColor));

                    bgShape = (GradientDrawable) item2Layout.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.menuItemBgColor));

                    bgShape = (GradientDrawable) item3Layout.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.menuItemBgColor));

                    bgShape = (GradientDrawable) item4Layout.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.menuItemBgColor));

                    bgShape = (GradientDrawable) item5Layout.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.menuItemBgColor));

                    bgShape = (GradientDrawable) item6Layout.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.menuItemBgColor));

                    bgShape = (GradientDrawable) logoutLayout.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.menuItemBgColor));
                }

                if (!AepsApiHelper.horizontalDividerColor.equalsIgnoreCase("")) {
                    divider1.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.horizontalDividerColor), PorterDuff.Mode.SRC_ATOP);
                    divider2.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.horizontalDividerColor), PorterDuff.Mode.SRC_ATOP);
                }


                if (!AepsApiHelper.verticalDividerColor.equalsIgnoreCase("")) {
                    item1Divider.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.verticalDividerColor), PorterDuff.Mode.SRC_ATOP);
                    item2Divider.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.verticalDividerColor), PorterDuff.Mode.SRC_ATOP);
                    item3Divider.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.verticalDividerColor), PorterDuff.Mode.SRC_ATOP);
                    item4Divider.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.verticalDividerColor), PorterDuff.Mode.SRC_ATOP);
                    item5Divider.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.verticalDividerColor), PorterDuff.Mode.SRC_ATOP);
                    item6Divider.getDrawable().mutate().setColorFilter(Color.parseColor(AepsApiHelper.verticalDividerColor), PorterDuff.Mode.SRC_ATOP);
                }
            }

            profileNameText.setText(AepsApiHelper.userName);
            profileMailText.setText(AepsApiHelper.userEmail);

            currentIndex = 0;
            item1Layout.setZ(8.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            mainContainer.setElevation(30.0f);

            if (isNetworkAvailable(MainActivity.this)) {
                updateConnectionState(isNetworkAvailable(MainActivity.this));
            }

            navIcon.setOnClickListener(this);
            item1Layout.setOnClickListener(this);
            item2Layout.setOnClickListener(this);
            item3Layout.setOnClickListener(this);
            item4Layout.setOnClickListener(this);
            item5Layout.setOnClickListener(this);
            item6Layout.setOnClickListener(this);
            profileLayout.setOnClickListener(this);
            logoutLayout.setOnClickListener(this);

            e_2.a_2 ab = e_2.a();
            ab.a(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Brandon_reg.otf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()));
            e_2.c(ab.b());

            final d_2.a_2 builder = new d_2.a_2(this);
            builder.c(this);
            builder.e(this, 0, this);
            builder.a(c.h.a.a.b.a.a_2.e);
            apiClient = builder.d();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            drawerWidthPx = displayMetrics.widthPixels * drawerWidthPercent / 100.0f;
            drawer.setScrimColor(Color.TRANSPARENT);

            DrawerLayout.c_2 drawerListener = new DrawerLayout.c_2() {
                @Override
                public void a(int newState) {
                    navIconTapped = false;
                }

                @Override
                public void b(View drawerView) {
                    if (!navIconTapped) {
                        navIcon.setImageDrawable(getDrawable(R.drawable.ic_back));
                        if (isNetworkAvailable(MainActivity.this)) {
                            AepsApiHelper.refreshMenuData(MainActivity.this);
                        }
                    }
                    drawerOpen = true;
                }

                @Override
                public void c(View drawerView, float slideOffset) {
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
                public void d(View drawerView) {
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
            if (drawer.A == null) {
                drawer.A = new ArrayList<>();
            }
            drawer.A.add(drawerListener);

        } else if (AepsApiHelper.templateId.equalsIgnoreCase("2")) {
            setContentView(R.layout.activity_main_template_2);

            drawer = findViewById(R.id.drawerLayout_template_2);
            mainContainer = findViewById(R.id.mainContainer);
            navView = findViewById(R.id.nav_view);
            barLayout2 = findViewById(R.id.barLayout_1);
            headerText2 = findViewById(R.id.headText_1);
            walletBalance1Text = findViewById(R.id.txt_wallet_balance_1);
            toolbar = findViewById(R.id.toolbar_1);
            newsText = findViewById(R.id.txt_news_1);

            navView.setVisibility(View.VISIBLE);
            barLayout2.setVisibility(View.VISIBLE);

            if (isNetworkAvailable(MainActivity.this)) {
                AepsApiHelper.loadHomeData(MainActivity.this);
            }

            b.b.k.c_2 toggle = new b.b.k.c_2(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            // bring the toggle indicator in line with the drawer state
            if (toggle.b.n(Gravity.START)) {
                toggle.e(1.0f);
            } else {
                toggle.e(0.0f);
            }
            b.b.m.a.d_2 toggleArrow = toggle.c;
            int descriptionRes = toggle.b.n(Gravity.START) ? toggle.e : toggle.d;
            if (!toggle.f && !toggle.a.d()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.f = true;
            }
            toggle.a.b(toggleArrow, descriptionRes);
            navView.setNavigationItemSelectedListener(this);
            //Below Code will handle drawablelayout open close events
            drawer.setDrawerListener(new DrawerLayout.c_2() {

                @Override
                public void c(View drawerView, float slideOffset) {
                }

                @Override
                public void b(View drawerView) {
                    drawerOpen = true;
                    if (isNetworkAvailable(MainActivity.this)) {
                        AepsApiHelper.refreshMenuData(MainActivity.this);
                    }
                }

                @Override
                public void d(View drawerView) {
                    onSecondaryScreen = false;
                    drawerOpen = false;
                }

                @Override
                public void a(int newState) {
                }
            });

            View navHeader = navView.n.i.getChildAt(0);
            navProfileImage = navHeader.findViewById(R.id.img_profile_circle);
            navProfileName = navHeader.findViewById(R.id.profile_name);
            navProfileMail = navHeader.findViewById(R.id.profile_mail);

            prefs = getSharedPreferences("com.example.walletapp.gpstracker.prefs", Context.MODE_PRIVATE);
            //Projects Check Temp 2
            if (!AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("") && AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("True")) {
                if (!AepsApiHelper.headerBgColor.equalsIgnoreCase(""))
                    barLayout2.setBackgroundColor(Color.parseColor(AepsApiHelper.headerBgColor));

                if (!AepsApiHelper.mainBgColor.equalsIgnoreCase(""))
                    mainContainer.setBackgroundColor(Color.parseColor(AepsApiHelper.mainBgColor));

                if (!AepsApiHelper.headerTextColor.equalsIgnoreCase(""))
                    headerText2.setTextColor(Color.parseColor(AepsApiHelper.headerTextColor));

                if (!AepsApiHelper.headerTitle.equalsIgnoreCase(""))
                    headerText2.setText(AepsApiHelper.headerTitle);
            }
            currentIndex = 0;

            if (isNetworkAvailable(MainActivity.this)) {
                updateConnectionState(isNetworkAvailable(MainActivity.this));
            }

            e_2.a_2 ab = e_2.a();
            ab.a(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Brandon_reg.otf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()));
            e_2.c(ab.b());

            final d_2.a_2 builder = new d_2.a_2(this);
            builder.c(this);
            builder.e(this, 0, this);
            builder.a(c.h.a.a.b.a.a_2.e);
            apiClient = builder.d();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        } else if (AepsApiHelper.templateId.equalsIgnoreCase("3")) {
            setContentView(R.layout.activity_main_template_3);

            drawer = findViewById(R.id.drawerLayout_template_3);
            mainContainer = findViewById(R.id.mainContainer_template_3);

            menuIcon = findViewById(R.id.menu_template_2);
            fanMenu = findViewById(R.id.myFABSubmenu);
            barLayout3 = findViewById(R.id.barLayout_2);
            headerText3 = findViewById(R.id.headText_2);
            walletBalance2Text = findViewById(R.id.txt_wallet_balance_2);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_2);
            newsText = findViewById(R.id.txt_news);

            barLayout3.setVisibility(View.VISIBLE);

            if (isNetworkAvailable(this)) {
                AepsApiHelper.loadHomeData(MainActivity.this);
            }

            prefs = getSharedPreferences("com.example.walletapp.gpstracker.prefs", Context.MODE_PRIVATE);

            //Projects Check Temp 3
            if (!AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("") && AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("True")) {
                if (!AepsApiHelper.headerBgColor.equalsIgnoreCase(""))
                    barLayout3.setBackgroundColor(Color.parseColor(AepsApiHelper.headerBgColor));

                if (!AepsApiHelper.mainBgColor.equalsIgnoreCase(""))
                    mainContainer.setBackgroundColor(Color.parseColor(AepsApiHelper.mainBgColor));

                if (!AepsApiHelper.headerTextColor.equalsIgnoreCase(""))
                    headerText3.setTextColor(Color.parseColor(AepsApiHelper.headerTextColor));

                if (!AepsApiHelper.headerTitle.equalsIgnoreCase(""))
                    headerText3.setText(AepsApiHelper.headerTitle);
            }

            currentIndex = 0;
            if (isNetworkAvailable(MainActivity.this)) {
                updateConnectionState(isNetworkAvailable(MainActivity.this));
            }

            e_2.a_2 ab = e_2.a();
            ab.a(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Brandon_reg.otf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()));
            e_2.c(ab.b());

            final d_2.a_2 builder = new d_2.a_2(this);
            builder.c(this);
            builder.e(this, 0, this);
            builder.a(c.h.a.a.b.a.a_2.e);
            apiClient = builder.d();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (fanMenu != null) {

                fanMenu.setOnFanButtonClickListener(new FanMenuButtons.h_2() {
                });

                fanMenu.setOnFanAnimationListener(new FanMenuButtons.g_2() {
                });

                menuIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        FanMenuButtons buttons = fanMenu;
                        if (buttons.getVisibility() == View.VISIBLE) {
                            buttons.c();
                        } else if (!buttons.J) {
                            // run the fan menu's opening animation
                            if (buttons.getBackground() != null) {
                                buttons.getBackground().setAlpha(0);
                            }
                            buttons.J = true;
                            int width = buttons.getWidth();
                            buttons.getHeight();
                            buttons.g(width);
                            ValueAnimator expandAnimator = ValueAnimator.ofInt((int) buttons.y, (int) buttons.E);
                            expandAnimator.setInterpolator(new DecelerateInterpolator());
                            expandAnimator.addUpdateListener(new c.c.a.a.a.a_2(buttons));
                            ValueAnimator fadeAnimator = ValueAnimator.ofInt(0, 255);
                            fadeAnimator.setDuration(buttons.l);
                            fadeAnimator.addUpdateListener(new c.c.a.a.a.b_2(buttons));
                            ValueAnimator spreadAnimator = ValueAnimator.ofFloat(0.0f, buttons.m);
                            spreadAnimator.setInterpolator(new OvershootInterpolator());
                            spreadAnimator.addUpdateListener(new c.c.a.a.a.c_2(buttons));
                            AnimatorSet openSet = new AnimatorSet();
                            openSet.addListener(new c.c.a.a.a.d_2(buttons));
                            openSet.setDuration(buttons.l);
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

            barLayout4 = findViewById(R.id.barLayout_3);
            headerText4 = findViewById(R.id.headText_3);
            walletBalance3Text = findViewById(R.id.txt_wallet_balance_3);
            toolbar = (Toolbar) findViewById(R.id.toolbar_3);
            newsText = findViewById(R.id.txt_news);

            barLayout4.setVisibility(View.VISIBLE);

            if (isNetworkAvailable(MainActivity.this)) {
                AepsApiHelper.loadHomeData(MainActivity.this);
            }

            prefs = getSharedPreferences("com.example.walletapp.gpstracker.prefs", Context.MODE_PRIVATE);

            //Projects Check Temp 4
            if (!AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("") && AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("True")) {
                if (!AepsApiHelper.headerBgColor.equalsIgnoreCase(""))
                    barLayout4.setBackgroundColor(Color.parseColor(AepsApiHelper.headerBgColor));

                if (!AepsApiHelper.mainBgColor.equalsIgnoreCase(""))
                    mainContainer.setBackgroundColor(Color.parseColor(AepsApiHelper.mainBgColor));

                if (!AepsApiHelper.headerTextColor.equalsIgnoreCase(""))
                    headerText4.setTextColor(Color.parseColor(AepsApiHelper.headerTextColor));

                if (!AepsApiHelper.headerTitle.equalsIgnoreCase(""))
                    headerText4.setText(AepsApiHelper.headerTitle);
            }

            currentIndex = 0;
            if (isNetworkAvailable(MainActivity.this)) {
                updateConnectionState(isNetworkAvailable(MainActivity.this));
            }

            e_2.a_2 ab = e_2.a();
            ab.a(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Brandon_reg.otf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()));
            e_2.c(ab.b());
            final d_2.a_2 builder = new d_2.a_2(this);
            builder.c(this);
            builder.e(this, 0, this);
            builder.a(c.h.a.a.b.a.a_2.e);
            apiClient = builder.d();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            BoomMenuButton bmb = (BoomMenuButton) findViewById(R.id.bmb3);
            bmb.setOnBoomListener(new c.n.a.m_2() {

                @Override
                public void e(int index, c.n.a.c.a_2 boomButton) {
                    k_2 supportFragmentManager = (k_2) R();
                    a_2 tempLoadFragment = new a_2(supportFragmentManager);
                    tempLoadFragment.j(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);

                    if (index == 0) {
                        if (isNetworkAvailable(MainActivity.this)) {
                            Toast.makeText(MainActivity.this, "Home", Toast.LENGTH_SHORT).show();
                            headerText4.setText(AepsApiHelper.headerTitle);

                            if (supportFragmentManager.b("Services") == null) {
                                servicesFragment = new OfferFragment();
                                tempLoadFragment.i(R.id.uiContainer, servicesFragment, "Services");
                                tempLoadFragment.c("Services");
                                tempLoadFragment.d();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, "Services", -1, 0, false);
                            }

                            setHeaderText(AepsApiHelper.headerTitle);
                        } else
                            AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                    MainActivity.this, 0);

                    } else if (index == 1) {
                        if (isNetworkAvailable(MainActivity.this)) {
                            if (supportFragmentManager.b("Profile") == null) {
                                tempLoadFragment.i(R.id.uiContainer,
                                        new ProfileFragment(), "Profile");
                                tempLoadFragment.c("Profile");
                                tempLoadFragment.d();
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
                            headerText4.setText(R.string.Wallet);

                            if (supportFragmentManager.b("Wallet") == null) {
                                tempLoadFragment.i(R.id.uiContainer,
                                        new WalletFragment(), "Wallet");
                                tempLoadFragment.c("Wallet");
                                tempLoadFragment.d();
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
                            headerText4.setText(AepsApiHelper.headerTitle);
                            Intent intent = new Intent(MainActivity.this, HistoryActivity.class);
                            startActivity(intent);
                        } else
                            AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                    MainActivity.this, 0);
                    } else if (index == 4) {
                        if (isNetworkAvailable(MainActivity.this)) {
                            Toast.makeText(MainActivity.this, "Password", Toast.LENGTH_SHORT).show();
                            headerText4.setText(R.string.Change_Password);
                            if (supportFragmentManager.b("Password") == null) {
                                tempLoadFragment.i(R.id.uiContainer,
                                        new ChangePasswordFragment(), "Password");
                                tempLoadFragment.c("Password");
                                tempLoadFragment.d();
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
                            headerText4.setText(R.string.help_and_support);
                            if (supportFragmentManager.b("Help") == null) {
                                tempLoadFragment.i(R.id.uiContainer,
                                        new HelpSupportFragment(), "Help");
                                tempLoadFragment.c("Help");
                                tempLoadFragment.d();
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
                            headerText4.setText(R.string.about);
                            if (supportFragmentManager.b("About") == null) {
                                tempLoadFragment.i(R.id.uiContainer,
                                        new AboutUsFragment(), "About");
                                tempLoadFragment.c("About");
                                tempLoadFragment.d();
                            } else {
                                AppUtils.popBackStack(supportFragmentManager, "About",
                                        -1, 0, false);
                            }
                            setHeaderText("About Us");
                        } else
                            AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                    MainActivity.this, 0);
                    } else if (index == 7) {
                        i_2.a_2 ab2 = new i_2.a_2(MainActivity.this);
                        ab2.a.d = "Logout!!";
                        ab2.a.f = "Are you sure you want to exit.";
                        ab2.a.g = "No";
                        ab2.a.h = new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        };
                        ab2.a.i = "Yes";
                        ab2.a.j = new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                                SharedPreferences.Editor prefEdit = getSharedPreferences("com.example.walletapp.gpstracker.prefs", MODE_PRIVATE).edit();
                                prefEdit.remove("id");
                                prefEdit.apply();
                            }
                        };
                        i_2 ad2 = ab2.a();
                        ad2.show();
                    }

                }

                @Override
                public void a() {

                }

                @Override
                public void b() {

                }

                @Override
                public void c() {

                }

                @Override
                public void d() {

                }

                @Override
                public void f() {
                }
            });

            for (int i = 0; i < bmb.getPiecePlaceEnum().pieceNumber(); i++) {
                l_2.b_2 builder1 = new l_2.b_2();

                if (ColorPalette.normalIndex >= ColorPalette.normalColors.length)
                    ColorPalette.normalIndex = 0;
                builder1.c(ColorPalette.normalColors[ColorPalette.normalIndex++]);

                if (ColorPalette.highlightedIndex >= ColorPalette.highlightedColors.length)
                    ColorPalette.highlightedIndex = 0;
                builder1.g(ColorPalette.highlightedColors[ColorPalette.highlightedIndex++]);
                builder1.e(Color.WHITE);
                bmb.D0.add(builder1);
                bmb.v();
            }
        } else if (AepsApiHelper.templateId.equalsIgnoreCase("5")) {

            setContentView(R.layout.activity_main_template_5);

            drawer = findViewById(R.id.drawerLayout_template_5);
            mainContainer = findViewById(R.id.mainContainer_template_5);

            barLayout5 = findViewById(R.id.barLayout_5);
            headerText5 = findViewById(R.id.headText_5);
            walletBalance5Text = findViewById(R.id.txt_wallet_balance_5);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_5);
            newsText = findViewById(R.id.txt_news);
            floatingNav = findViewById(R.id.floating_navigation_view);

            if (isNetworkAvailable(MainActivity.this)) {
                AepsApiHelper.loadHomeData(MainActivity.this);
            }

            View headerView = floatingNav.A.n.i.getChildAt(0);
            navProfileImage = headerView.findViewById(R.id.img_profile_circle);
            navProfileName = headerView.findViewById(R.id.profile_name);
            navProfileMail = headerView.findViewById(R.id.profile_mail);

            prefs = getSharedPreferences("com.example.walletapp.gpstracker.prefs", Context.MODE_PRIVATE);

            //Projects Check Temp 5
            if (!AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("") && AepsApiHelper.headerCustomEnabled.equalsIgnoreCase("True")) {
                if (!AepsApiHelper.headerBgColor.equalsIgnoreCase(""))
                    barLayout5.setBackgroundColor(Color.parseColor(AepsApiHelper.headerBgColor));

                if (!AepsApiHelper.mainBgColor.equalsIgnoreCase(""))
                    mainContainer.setBackgroundColor(Color.parseColor(AepsApiHelper.mainBgColor));

                if (!AepsApiHelper.headerTextColor.equalsIgnoreCase(""))
                    headerText5.setTextColor(Color.parseColor(AepsApiHelper.headerTextColor));

                if (!AepsApiHelper.headerTitle.equalsIgnoreCase(""))
                    headerText5.setText(AepsApiHelper.headerTitle);
            }

            currentIndex = 0;
            if (isNetworkAvailable(MainActivity.this)) {
                updateConnectionState(isNetworkAvailable(MainActivity.this));
            }

            e_2.a_2 ab = e_2.a();
            ab.a(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Brandon_reg.otf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()));
            e_2.c(ab.b());
            final d_2.a_2 builder = new d_2.a_2(this);
            builder.c(this);
            builder.e(this, 0, this);
            builder.a(c.h.a.a.b.a.a_2.e);
            apiClient = builder.d();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (floatingNav != null) {
                floatingNav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FloatingNavigationView fav = floatingNav;
                        if (!fav.u()) {
                            fav.s();
                            fav.B.scrollToPosition(0);
                            fav.A.getViewTreeObserver().addOnGlobalLayoutListener(new c.a.a.b_2(fav));
                        }
                        if (isNetworkAvailable(MainActivity.this)) {
                            AepsApiHelper.refreshMenuData(MainActivity.this);
                        }
                    }
                });

                floatingNav.setNavigationItemSelectedListener(new c.h.a.b.c0.a_2.b_2() {

                    @Override
                    public boolean r(MenuItem item) {
                        k_2 supportFragmentManager = (k_2) R();
                        a_2 tempLoadFragment = new a_2(supportFragmentManager);
                        tempLoadFragment.j(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);

                        if (item.getTitle().equals("Home")) {
                            if (isNetworkAvailable(MainActivity.this)) {
                                Toast.makeText(MainActivity.this, "Home", Toast.LENGTH_SHORT).show();
                                headerText5.setText(AepsApiHelper.headerTitle);
                                if (supportFragmentManager.b("Services") == null) {
                                    servicesFragment = new OfferFragment();
                                    tempLoadFragment.i(R.id.uiContainer, servicesFragment, "Services");
                                    tempLoadFragment.c("Services");
                                    tempLoadFragment.d();
                                } else {
                                    AppUtils.popBackStack(supportFragmentManager, "Services", -1, 0, false);
                                }
                                setHeaderText(AepsApiHelper.headerTitle);
                            } else
                                AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                        MainActivity.this, 0);
                        } else if (item.getTitle().equals("Profile")) {
                            if (isNetworkAvailable(MainActivity.this)) {
                                if (supportFragmentManager.b("Profile") == null) {
                                    tempLoadFragment.i(R.id.uiContainer,
                                            new ProfileFragment(), "Profile");
                                    tempLoadFragment.c("Profile");
                                    tempLoadFragment.d();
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
                                headerText5.setText(R.string.Wallet);

                                if (supportFragmentManager.b("Wallet") == null) {
                                    tempLoadFragment.i(R.id.uiContainer,
                                            new WalletFragment(), "Wallet");
                                    tempLoadFragment.c("Wallet");
                                    tempLoadFragment.d();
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
                                headerText5.setText(AepsApiHelper.headerTitle);
                                Intent intent = new Intent(MainActivity.this, HistoryActivity.class);
                                startActivity(intent);
                            } else
                                AppUtils.showToast(MainActivity.this, R.string.offline_text
                                        , MainActivity.this, 0);
                        } else if (item.getTitle().equals("Change Password")) {
                            if (isNetworkAvailable(MainActivity.this)) {
                                Toast.makeText(MainActivity.this, "Password", Toast.LENGTH_SHORT).show();
                                headerText5.setText(R.string.Change_Password);
                                if (supportFragmentManager.b("Password") == null) {
                                    tempLoadFragment.i(R.id.uiContainer,
                                            new ChangePasswordFragment(), "Password");
                                    tempLoadFragment.c("Password");
                                    tempLoadFragment.d();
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
                                headerText5.setText(R.string.help_and_support);

                                if (supportFragmentManager.b("Help") == null) {
                                    tempLoadFragment.i(R.id.uiContainer,
                                            new HelpSupportFragment(), "Help");
                                    tempLoadFragment.c("Help");
                                    tempLoadFragment.d();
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
                                headerText5.setText(R.string.about);
                                if (supportFragmentManager.b("About") == null) {
                                    tempLoadFragment.i(R.id.uiContainer,
                                            new AboutUsFragment(), "About");
                                    tempLoadFragment.c("About");
                                    tempLoadFragment.d();
                                } else {
                                    AppUtils.popBackStack(supportFragmentManager, "About",
                                            -1, 0, false);
                                }
                                setHeaderText("About Us");
                            } else
                                AppUtils.showToast(MainActivity.this, R.string.offline_text,
                                        MainActivity.this, 0);
                        } else if (item.getTitle().equals("Logout")) {
                            i_2.a_2 ab2 = new i_2.a_2(MainActivity.this);
                            ab2.a.d = "Logout!!";
                            ab2.a.f = "Are you sure you want to exit.";
                            ab2.a.g = "No";
                            ab2.a.h = new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            };
                            ab2.a.i = "Yes";
                            ab2.a.j = new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    logout();
                                    SharedPreferences.Editor prefEdit = getSharedPreferences("com.example.walletapp.gpstracker.prefs", MODE_PRIVATE).edit();
                                    prefEdit.remove("id");
                                    prefEdit.apply();
                                }
                            };
                            i_2 ad2 = ab2.a();
                            ad2.show();
                        }
                        floatingNav.t();
                        return true;
                    }
                });


            }
        }
    }

    @Override
    public boolean r(MenuItem item) {
        int itemId = item.getItemId();
        profileSelected = false;
        k_2 supportFragmentManager = (k_2) R();
        a_2 fragmentTransaction = new a_2(supportFragmentManager);
        fragmentTransaction.j(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);

        if (itemId == R.id.action_home) {
            if (isNetworkAvailable(MainActivity.this)) {
                if (drawerOpen) {
                    onSecondaryScreen = false;
                    if (supportFragmentManager.b("Services") == null) {
                        servicesFragment = new OfferFragment();
                        fragmentTransaction.i(R.id.uiContainer, servicesFragment, "Services");
                        fragmentTransaction.c("Services");
                        fragmentTransaction.d();
                    } else {
                        AppUtils.popBackStack(supportFragmentManager, "Services", -1, 0, false);
                    }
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
                    if (supportFragmentManager.b("Profile") == null) {
                        fragmentTransaction.i(R.id.uiContainer, new ProfileFragment(), "Profile");
                        fragmentTransaction.c("Profile");
                        fragmentTransaction.d();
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
                    if (supportFragmentManager.b("Wallet") == null) {
                        fragmentTransaction.i(R.id.uiContainer, new WalletFragment(), "Wallet");
                        fragmentTransaction.c("Wallet");
                        fragmentTransaction.d();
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
                    headerText2.setText(AepsApiHelper.headerTitle);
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
                    if (supportFragmentManager.b("Password") == null) {
                        fragmentTransaction.i(R.id.uiContainer, new ChangePasswordFragment(), "Password");
                        fragmentTransaction.c("Password");
                        fragmentTransaction.d();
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
                    if (supportFragmentManager.b("Help") == null) {
                        fragmentTransaction.i(R.id.uiContainer, new HelpSupportFragment(), "Help");
                        fragmentTransaction.c("Help");
                        fragmentTransaction.d();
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
                    if (supportFragmentManager.b("About") == null) {
                        fragmentTransaction.i(R.id.uiContainer, new AboutUsFragment(), "About");
                        fragmentTransaction.c("About");
                        fragmentTransaction.d();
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
            i_2.a_2 ab2 = new i_2.a_2(MainActivity.this);
            ab2.a.d = "Logout!!";
            ab2.a.f = "Are you sure you want to exit.";
            ab2.a.g = "No";
            ab2.a.h = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            ab2.a.i = "Yes";
            ab2.a.j = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    logout();
                    SharedPreferences.Editor prefEdit = getSharedPreferences("com.example.walletapp.gpstracker.prefs", MODE_PRIVATE).edit();
                    prefEdit.remove("id");
                    prefEdit.apply();
                }
            };
            i_2 ad2 = ab2.a();
            ad2.show();
        }
        drawer.b(Gravity.START, true);
        return true;
    }

    @Override
    public void w(int responseCode, String transaction) {
        Toast.makeText(this, transaction, Toast.LENGTH_SHORT).show();
    }

    public void logout() {
        if (AepsApiHelper.isConnected(MainActivity.this)) {
            StringBuilder url = new StringBuilder();
            url.append(ApiConfig.baseUrl)
                    .append("logout?")
                    .append("MobileNo=").append(AepsApiHelper.mobileNo)
                    .append("&Projectid=").append(AepsApiHelper.projectId);
            ApiResponseListener responseListener = new ApiResponseListener();
            ApiErrorListener errorListener = new ApiErrorListener();
            o request = new c.b.b.w.k_2(0, url.toString(), null, responseListener, errorListener);
            p queue = t.k0(this);
            request.s = new c.b.b.f_2(60000, 1, 1.0f);
            queue.a(request);
        } else
            AppUtils.showToast(MainActivity.this, R.string.offline_text,
                    MainActivity.this, 0);

        // Sign-out of google.
        d_2 client = apiClient;
        t.p(client, "client must not be null");
        client.h(new c.h.a.a.g.c.j_2(client));

        prefs.edit().remove("name").apply();
        prefs.edit().remove("id").apply();
        prefs.edit().remove("email").apply();
        prefs.edit().remove("phone").apply();
        prefs.edit().remove("password").apply();
        prefs.edit().remove("isLogged").apply();

        Intent intent = new Intent(MainActivity.this, FirstActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AepsApiHelper.loggedOut = true;
        startActivity(intent);
    }

    @Override
    public void o(Bundle bundle) {

    }

    @Override
    public void l(int i) {

    }

    @Override
    public void h(c.h.a.a.d.b_2 connectionResult) {

    }

    @Override
    public void y(String string) {
        if (paymentPurpose.equalsIgnoreCase("Wallet"))
            AepsApiHelper.addMoney(MainActivity.this, string, String.valueOf(Double.parseDouble(paymentAmount) / 100), "Amount added by Payment Gateway", "Add Money", string, "success", "0");
    }

    public void startCheckout(String orderId, String amount) {
        x validation = new x();
        validation.h = AepsApiHelper.razorpayKey;
        validation.l = R.mipmap.ic_launcher;
        try {
            JSONObject options = new JSONObject();
            options.put("name", getResources().getString(R.string.app_name));
            options.put("description", "Add Money");
            options.put("order_id", orderId);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");

            options.put("currency", "INR");
            options.put("amount", amount);

            JSONObject preFill = new JSONObject();
            preFill.put("email", AepsApiHelper.userEmail);
            preFill.put("contact", AepsApiHelper.mobileNo);

            options.put("prefill", preFill);

            validation.b(this, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return !(info == null);
    }

    public void handleBack() {
        if (isNetworkAvailable(MainActivity.this)) {
            if (R().c() == 1) {
                if (SystemClock.elapsedRealtime() - lastBackPressTime < 1000) {
                    this.finish();
                } else {
                    if (AepsApiHelper.templateId.equalsIgnoreCase("1")) {
                        Snackbar snackbar = Snackbar.j(barLayout, "Press Again to Exit", Snackbar.LENGTH_INDEFINITE);
                        snackbar.k("Action", null);
                        snackbar.e = 1000;
                        snackbar.l();
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("2")) {
                        Snackbar snackbar = Snackbar.j(barLayout2, "Press Again to Exit", Snackbar.LENGTH_INDEFINITE);
                        snackbar.k("Action", null);
                        snackbar.e = 1000;
                        snackbar.l();
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("3")) {
                        if (fanMenuState.equalsIgnoreCase("open")) {
                            fanMenu.c();
                        } else {
                            Snackbar snackbar = Snackbar.j(barLayout3, "Press Again to Exit", Snackbar.LENGTH_INDEFINITE);
                            snackbar.k("Action", null);
                            snackbar.e = 1000;
                            snackbar.l();
                        }
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("4")) {
                        Snackbar snackbar = Snackbar.j(barLayout4, "Press Again to Exit", Snackbar.LENGTH_INDEFINITE);
                        snackbar.k("Action", null);
                        snackbar.e = 1000;
                        snackbar.l();
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("5")) {
                        Snackbar snackbar = Snackbar.j(barLayout5, "Press Again to Exit", Snackbar.LENGTH_INDEFINITE);
                        snackbar.k("Action", null);
                        snackbar.e = 1000;
                        snackbar.l();
                    }
                }
                lastBackPressTime = SystemClock.elapsedRealtime();
            } else if (onSecondaryScreen) {
                drawerOpen = true;
                item1Layout.performClick();
                drawerOpen = false;
            } else {
                super.onBackPressed();
                if (servicesFragment.resumed) {
                    if (AepsApiHelper.templateId.equalsIgnoreCase("1")) {
                        headerText.setText(AepsApiHelper.headerTitle);
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        drawerLocked = false;
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("2")) {
                        headerText2.setText(AepsApiHelper.headerTitle);
                        drawerLocked = false;
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("3")) {
                        headerText3.setText(AepsApiHelper.headerTitle);
                        fanMenu.c();
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("4")) {
                        headerText4.setText(AepsApiHelper.headerTitle);
                    } else if (AepsApiHelper.templateId.equalsIgnoreCase("5")) {
                        headerText5.setText(AepsApiHelper.headerTitle);
                    }
                }
            }
        } else
            AppUtils.showToast(MainActivity.this, R.string.offline_text, MainActivity.this, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    TransactionResponse transactionResponse = (TransactionResponse) data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
                    ResultModel resultModel = (ResultModel) data.getParcelableExtra("result");


                    if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {
                        if (transactionResponse.getTransactionStatus().equals(TransactionResponse.b_2.SUCCESSFUL)) {
                            //Success Transaction
                            try {

                                JSONObject payUresponse = new JSONObject(transactionResponse.getPayuResponse());
                                JSONObject result = payUresponse.getJSONObject("result");

                                String paymentId = result.getString("mode");
                                String status = result.getString("status");
                                String tnxid = result.getString("txnid");
                                String amouont = result.getString("amount");
                                AepsApiHelper.addMoney(MainActivity.this, tnxid, walletAmount, "Amount added by " + paymentId, "Add Money", tnxid, status, amouont);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            //Failure Transaction
                            try {

                                JSONObject payUresponse = new JSONObject(transactionResponse.getPayuResponse());
                                JSONObject result = payUresponse.getJSONObject("result");
                                String status = result.getString("status");
                                AepsApiHelper.showPaymentFailure(MainActivity.this, status);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (resultModel != null && resultModel.getError() != null) {
                        Log.d("TAG", "Error response : " + resultModel.getError().k);
                    } else {
                        Log.d("TAG", "Both objects are null!");
                    }
                }
            }
        }
    }

}
