/*
 * Shows a mobile-number login screen whose layout, colors, labels and logo come from static
 * settings in AepsApiHelper, and checks the entered number with a server call. onCreateView picks
 * one of five template blocks by AepsApiHelper.templateType and binds that block's views into the
 * shared fields. It applies theming for templates 1 and 2 and installs a text watcher that reveals
 * a login control once exactly ten characters are entered. That control calls verifyMobile, which
 * sends a Volley GET and routes the JSON answer to the hosting FirstActivity's
 * showLoginOrRegistration, to an alert, or to a confirmation dialog. onResume enables or disables
 * the input from FirstActivity's resolving and requesting flags, so the fragment must sit in a
 * FirstActivity, which several calls cast getActivity() and listener to.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.dralatro.pridemoney.R;
import com.dralatro.pridemoney.activity.FirstActivity;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.distributor.api.ApiConfig;
import app.aeps.util.AepsApiHelper;
import com.android.volley.Request;

/**
 * Keeps a separate field per template for the input and the login button because each template
 * uses its own view ids, while shared fields such as headerText, logoImage and baseLayout are
 * rebound to whichever template onCreateView selects.
 */
public class MobileLoginFragment extends Fragment {
    /**
     * mobileInput serves template 1, mobileInput1 template 2, mobileInput2 template 3,
     * mobileInput3 template 4 and mobileInput4 template 5; only the field for the active template
     * is bound and the others stay null.
     */
    public TextInputEditText mobileInput, mobileInput1, mobileInput2, mobileInput3, mobileInput4;
    /**
     * Container that the template 1 watcher adds send icons to and clears; every template looks it
     * up, but only template 1 uses it.
     */
    public RelativeLayout sendIconContainer;
    /**
     * One wrap-content params object shared by every send icon the template 1 watcher creates.
     */
    public LinearLayout.LayoutParams sendIconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Holds the most recently created send icon; a new ImageView is made each time the template 1
     * input reaches ten characters.
     */
    public ImageView sendIcon;
    public ImageView logoImage, gifImage;
    /**
     * Extension taken from the logo URL by the theming code; while no logo URL is set it keeps its
     * previous value, initially empty, which leads to the bundled animated image.
     */
    public String logoExtension = "";
    public TextView headerText, welcomeText, footerText, detailsText;
    /**
     * loginButton serves templates 1 and 2, loginButton2 template 3, loginButton3 template 4 and
     * loginButton4 template 5.
     */
    public Button loginButton, loginButton2, loginButton3, loginButton4;
    public LinearLayout baseLayout;
    /**
     * template4Layout also holds the template 5 container when that template is chosen.
     */
    public RelativeLayout template1Layout, template2Layout, template3Layout, template4Layout;
    public VideoView videoView;
    /**
     * Only template 5 binds and starts this shimmer view.
     */
    public ShimmerLayout shimmerLayout;

    /**
     * Set from the watcher's text in each click handler just before verifyMobile is called with
     * it.
     */
    public String mobileNumber = "";
    /**
     * Set in onAttach only when the host implements LoginListener; verifyMobile casts it to
     * FirstActivity to call showLoginOrRegistration.
     */
    public LoginListener listener;
    /**
     * Action bar title color as a #RRGGBB string: Color.argb(255,158,158,158) is 0xFF9E9E9E,
     * masking with 0xFFFFFF drops the alpha byte to 0x9E9E9E, and the format gives "#9E9E9E".
     */
    public String titleColor = "";

    /**
     * Declares no methods; onAttach uses it only to decide whether to keep the context as
     * listener.
     */
    public interface LoginListener {}

    /**
     * Queues a request to the Mobileverifyapi endpoint and returns at once, so every outcome
     * (screen change, dialog, alert or nothing) happens later on the Volley callbacks, which read
     * only the first object of the returned JSON array.
     */
    public void verifyMobile(String mobile) {
        // Checked here as well as in the click handlers, so a direct call while offline shows the
        // offline toast instead of sending anything.
        if (AepsApiHelper.isOnline(getActivity())) {
            // Indeterminate loader without title or message, given a custom layout and a
            // transparent window so only the animated image shows; both the success and the error
            // callback dismiss it.
            ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView imgloader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            com.bumptech.glide.Glide.with(getActivity()).load(R.drawable.asclate_mini).into(imgloader);
            // Built by plain concatenation with a fixed ClientIDs of 109 plus the device id and
            // project id from AepsApiHelper; for example mobile 0123456789 gives
            // Mobileverifyapi?ClientIDs=109&mobileno=0123456789&device_unique_id=...&Projectid=...
            // after the base URL.
            String url = new StringBuilder()
                    .append(ApiConfig.baseUrl)
                    .append("Mobileverifyapi?")
                    .append("ClientIDs=")
                    .append("109")
                    .append("&mobileno=")
                    .append(mobile)
                    .append("&device_unique_id=")
                    .append(AepsApiHelper.deviceUniqueId)
                    .append("&Projectid=")
                    .append(AepsApiHelper.projectId)
                    .toString();
            // JsonArrayRequest parses the body as a JSON array, and because the listener is the
            // raw Listener type, onResponse receives an Object that must be cast back to
            // JSONArray.
            com.android.volley.Request jsonObjectRequest = new com.android.volley.toolbox.JsonArrayRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONArray jsonArray = (JSONArray) response;
                    // Dismissed before parsing so the loader closes even when parsing throws and
                    // the catch below only logs.
                    progressDialog.dismiss();
                    try {
                        // An empty array, or a first element without a Status or Message key,
                        // throws JSONException here or below, which leaves the screen unchanged.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String status = "";
                        String message = "";
                        // Both values default to empty strings and are copied only when the server
                        // sent a non-empty value, so later comparisons never see null.
                        if (!jsonObject.getString("Status").equalsIgnoreCase("")) {
                            status = jsonObject.getString("Status");
                        }
                        if (!jsonObject.getString("Message").equalsIgnoreCase("")) {
                            message = jsonObject.getString("Message");
                        }
                        // Compared ignoring case, so "true" and "TRUE" also take this branch.
                        if (status.equalsIgnoreCase("True")) {
                            // With status True only these two exact messages are handled; any
                            // other message just closes the loader with nothing shown to the user.
                            if (message.equalsIgnoreCase("Success")) {
                                ((FirstActivity)listener).showLoginOrRegistration(Boolean.parseBoolean(status),mobile);
                            }else if (message.equalsIgnoreCase("Your ID is already used in another device. If you want login in this device please click on YES Button.")){
                                // Builds a Yes/No confirmation showing the server's message as
                                // sent, with cancel set to false; the Yes listener gets the
                                // fragment and the status, the No listener only the fragment.
                                com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder dialogBuilder = new com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder(getActivity());
                                dialogBuilder.title = "Confirmation ? ";
                                dialogBuilder.message = message;
                                dialogBuilder.negativeBtnText = "No";
                                dialogBuilder.positiveBtnText = "Yes";
                                dialogBuilder.animation = com.shashank.sony.fancydialoglib.Animation.POP;
                                dialogBuilder.cancel = false;
                                dialogBuilder.icon = R.drawable.ic_info_white;
                                dialogBuilder.visibility = com.shashank.sony.fancydialoglib.Icon.Visible;
                                // Inside this anonymous response callback, this is the callback
                                // object, not the fragment, and status here is always "True".
                                dialogBuilder.pListener = new DeviceLoginConfirmListener(MobileLoginFragment.this, status);
                                dialogBuilder.nListener = new DeviceLoginCancelListener(MobileLoginFragment.this);
                                dialogBuilder.build();
                            }
                        }else {
                            // A not-registered answer still goes to showLoginOrRegistration;
                            // Boolean.parseBoolean returns true only for a case-insensitive
                            // "true", so here, including the empty default, it passes false, and
                            // the message is also shown as an alert.
                            if (message.equalsIgnoreCase("Mobile Number Not Register")){
                                ((FirstActivity)listener).showLoginOrRegistration(Boolean.parseBoolean(status),mobile);
                                com.tapadoo.alerter.Alerter alerter = com.tapadoo.alerter.Alerter.create(getActivity());
                                // the alert view is only present when the activity could host it
                                com.tapadoo.alerter.Alert titleView = alerter.alert;
                                if (titleView != null) {
                                    titleView.setTitle("Alert !");
                                }
                                com.tapadoo.alerter.Alert textView = alerter.alert;
                                if (textView != null) {
                                    textView.setText(message);
                                }
                                // 5000 ms keeps the alert on screen for five seconds.
                                alerter.setDuration(5000L);
                                alerter.setIcon(R.drawable.ic_error_outline_black_24dp);
                                alerter.setBackgroundColorRes(R.color.colorAccent);
                                alerter.show();
                            }else {
                                // Every other not-True answer shows the same five-second alert
                                // with the server's message and does not change the screen.
                                com.tapadoo.alerter.Alerter alerter = com.tapadoo.alerter.Alerter.create(getActivity());
                                com.tapadoo.alerter.Alert titleView = alerter.alert;
                                if (titleView != null) {
                                    titleView.setTitle("Alert !");
                                }
                                com.tapadoo.alerter.Alert textView = alerter.alert;
                                if (textView != null) {
                                    textView.setText(message);
                                }
                                alerter.setDuration(5000L);
                                alerter.setIcon(R.drawable.ic_error_outline_black_24dp);
                                alerter.setBackgroundColorRes(R.color.colorAccent);
                                alerter.show();
                            }
                        }

                    } catch (JSONException e) {
                        // Parse failures only print the stack trace; the user gets no message and
                        // can submit again.
                        e.printStackTrace();
                    }


                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(com.android.volley.VolleyError volleyError) {
                    // Network errors and timeouts only close the loader, without any message, so
                    // the login control stays usable for another try.
                    progressDialog.dismiss();
                }
            });
            // A new request queue is created from the activity on every call.
            com.android.volley.RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getActivity());
            // Sets a 60-second timeout with one retry; on retry Volley adds timeout × multiplier,
            // so with 1.0 the second attempt waits 120 seconds and a failing call takes about
            // three minutes before the error callback runs.
            jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));
            requestQueue.add(jsonObjectRequest);
        } else {
            // Offline: nothing is sent and a short toast shows the offline text.
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Toggles the active template's input: templates 1 and 2 have a field here, the branches for 3
     * and 4 are empty, and any other value matches nothing, so for those the call changes nothing.
     */
    public void setInputEnabled(boolean isEnabled) {
        if (AepsApiHelper.templateType.equalsIgnoreCase("1")){
            mobileInput.setEnabled(isEnabled);
        }else if (AepsApiHelper.templateType.equalsIgnoreCase("2")){
            mobileInput1.setEnabled(isEnabled);
        }else if (AepsApiHelper.templateType.equalsIgnoreCase("3")){
        }else if (AepsApiHelper.templateType.equalsIgnoreCase("4")){
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement LoginListener, listener stays null; verifyMobile's
        // showLoginOrRegistration calls need a host that is a FirstActivity implementing it.
        if (context instanceof LoginListener) listener = (LoginListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // One layout holds every template; each branch binds the ids of its own block and sets
        // only that block to VISIBLE, so templateType must be set before the view is created, and
        // a value other than 1 to 5 binds nothing and returns the bare layout.
        View root = inflater.inflate(R.layout.fragment_ui, container, false);
        if (AepsApiHelper.templateType.equalsIgnoreCase("1")){
            mobileInput = root.findViewById(R.id.textInputEditText);
            sendIconContainer = root.findViewById(R.id.relativeLayout1);
            headerText = root . findViewById (R. id . txt_header);
            welcomeText = root . findViewById (R. id . txt_welcome);
            detailsText = root . findViewById (R. id . txt_other_details);
            footerText = root . findViewById (R. id . txt_footer);
            gifImage = root . findViewById (R. id . img_gif);
            logoImage = root . findViewById (R. id . img);
            loginButton = root . findViewById (R. id . btn_login);
            baseLayout = root . findViewById (R. id . linearLayout_base);
            template1Layout=root.findViewById(R.id.template_1);
            videoView=root.findViewById(R.id.video_view);
            template1Layout.setVisibility(View.VISIBLE);
            // Theming runs only when themeEnabled equals "True" ignoring case, and each color or
            // label is applied only when non-empty, so blank settings keep the layout's own
            // values; Color.parseColor throws IllegalArgumentException for a string it cannot
            // parse.
            if (AepsApiHelper.themeEnabled.equalsIgnoreCase("True")){

                if (!AepsApiHelper.headerColor.equalsIgnoreCase("")){
                    headerText.setTextColor(Color.parseColor(AepsApiHelper.headerColor));
                }

                if (!AepsApiHelper.welcomeColor.equalsIgnoreCase("")){
                    welcomeText.setTextColor(Color.parseColor(AepsApiHelper.welcomeColor));

                }
                if (!AepsApiHelper.detailsColor.equalsIgnoreCase("")){
                    detailsText.setTextColor(Color.parseColor(AepsApiHelper.detailsColor));

                }

                if (!AepsApiHelper.footerColor.equalsIgnoreCase("")){

                    footerText.setTextColor(Color.parseColor(AepsApiHelper.footerColor));
                }

                if (!AepsApiHelper.headerLabel.equalsIgnoreCase("")){
                    headerText.setText(AepsApiHelper.headerLabel);
                }
                if (!AepsApiHelper.welcomeLabel.equalsIgnoreCase("")){
                    welcomeText.setText(AepsApiHelper.welcomeLabel);
                }
                if (!AepsApiHelper.detailsLabel.equalsIgnoreCase("")){
                    detailsText.setText(AepsApiHelper.detailsLabel);
                }
                if (!AepsApiHelper.footerLabel.equalsIgnoreCase("")){
                    footerText.setText(AepsApiHelper.footerLabel);
                }

                // getFileExtensionFromUrl returns the text after the last dot of the URL's file
                // name, for example a URL ending in logo.png gives png.
                if (!AepsApiHelper.logoUrl.equalsIgnoreCase("")){

                    logoExtension= MimeTypeMap.getFileExtensionFromUrl(AepsApiHelper.logoUrl);
                }
                // PNG or JPG logos load into logoImage through Picasso, GIF logos into gifImage
                // through Glide, and any other extension, including the empty default, shows the
                // bundled passion drawable in gifImage.
                if (logoExtension.equalsIgnoreCase("PNG") || logoExtension.equalsIgnoreCase("png") || logoExtension.equalsIgnoreCase("JPG") || logoExtension.equalsIgnoreCase("jpg")){
                    logoImage.setVisibility(View.VISIBLE);
                    gifImage.setVisibility(View.GONE);
                    if (!AepsApiHelper.logoUrl.equalsIgnoreCase("")){
                        com.squareup.picasso.Picasso.get().load(AepsApiHelper.logoUrl).into(logoImage, null);
                    }

                }else {
                    if (logoExtension.equalsIgnoreCase("GIF") || logoExtension.equalsIgnoreCase("gif")){
                        logoImage.setVisibility(View.GONE);
                        gifImage.setVisibility(View.VISIBLE);
                        if (!AepsApiHelper.logoUrl.equalsIgnoreCase("")){
                            com.bumptech.glide.Glide.with(getActivity()).load(AepsApiHelper.logoUrl) .into (gifImage);
                        }
                    }else {
                        logoImage.setVisibility(View.GONE);
                        gifImage.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(getActivity()).load(R.drawable.passion) .into (gifImage);
                    }
                }



            }

            // Gives the same "#9E9E9E" grey as traced at the field; the title is set as HTML so
            // the font tag colors the word Welcome, and the casts need the host to be a
            // FirstActivity with a support action bar.
            titleColor = String.format(Locale.US, "#%06X", (0xFFFFFF & Color.argb(255,158,158,158)));
            ((androidx.appcompat.app.ActionBar)((FirstActivity) getActivity()).getSupportActionBar()).setTitle(Html.fromHtml("<font color=\"" + titleColor + "\"> Welcome </font>"));
            ((androidx.appcompat.app.ActionBar)((FirstActivity) getActivity()).getSupportActionBar()).show();
            // At exactly ten characters this watcher adds a send icon and shows the login button,
            // both of which submit the text through verifyMobile; at any other length only the
            // icons are removed and the button keeps its visibility.
            mobileInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int count) {
                    // Exactly ten, not at least ten, so an eleventh character clears the icons
                    // again; each return to ten, for example deleting one digit and retyping it,
                    // adds a fresh icon to the emptied container.
                    if (s.length() == 10) {
                        sendIcon = new ImageView(getActivity());
                        sendIcon.setLayoutParams(sendIconParams);
                        // setPadding takes pixels: 20 px on top and right, none on left and
                        // bottom.
                        sendIcon.setPadding(0,20,20,0);
                        sendIcon.setImageResource(R.drawable.ic_send);
                        sendIconContainer.addView(sendIcon);
                        sendIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Converts the watcher's text to a String at click time and
                                // submits it; the same steps run for the login button below.
                                mobileNumber="" +s;
                                if (AepsApiHelper.isOnline(getActivity())) {
                                    verifyMobile(mobileNumber);
                                }else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        loginButton.setVisibility(View.VISIBLE);
                        // Every pass through the ten-character branch replaces the button's click
                        // listener, so only the latest one stays registered.
                        loginButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mobileNumber="" +s;
                                if (AepsApiHelper.isOnline(getActivity())) {
                                    verifyMobile(mobileNumber);
                                }else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        // Clears the container only when it holds icons; removeAllViews drops
                        // every icon added so far.
                        if (sendIconContainer.getChildCount() > 0)
                            sendIconContainer.removeAllViews();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }else if (AepsApiHelper.templateType.equalsIgnoreCase("2")){
            // Template 2 binds the same shared ids as template 1 but its own input, and its
            // theming also applies pageBackgroundColor to the base layout, which template 1 does
            // not.
            mobileInput1 = root.findViewById(R.id.textInputEditText_1);
            sendIconContainer = root.findViewById(R.id.relativeLayout1);
            headerText = root . findViewById (R. id . txt_header);
            welcomeText = root . findViewById (R. id . txt_welcome);
            detailsText = root . findViewById (R. id . txt_other_details);
            footerText = root . findViewById (R. id . txt_footer);
            gifImage = root . findViewById (R. id . img_gif);
            logoImage = root . findViewById (R. id . img);
            loginButton = root . findViewById (R. id . btn_login);
            baseLayout = root . findViewById (R. id . linearLayout_base);
            template2Layout=root.findViewById(R.id.template_2);
            template2Layout.setVisibility(View.VISIBLE);
            if (AepsApiHelper.themeEnabled.equalsIgnoreCase("True")){
                // Applied only when non-empty; the value must be a string Color.parseColor
                // accepts.
                if (!AepsApiHelper.pageBackgroundColor.equalsIgnoreCase("")){
                    baseLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.pageBackgroundColor));
                }

                if (!AepsApiHelper.headerColor.equalsIgnoreCase("")){
                    headerText.setTextColor(Color.parseColor(AepsApiHelper.headerColor));
                }

                if (!AepsApiHelper.welcomeColor.equalsIgnoreCase("")){
                    welcomeText.setTextColor(Color.parseColor(AepsApiHelper.welcomeColor));

                }
                if (!AepsApiHelper.detailsColor.equalsIgnoreCase("")){
                    detailsText.setTextColor(Color.parseColor(AepsApiHelper.detailsColor));

                }

                if (!AepsApiHelper.footerColor.equalsIgnoreCase("")){

                    footerText.setTextColor(Color.parseColor(AepsApiHelper.footerColor));
                }

                if (!AepsApiHelper.headerLabel.equalsIgnoreCase("")){
                    headerText.setText(AepsApiHelper.headerLabel);
                }
                if (!AepsApiHelper.welcomeLabel.equalsIgnoreCase("")){
                    welcomeText.setText(AepsApiHelper.welcomeLabel);
                }
                if (!AepsApiHelper.detailsLabel.equalsIgnoreCase("")){
                    detailsText.setText(AepsApiHelper.detailsLabel);
                }
                if (!AepsApiHelper.footerLabel.equalsIgnoreCase("")){
                    footerText.setText(AepsApiHelper.footerLabel);
                }

                if (!AepsApiHelper.logoUrl.equalsIgnoreCase("")){

                    logoExtension= MimeTypeMap.getFileExtensionFromUrl(AepsApiHelper.logoUrl);
                }
                if (logoExtension.equalsIgnoreCase("PNG") || logoExtension.equalsIgnoreCase("png") || logoExtension.equalsIgnoreCase("JPG") || logoExtension.equalsIgnoreCase("jpg")){
                    logoImage.setVisibility(View.VISIBLE);
                    gifImage.setVisibility(View.GONE);
                    if (!AepsApiHelper.logoUrl.equalsIgnoreCase("")){
                        com.squareup.picasso.Picasso.get().load(AepsApiHelper.logoUrl).into(logoImage, null);
                    }

                }else {
                    if (logoExtension.equalsIgnoreCase("GIF") || logoExtension.equalsIgnoreCase("gif")){
                        logoImage.setVisibility(View.GONE);
                        gifImage.setVisibility(View.VISIBLE);
                        if (!AepsApiHelper.logoUrl.equalsIgnoreCase("")){
                            com.bumptech.glide.Glide.with(getActivity()).load(AepsApiHelper.logoUrl) .into (gifImage);
                        }
                    }else {
                        logoImage.setVisibility(View.GONE);
                        gifImage.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(getActivity()).load(R.drawable.passion) .into (gifImage);
                    }
                }



            }

            titleColor = String.format(Locale.US, "#%06X", (0xFFFFFF & Color.argb(255,158,158,158)));
            ((androidx.appcompat.app.ActionBar)((FirstActivity) getActivity()).getSupportActionBar()).setTitle(Html.fromHtml("<font color=\"" + titleColor + "\"> Welcome </font>"));
            ((androidx.appcompat.app.ActionBar)((FirstActivity) getActivity()).getSupportActionBar()).show();
            mobileInput1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int count) {
                    // Template 2 shows the login button at exactly ten characters and hides it at
                    // any other length, so the button can only be tapped while ten characters are
                    // entered.
                    if (s.length() == 10) {
                        loginButton.setVisibility(View.VISIBLE);
                        loginButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mobileNumber="" +s;
                                if (AepsApiHelper.isOnline(getActivity())) {
                                    verifyMobile(mobileNumber);
                                }else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                            loginButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }else if (AepsApiHelper.templateType.equalsIgnoreCase("3")){
            // Template 3 binds its own header, welcome, footer, logo and button ids and applies no
            // theming; it sets only the action bar title and the ten-character watcher.
            mobileInput2 = root.findViewById(R.id.textInputEditText_2);
            sendIconContainer = root.findViewById(R.id.relativeLayout1);
            headerText = root . findViewById (R. id . txt_header_2);
            welcomeText = root . findViewById (R. id . txt_welcome_2);
            detailsText = root . findViewById (R. id . txt_other_details);
            footerText = root . findViewById (R. id . txt_footer_2);
            gifImage = root . findViewById (R. id . img_gif);
            logoImage = root . findViewById (R. id . img_2);
            loginButton2 = root . findViewById (R. id . btn_login_2);
            baseLayout = root . findViewById (R. id . linearLayout_base);
            template3Layout = root . findViewById(R.id.template_3);
            template3Layout.setVisibility(View.VISIBLE);
            titleColor = String.format(Locale.US, "#%06X", (0xFFFFFF & Color.argb(255,158,158,158)));
            ((androidx.appcompat.app.ActionBar)((FirstActivity) getActivity()).getSupportActionBar()).setTitle(Html.fromHtml("<font color=\"" + titleColor + "\"> Welcome </font>"));
            ((androidx.appcompat.app.ActionBar)((FirstActivity) getActivity()).getSupportActionBar()).show();
            mobileInput2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int count) {
                    // Same ten-character rule as template 2, applied to loginButton2.
                    if (s.length() == 10) {
                        loginButton2.setVisibility(View.VISIBLE);
                        loginButton2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mobileNumber="" +s;
                                if (AepsApiHelper.isOnline(getActivity())) {
                                    verifyMobile(mobileNumber);
                                }else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        loginButton2.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }else if (AepsApiHelper.templateType.equalsIgnoreCase("4")) {
            // Template 4 works like template 3 with its own ids and loginButton3, again without
            // theming.
            mobileInput3 = root.findViewById(R.id.textInputEditText_3);
            sendIconContainer = root.findViewById(R.id.relativeLayout1);
            headerText = root.findViewById(R.id.txt_header_3);
            welcomeText = root.findViewById(R.id.txt_welcome_3);
            detailsText = root.findViewById(R.id.txt_other_details);
            footerText = root.findViewById(R.id.txt_footer_3);
            gifImage = root.findViewById(R.id.img_gif);
            logoImage = root.findViewById(R.id.img_3);
            loginButton3 = root.findViewById(R.id.btn_login_3);
            baseLayout = root.findViewById(R.id.linearLayout_base);
            template4Layout = root . findViewById(R.id.template_4);
            template4Layout.setVisibility(View.VISIBLE);
            titleColor = String.format(Locale.US, "#%06X", (0xFFFFFF & Color.argb(255, 158, 158, 158)));
            ((androidx.appcompat.app.ActionBar) ((FirstActivity) getActivity()).getSupportActionBar()).setTitle(Html.fromHtml("<font color=\"" + titleColor + "\"> Welcome </font>"));
            ((androidx.appcompat.app.ActionBar) ((FirstActivity) getActivity()).getSupportActionBar()).show();
            mobileInput3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int count) {
                    // Same ten-character rule, applied to loginButton3.
                    if (s.length() == 10) {
                        loginButton3.setVisibility(View.VISIBLE);
                        loginButton3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mobileNumber="" +s;
                                if (AepsApiHelper.isOnline(getActivity())) {
                                    verifyMobile(mobileNumber);
                                }else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        loginButton3.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }else if (AepsApiHelper.templateType.equalsIgnoreCase("5")) {
            // Template 5 binds no footer view and applies no theming, but starts a shimmer
            // animation and a header video loaded from a remote address, so the video needs
            // network access to play.
            mobileInput4 = root.findViewById(R.id.textInputEditText_4);
            sendIconContainer = root.findViewById(R.id.relativeLayout1);
            headerText = root.findViewById(R.id.txt_header_4);
            welcomeText = root.findViewById(R.id.txt_welcome_4);
            detailsText = root.findViewById(R.id.txt_other_details);
            gifImage = root.findViewById(R.id.img_gif);
            logoImage = root.findViewById(R.id.img_4);
            loginButton4 = root.findViewById(R.id.btn_login_4);
            baseLayout = root.findViewById(R.id.linearLayout_base);
            template4Layout = root . findViewById(R.id.template_5);
            videoView = root.findViewById(R.id.video_view);
            shimmerLayout = root.findViewById(R.id.shimmer_lay);
            template4Layout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmerAnimation();
            videoView.setVideoURI(Uri.parse("https://ixolit-media.ixocreate.com/49/ae/38/ixopay-header-animation-video.webm"));
            videoView.start();
            videoView.requestFocus();
            // Looping is set once the player is prepared, because VideoView hands out its
            // MediaPlayer only in this callback.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);

                }
            });
            titleColor = String.format(Locale.US, "#%06X", (0xFFFFFF & Color.argb(255, 158, 158, 158)));
            ((androidx.appcompat.app.ActionBar) ((FirstActivity) getActivity()).getSupportActionBar()).setTitle(Html.fromHtml("<font color=\"" + titleColor + "\"> Welcome </font>"));
            ((androidx.appcompat.app.ActionBar) ((FirstActivity) getActivity()).getSupportActionBar()).show();
            mobileInput4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int count) {
                    // Same ten-character rule, applied to loginButton4.
                    if (s.length() == 10) {
                        loginButton4.setVisibility(View.VISIBLE);
                        loginButton4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mobileNumber="" +s;
                                if (AepsApiHelper.isOnline(getActivity())) {
                                    verifyMobile(mobileNumber);
                                }else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        loginButton4.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Returned even when no template branch matched, in which case no field was bound and no
        // watcher was added.
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: the input is enabled only when FirstActivity's resolving and
        // requesting flags are both false, so for example resolving false and requesting true
        // disables it.
        if (!((FirstActivity) getActivity()).resolving && !((FirstActivity) getActivity()).requesting) {
            setInputEnabled(true);
        } else {
            setInputEnabled(false);
        }
    }
}
