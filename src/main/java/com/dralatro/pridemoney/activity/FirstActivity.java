package com.dralatro.pridemoney.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.FileProvider;
import com.android.volley.toolbox.Volley;

import app.common.AppUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import app.core.main.callbacks.AboutThemeErrorListener;
import app.core.main.callbacks.AboutThemeListener;
import app.core.main.callbacks.BroadbandThemeErrorListener;
import app.core.main.callbacks.BroadbandThemeListener;
import app.core.main.callbacks.BusThemeErrorListener;
import app.core.main.callbacks.BusThemeListener;
import app.core.main.callbacks.ChallanThemeErrorListener;
import app.core.main.callbacks.ChallanThemeListener;
import app.core.main.callbacks.ChangePasswordThemeErrorListener;
import app.activity.callbacks.ChangePasswordThemeListener;
import app.core.main.callbacks.CreditThemeErrorListener;
import app.core.main.callbacks.CreditThemeListener;
import app.activity.callbacks.CredentialResolveCallback;
import app.core.main.callbacks.DashboardThemeErrorListener;
import app.core.main.callbacks.DashboardThemeListener;
import app.activity.callbacks.DatacardThemeListener;
import app.activity.callbacks.DthThemeListener;
import app.core.main.callbacks.ElectricityThemeErrorListener;
import app.core.main.callbacks.ElectricityThemeListener;
import app.core.main.callbacks.ExpiryDialogIgnoreListener;
import app.core.main.callbacks.ExpiryDialogOkListener;
import app.core.main.callbacks.FingerprintThemeErrorListener;
import app.core.main.callbacks.FingerprintThemeListener;
import app.activity.callbacks.DthThemeErrorListener;
import app.activity.callbacks.DatacardThemeErrorListener;
import app.activity.callbacks.SplashLoginThemeErrorListener;
import app.core.main.callbacks.FlightThemeErrorListener;
import app.core.main.callbacks.FlightThemeListener;
import app.core.main.callbacks.GasThemeErrorListener;
import app.core.main.callbacks.GasThemeListener;
import app.core.main.callbacks.GooglePlayThemeErrorListener;
import app.core.main.callbacks.GooglePlayThemeListener;
import app.core.main.callbacks.HelpThemeErrorListener;
import app.activity.callbacks.HelpThemeListener;
import app.core.main.callbacks.InsuranceThemeErrorListener;
import app.core.main.callbacks.InsuranceThemeListener;
import app.core.main.callbacks.LandlineThemeErrorListener;
import app.core.main.callbacks.LandlineThemeListener;
import app.core.main.callbacks.MetroThemeErrorListener;
import app.core.main.callbacks.MetroThemeListener;
import app.core.main.callbacks.NavigationViewThemeErrorListener;
import app.activity.callbacks.NavigationViewThemeListener;
import app.core.main.callbacks.PermissionDialogCancelListener;
import app.core.main.callbacks.PermissionDialogOkListener;
import app.core.main.callbacks.RechargeThemeErrorListener;
import app.core.main.callbacks.RechargeThemeListener;
import app.core.main.callbacks.SignupThemeErrorListener;
import app.core.main.callbacks.SignupThemeListener;
import app.core.main.callbacks.SplashLoginThemeListener;
import app.core.main.callbacks.TrainThemeErrorListener;
import app.core.main.callbacks.TrainThemeListener;
import app.core.main.callbacks.UpdateDialogIgnoreListener;
import app.core.main.callbacks.UpdateDialogUpdateListener;
import app.core.main.callbacks.WaterThemeErrorListener;
import app.core.main.callbacks.WaterThemeListener;
import app.distributor.api.ApiConfig;
import app.distributor.ui.CustomListFragment;
import app.distributor.ui.ForgotPasswordFragment;
import app.core.main.ui.LoginFragment;
import app.distributor.ui.MobileLoginFragment;
import app.distributor.ui.RegistrationFragment;
import app.distributor.ui.SplashFragment;
import app.aeps.util.AepsApiHelper;
import app.core.main.util.LoginErrorListener;
import app.core.main.util.LoginResponseListener;
import app.core.main.util.SilentLoginErrorListener;
import app.core.main.util.SilentLoginResponseListener;

import com.google.android.gms.auth.api.credentials.Credential;
import com.dralatro.pridemoney.R;

import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;

public class FirstActivity extends AppCompatActivity implements MobileLoginFragment.LoginListener, LoginFragment.Callback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{

    /**
     * Cleared at the end of every onActivityResult and carried across activity recreation under
     * the key "is_resolving", which onSaveInstanceState writes and onCreate reads back.
     */
    public boolean resolving;
    /**
     * Set to true by onConnected when a saved-credential request starts; saved and restored under
     * "is_requesting" together with resolving.
     */
    public boolean requesting;
    /**
     * Built by showUiFragment and auto-managed by this activity, so it is null until the login UI
     * has been shown once; onConnected passes it to the credential request.
     */
    public GoogleApiClient apiClient;
    /**
     * Made visible in onCreate and hidden only when the version service answers Status True; every
     * other path adds the splash fragment on top of it instead.
     */
    public RelativeLayout splashLayout;
    public ImageView splashGifImage;
    /**
     * Assigned in onCreate and reopened with the same file name in checkAppExpiry and
     * checkForUpdate; showSplash, openHomeForRole and both login methods read it, so it must be
     * set before any of them run.
     */
    public SharedPreferences prefs;
    /**
     * Holds the last "Status" value from the version service; "True" and "False" choose the branch
     * in checkForUpdate.
     */
    public String status="";
    /**
     * Installed versionName, filled in onCreate; it stays empty if the package lookup fails.
     * checkForUpdate compares it as text, so an empty value never matches a store version and
     * leads to the update dialog.
     */
    public String app_version="";
    /**
     * Takes the server's version_update_type only when that field is non-empty, so an empty field
     * keeps the previous value.
     */
    public String update_type="";
    /**
     * Created in ApkDownloadTask.onPreExecute, updated from onProgressUpdate and dismissed in
     * onPostExecute; a second download started at the same time would replace the reference the
     * first one still updates.
     */
    public ProgressDialog progressDialog;

    public LoginFragment loginFragment;
    public RegistrationFragment registrationFragment;
    /**
     * Phone number last passed to showLoginOrRegistration; showForgotPassword forwards it as the
     * "Phone" argument, and it is an empty string before the first call.
     */
    public String Phone_no="";
    /**
     * Created at the end of onCreate; onBackPressed reads its busy flag before doing anything
     * else.
     */
    public CustomListFragment appState;
    /**
     * Names the same preferences file as the literal used in onCreate, checkAppExpiry and
     * checkForUpdate, so writes through this name and reads through the literal hit one file.
     */
    public String prefsName = "com.example.wallet.gpstracker.prefs";
    /**
     * Hex colour string such as "#9E9E9E" set at the end of onCreate and placed in the font tag of
     * every action bar title; until then it is empty, so titles set earlier get an empty color
     * attribute.
     */
    public String accentColor = "" ;


    /**
     * Wraps the base context before any view is inflated so the ViewPump interceptors set up in
     * onCreate can change views as they are created. A null base fails at once through the Kotlin
     * parameter check, which throws its own exception before the throw below is reached.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        // Wrap the context so that ViewPump can apply the Calligraphy fonts
        Objects.requireNonNull(ViewPumpContextWrapper.Companion);
        if (newBase == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(newBase, "base");
            throw null;
        }
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Asks the expiry service whether the app may run and, as a side effect, sets the project id
     * and the server base URL used by later logins. It is called once permissions are settled,
     * from onCreate, onRequestPermissionsResult or the permission dialog's Cancel path. Offline,
     * it shows a toast and routes nowhere.
     */
    public void checkAppExpiry() {
        if (AepsApiHelper.isOnline(this)) {
            // Each call builds a fresh Volley queue; the same pattern is used for every request in
            // this activity.
            RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
            StringRequest stringRequest = new StringRequest(0, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=checkexpiredate"),
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                // The reply must be a JSON array whose first object carries
                                // ExpDate, ProjectId, Version_Check_Type, Url and Template_id; any
                                // missing key throws JSONException and ends in the error toast
                                // below, with no routing.
                                JSONArray res = new JSONArray(response);
                                JSONObject jsonObject = res.getJSONObject(0);
                                String status = jsonObject.getString("ExpDate");
                                AepsApiHelper.projectId = jsonObject.getString("ProjectId");
                                String Version_Check_Status = jsonObject.getString("Version_Check_Type");
                                // The base URL is kept both in ApiConfig.url, where
                                // loginWithCredential builds "Loginapi?" requests from it, and in
                                // prefs under "url" with "location?" appended, together with the
                                // client id.
                                ApiConfig.url = jsonObject.getString("Url");
                                FirstActivity.this.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE).edit()
                                        .putString("clint_id", "YOUR_CLIENT_ID")
                                        .putString("url", ApiConfig.url + "location?")
                                        .apply();

                                // A case-insensitive "True" means the app is still allowed to run;
                                // any other value, including "False" or an empty string, shows the
                                // expiry dialog instead of routing.
                                if (status.equalsIgnoreCase("True")) {
                                    // With "Yes", routing is handed to PlayStoreVersionTask and
                                    // then checkForUpdate; with any other value the routing below
                                    // runs at once and no version check happens.
                                    if(Version_Check_Status.equalsIgnoreCase("Yes")){
                                        FirstActivity.PlayStoreVersionTask task = new FirstActivity.PlayStoreVersionTask("https://play.google.com/store/apps/details?id="+getPackageName()+"&hl=en");
                                        task.execute();
                                    }else{
                                        FirstActivity.this.prefs = FirstActivity.this.getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE);
                                        // Logged-in users always get the splash, which opens home
                                        // after its delay. A logged-out user skips the splash only
                                        // when directLogin is set; for example, isLogged false and
                                        // directLogin true goes straight to MobileLoginFragment.
                                        boolean isLogged = FirstActivity.this.prefs.getBoolean("isLogged", false);
                                        if(isLogged){
                                            showSplash();
                                        }else{
                                            if(AepsApiHelper.directLogin){
                                                showUiFragment();
                                            }else{
                                                showSplash();
                                            }
                                        }
                                    }
                                    // Only a non-empty Template_id replaces the current template
                                    // id; an empty one leaves the earlier value in place.
                                    if (!jsonObject.getString("Template_id").equalsIgnoreCase("")) {
                                        AepsApiHelper.templateId = jsonObject.getString("Template_id");
                                    }

                                } else {
                                    // The dialog cannot be cancelled, and nothing is routed here,
                                    // so what happens after expiry is decided entirely by
                                    // ExpiryDialogOkListener and ExpiryDialogIgnoreListener.
                                    com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder builder = new com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder(FirstActivity.this);
                                    builder.title = "Expiry Information";
                                    builder.message = "Kindly inform you your Application is expired. Please conect to Admin(Application Provider).";
                                    builder.positiveBtnText = "Ok";
                                    builder.negativeBtnText = "Ignore";
                                    builder.animation = com.shashank.sony.fancydialoglib.Animation.POP;
                                    builder.cancel = false;
                                    builder.icon = R.drawable.ic_info_white;
                                    builder.visibility = com.shashank.sony.fancydialoglib.Icon.Visible;
                                    builder.pListener = new ExpiryDialogOkListener(FirstActivity.this);
                                    builder.nListener = new ExpiryDialogIgnoreListener(FirstActivity.this);
                                    builder.build();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(FirstActivity.this, "Server Error... Please try again some time later.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
            // A 60 000 ms timeout with one retry and backoff multiplier 1: Volley adds timeout
            // times multiplier before retrying, so the retry waits up to 120 000 ms. Every request
            // in this activity uses the same policy.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            queue.add(stringRequest);

        }else{
            AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
        }

    }

    /**
     * Fetches the app's Play Store details page with jsoup on a background thread and hands the
     * version text it finds to checkForUpdate on the main thread.
     */
    public class PlayStoreVersionTask extends AsyncTask<Void, Void, String> {

        /**
         * Full page address, including the package name and the language parameter, set once by
         * the constructor.
         */
        public String url = "";

        public PlayStoreVersionTask(String url) {
            this.url = url;
        }

        @Override
        public String doInBackground(Void... params) {
            Document doc = null;
            String latest_version = null;

            try {
                // The connection gets a 20 000 ms timeout, a desktop browser User-Agent and a
                // Referer header before the page is fetched.
                HttpConnection connection = (HttpConnection) org.jsoup.Jsoup.connect(url);
                HttpConnection.Request requestSettings = (HttpConnection.Request) connection.request();
                Objects.requireNonNull(requestSettings);
                org.jsoup.helper.Validate.isTrue(true, "Timeout milliseconds must be 0 (infinite) or greater");
                requestSettings.timeout(20000);

                org.jsoup.helper.Validate.notNull("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6",
                        "User agent must not be null");
                (connection.request()).header("User-Agent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");

                org.jsoup.helper.Validate.notNull("http://www.google.com", "Referrer must not be null");
                (connection.request()).header("Referer", "http://www.google.com");

                // Blocking fetch on the worker thread; an IOException is printed and the method
                // returns null, which onPostExecute turns into "1.0".
                doc = connection.get();
                // The version is the own text of the last child next to the "Current Version" label
                for(Element e : org.jsoup.select.Collector.collect(new Evaluator.ContainsOwnText("Current Version"), doc)) {
                    // The sibling list read here is discarded; the iterator on the next line asks
                    // for the siblings again.
                    e.siblingElements();
                    Iterator<Element> iterator = e.siblingElements().iterator();
                    // The loop keeps overwriting latest_version, so the result is the text of the
                    // last sibling of the last matching element; if no element matches, it stays
                    // null.
                    while (iterator.hasNext()) {
                        latest_version = iterator.next().text();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return latest_version;
        }

        /**
         * Runs on the main thread. A null or empty scrape result still calls checkForUpdate, with
         * "1.0": an installed version "1.0" then routes normally, and any other installed version
         * shows the update dialog.
         */
        @Override
        public void onPostExecute(String latest_version) {
            super.onPostExecute(latest_version);

            if (latest_version != null && !latest_version.isEmpty()) {
                checkForUpdate(latest_version);
            } else {
                checkForUpdate("1.0");
            }
            Log.d("update"," playstore App version "+latest_version);

        }


    }

    /**
     * Opens the package installer for "app_update.apk" inside apkDirectory through a FileProvider
     * content URI whose authority is the package name plus ".fileprovider". The directory string
     * is joined to the file name without a separator, so it must end with "/", as the one passed
     * by ApkDownloadTask does.
     */
    public void installApk(String apkDirectory) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(AppUtils.concat(apkDirectory, "app_update.apk"))), "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK starts it in its
        // own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Asks the version service whether a version check applies and compares App_version, the
     * scraped store version or "1.0", with the installed version. Only a "True" status can show
     * the update dialog; "False", a parse error and a network error all fall back to showSplash,
     * so start-up always goes on.
     */
    public void checkForUpdate(final String App_version) {
        if(AepsApiHelper.isOnline(this)){
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(0, AppUtils.concat("http://service.example/servicesapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=VersionUpdate"), null, new Response.Listener<JSONArray>() {

                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                JSONObject jsonarray = response.getJSONObject(0);
                                status = jsonarray.getString("Status");

                                if (status.equalsIgnoreCase("True")) {
                                    // Hiding the static splash layout here matters because this
                                    // branch may route to showUiFragment without adding the splash
                                    // fragment over it.
                                    splashLayout.setVisibility(View.GONE);
                                    if (!jsonarray.getString("version_update_type").equalsIgnoreCase("")) {

                                        update_type = jsonarray.getString("version_update_type");

                                    }
                                    // Plain text comparison that ignores case, not a numeric one:
                                    // "2.3" against "2.3" routes normally, while "2.4" installed
                                    // against "2.3" in the store still counts as different and
                                    // shows the update dialog.
                                    if (app_version.equalsIgnoreCase(App_version)) {
                                        prefs = FirstActivity.this.getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE);
                                        // An "EXIT" extra set to true makes this launch finish and
                                        // end the process with status 1 instead of routing.
                                        Boolean isexit = getIntent().getBooleanExtra("EXIT", false);
                                        if (isexit) {
                                            finish();
                                            System.exit(1);
                                        } else {
                                            // Same routing rule as in checkAppExpiry: logged in
                                            // means splash, logged out with directLogin means the
                                            // login UI directly, otherwise splash.
                                            boolean isLogged = prefs.getBoolean("isLogged", false);
                                            if(isLogged){
                                                showSplash();
                                            }else{
                                                if(AepsApiHelper.directLogin){
                                                    showUiFragment();
                                                }else{
                                                    showSplash();
                                                }
                                            }

                                        }
                                    } else {
                                        // The dialog cannot be cancelled and no routing happens
                                        // here; UpdateDialogUpdateListener and
                                        // UpdateDialogIgnoreListener decide the next step.
                                        com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder builder = new com.shashank.sony.fancydialoglib.FancyAlertDialog.Builder(FirstActivity.this);
                                        builder.title = "Update available";
                                        builder.message = "A quick update is available. Would you like  to update it ?";
                                        builder.negativeBtnText = "Ignore";
                                        builder.positiveBtnText = "Update";
                                        builder.animation = com.shashank.sony.fancydialoglib.Animation.POP;
                                        builder.cancel = false;
                                        builder.icon = R.drawable.ic_info_white;
                                        builder.visibility = com.shashank.sony.fancydialoglib.Icon.Visible;
                                        builder.pListener = new UpdateDialogUpdateListener(FirstActivity.this);
                                        builder.nListener = new UpdateDialogIgnoreListener(FirstActivity.this);
                                        builder.build();

                                    }
                                } else if (status.equalsIgnoreCase("False")) {
                                    String message = jsonarray.getString("Message");

                                    if (!jsonarray.getString("Message").equalsIgnoreCase("")) {
                                        message = jsonarray.getString("Message");

                                    }
                                    // The update check failed: the app goes on as without one.
                                    showSplash();
                                }
                            } catch (JSONException e) {
                                // A malformed reply is treated like a failed check and start-up
                                // continues through the splash.
                                e.printStackTrace();
                                showSplash();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failure or timeout, after the one retry, also continues
                            // through the splash, so an unreachable version service never blocks
                            // start-up.
                            showSplash();
                        }
                    });

            RequestQueue queue1 = Volley.newRequestQueue(FirstActivity.this);

            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            // Add the request to the RequestQueue.
            queue1.add(jsonArrayRequest);

        } else{
            AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
        }
    }

    /**
     * Downloads the update package from ApiConfig.apkUrl into the external Download folder as
     * "app_update.apk", shows progress in the activity's progressDialog and starts the installer
     * when the copy is complete. The result is TRUE on success and FALSE on any exception.
     */
    public class ApkDownloadTask extends AsyncTask<String, Integer, Boolean> {

        public ApkDownloadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by the user and stays indeterminate until the first
            // progress value arrives.
            FirstActivity.this.progressDialog  = new ProgressDialog(FirstActivity.this);
            FirstActivity.this.progressDialog.setCancelable(false);
            FirstActivity.this.progressDialog.setMessage("Downloading....");
            FirstActivity.this.progressDialog.setIndeterminate(true);
            FirstActivity.this.progressDialog.setCanceledOnTouchOutside(false);
            FirstActivity.this.progressDialog.show();
        }

        @Override
        public Boolean doInBackground(String... urls) {
            try {
                URL url = new URL(ApiConfig.apkUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                // The path ends in "/" because installApk appends the file name directly to this
                // string.
                String apkStorage = Environment.getExternalStorageDirectory() + "/Download/";
                File apkDirectory = new File(apkStorage);

                // Missing directories are created; the result of mkdirs is not checked, so a
                // failure shows up later as an exception when the file is opened.
                if (!apkDirectory.exists()) {
                    apkDirectory.mkdirs();
                }
                File apkFile = new File(apkDirectory, "app_update.apk");
                // Any earlier "app_update.apk" is deleted before the new copy is written.
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                InputStream is = urlConnection.getInputStream();
                byte[] buffer = new byte[1024];
                FileOutputStream output = new FileOutputStream(apkFile);

                int downloadTotal = 0;
                // Copies in 1 024-byte chunks until read returns -1 at the end of the stream.
                while (true) {
                    int i = is.read(buffer);
                    int bufferLength = i;
                    if (i == -1) {
                        break;
                    }
                    downloadTotal += bufferLength;
                    output.write(buffer, 0, bufferLength);
                    // Percent is the running byte total times 100 divided by the fixed number
                    // 1431692, not by the response length. After 715 846 bytes it reports 71 584
                    // 600 / 1 431 692 = 50, and larger downloads pass 100.
                    publishProgress(new Integer[]{Integer.valueOf((downloadTotal * 100) / 1431692)});

                }

                output.close();
                is.close();
                Log.d("opopopokme", apkStorage);
                // The installer is started from the worker thread before TRUE is returned, so it
                // opens while the progress dialog is still showing.
                installApk(apkStorage);
                return Boolean.TRUE;
            } catch (Exception e) {
                e.printStackTrace();

                return Boolean.FALSE;
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The first update switches the dialog to a determinate bar from 0 to 100.
            FirstActivity.this.progressDialog.setIndeterminate(false);
            FirstActivity.this.progressDialog.setMax(100);
            FirstActivity.this.progressDialog.setProgress(values[0].intValue());
            // Values above 99 show "Finishing..."; otherwise the text is "Downloading..." plus the
            // number, so 42 becomes "Downloading...42%".
            FirstActivity.this.progressDialog.setMessage(values[0].intValue() > 99 ? "Finishing..." : AppUtils.newBuilder("Downloading...").append(values[0]).append("%").toString());
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The dialog is dismissed before the toast, on the main thread, whether the download
            // succeeded or not.
            FirstActivity.this.progressDialog.dismiss();
            Log.d("opopopokme", String.valueOf(result));

            if (result.booleanValue()) {//true
                Toast.makeText(FirstActivity.this, "Update Done", Toast.LENGTH_SHORT).show();
            } else {//false
                Toast.makeText(FirstActivity.this, "Error: Try  Again", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Copies name, id, email and phone from prefs into the AepsApiHelper statics, then starts the
     * home screen for the role. Retailer goes to MainActivity; Distributor, Master Distributor and
     * State Head go to MainDistributerActivity; any other text, including an empty one, starts
     * nothing. NEW_TASK together with CLEAR_TASK removes this activity from the back stack.
     */
    public void openHomeForRole(String roleDesc) {

        AepsApiHelper.userName =prefs.getString("name", "");
        AepsApiHelper.userId =prefs.getString("id", "");
        AepsApiHelper.userEmail =prefs.getString("email", "");
        AepsApiHelper.userPhone =prefs.getString("phone", "");

        if (roleDesc.equalsIgnoreCase("Retailer")){
            Intent intent = new Intent(FirstActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else  if (roleDesc.equalsIgnoreCase("Distributor")){
            Intent intent = new Intent(FirstActivity.this, MainDistributerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }else  if (roleDesc.equalsIgnoreCase("Master Distributor")){
            Intent intent = new Intent(FirstActivity.this, MainDistributerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
        else  if (roleDesc.equalsIgnoreCase("State Head")){
            Intent intent = new Intent(FirstActivity.this, MainDistributerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Adds SplashFragment on top of the container, without a back-stack entry, then after 2 000 ms
     * opens home if prefs says the user is logged in, or else shows the login UI. The login flag
     * is read when the delay ends, not when the splash starts.
     */
    public void showSplash() {

        ActionBar bar = getSupportActionBar();
        Objects.requireNonNull(bar);
        bar.hide();
        final SplashFragment splashFragment = new SplashFragment();
        FragmentManager fm = getSupportFragmentManager();
        Objects.requireNonNull(fm);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.relativeLayout1, splashFragment, "Splash");
        // commitAllowingStateLoss lets this run from network callbacks even after the state has
        // been saved, without throwing; the cost is that such a transaction is not restored if the
        // activity is recreated.
        ft.commitAllowingStateLoss();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isLogged = prefs.getBoolean("isLogged", false);
                if(isLogged){
                    AepsApiHelper.openHome(prefs,FirstActivity.this);
                }else{
                    showUiFragment();
                }
            }
        }, 2000);

    }

    /**
     * Shows MobileLoginFragment under the tag "UI" and builds the Credentials API client that
     * leads to onConnected. Offline, it only shows a toast. If the first fragment in the manager
     * already has the tag "UI", nothing happens, which avoids a second auto-managed client with
     * the same id.
     */
    public void showUiFragment() {
        if(isNetworkAvailable(this)){
            FragmentManager fm = getSupportFragmentManager();
            Objects.requireNonNull(fm);
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
            MobileLoginFragment frag;
            List<Fragment> fragList = getSupportFragmentManager().getFragments();
            String currentTag = null;

            if (fragList != null && fragList.size() != 0) {
                Fragment topFragment = fragList.get(0);
                if(topFragment !=null){
                    currentTag = topFragment.getTag();
                }
            }
            // A first fragment with no tag, such as an empty list, also counts as "not UI", so the
            // login screen is added.
            if (currentTag == null || !currentTag.equals("UI")) {
                frag = new MobileLoginFragment();
                // The fragment's listener is this activity, which implements
                // MobileLoginFragment.LoginListener.
                frag.listener = this;
                ft.replace(R.id.relativeLayout1, frag, "UI");
                ft.addToBackStack("UI");
                ft.commitAllowingStateLoss();
                final CredentialsOptions.Builder credentialsOptionsBuilder = new CredentialsOptions.Builder();
                // Forcing the save dialog makes the Credentials API offer to save a login even
                // where it might otherwise skip the prompt.
                credentialsOptionsBuilder.forceEnableSaveDialog();
                final CredentialsOptions credentialsOptions = credentialsOptionsBuilder.build();

                try {
                    final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
                    builder.addConnectionCallbacks(this);
                    // Auto-manage with client id 0 ties connect and disconnect to this activity's
                    // start and stop and reports failures to onConnectionFailed. Registering id 0
                    // a second time throws IllegalStateException, which the catch below prints.
                    builder.enableAutoManage(this, 0, this);
                    builder.addApi(Auth.CREDENTIALS_API, credentialsOptions);

                    apiClient = builder.build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }else{
            AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
        }


    }

    /**
     * True whenever the system reports an active network, even one not yet connected; false only
     * when getActiveNetworkInfo returns null.
     */
    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * Replaces the container with ForgotPasswordFragment, tagged and stacked as "Forgot", and
     * passes Phone_no as the "Phone" argument; the title uses accentColor.
     */
    public void showForgotPassword() {
        ActionBar bar = getSupportActionBar();
        Objects.requireNonNull(bar);
        bar.setTitle(Html.fromHtml("<font color=\"" +accentColor + "\"> Forgot Password  </font>"));
        Bundle bundle = new Bundle();
        bundle.putString("Phone", Phone_no);
        FragmentManager fm = getSupportFragmentManager();
        Objects.requireNonNull(fm);
        FragmentTransaction ft = fm.beginTransaction();
        ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
        forgotPasswordFragment.setArguments(bundle);
        ft.replace(R.id.relativeLayout1, forgotPasswordFragment, "Forgot");
        ft.addToBackStack("Forgot");
        ft.commitAllowingStateLoss();

    }

    /**
     * Logs in with a saved Credential while showing a blocking loader. The GET URL is
     * ApiConfig.url plus "Loginapi?" with the client id, the credential id as mobileno, the
     * password, an empty IMEI, Login_Type 1 and the project id from checkAppExpiry.
     * LoginResponseListener receives the loader, phone, prefs, this activity and the password to
     * finish the login.
     */
    public void loginWithCredential(Credential credential) {
        SharedPreferences preferences = prefs;

        if(AepsApiHelper.isOnline(this)){
            final String phone = credential.getId();
            final String password = credential.getPassword();
            ProgressDialog loadingDialog = ProgressDialog.show(this, null, null, true);

            // The indeterminate ProgressDialog is given the custom_loader layout on a transparent
            // background, and Glide plays the gif in its image view.
            ImageView gifImageView = (ImageView) AppUtils.findDialogView(Color.TRANSPARENT, AppUtils.inflateLayout(loadingDialog, R.layout.custom_loader), loadingDialog, R.id.gif_img_custom_loader);
            Glide.with(FirstActivity.this).load(R.drawable.asclate_mini).into(gifImageView);

            StringBuilder sb = new StringBuilder();
            AppUtils.appendUrlParams(sb,ApiConfig.url,"Loginapi?","ClientIDs=","YOUR_CLIENT_ID");
            // Only the password goes through Uri.encode; the credential id is appended as it is.
            AppUtils.appendUrlParams(sb,"&mobileno=",phone,"&password=",Uri.encode(password) );
            AppUtils.appendUrlParams(sb,"&IMEI=","","&Login_Type=","1");
            sb.append("&Projectid=").append(AepsApiHelper.projectId);
            String url =  sb.toString();

            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url,
                    null,
                    new LoginResponseListener(loadingDialog,phone,preferences,FirstActivity.this,password),
                    new LoginErrorListener(loadingDialog));
            RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            queue.add(jsonArrayRequest);
        }else{
            AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
        }

    }

    /**
     * Same request as loginWithCredential, but with no loader and with the silent listeners;
     * onActivityResult calls it after the credential picker returns OK.
     */
    public final void loginWithCredentialSilently(Credential credential) {
        SharedPreferences preferences = prefs;

        if(AepsApiHelper.isOnline(this)){
            final String phone = credential.getId();
            final String password = credential.getPassword();
            StringBuilder sb = new StringBuilder();
            AppUtils.appendUrlParams(sb,ApiConfig.url,"Loginapi?","ClientIDs=","YOUR_CLIENT_ID");
            AppUtils.appendUrlParams(sb,"&mobileno=",phone,"&password=",Uri.encode(password) );
            AppUtils.appendUrlParams(sb,"&IMEI=","","&Login_Type=","1");
            sb.append("&Projectid=").append(AepsApiHelper.projectId);
            String url =  sb.toString();

            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                    new SilentLoginResponseListener(phone,preferences,FirstActivity.this,password),
                    new SilentLoginErrorListener());

            RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);

            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            // Add the request to the RequestQueue.
            queue.add(jsonArrayRequest);
        }else{
            AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
        }

    }

    /**
     * Replaces the container with a fresh MobileLoginFragment tagged and stacked as "Login";
     * unlike showUiFragment, no listener is assigned to it here.
     */
    public void showLogin() {

        ActionBar bar = getSupportActionBar();
        Objects.requireNonNull(bar);
        bar.setTitle(Html.fromHtml("<font color=\"" +accentColor + "\"> Login</font>"));
        FragmentManager fm = getSupportFragmentManager();
        Objects.requireNonNull(fm);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.relativeLayout1, new MobileLoginFragment(), "Login");
        ft.addToBackStack("Login");
        ft.commitAllowingStateLoss();
    }

    /**
     * Called by Google Play services once apiClient connects. Unless directLogin is set, it
     * disables the login inputs, marks requesting and asks for a saved password credential, which
     * CredentialResolveCallback then handles.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if(!AepsApiHelper.directLogin){
            setUiProgress(false);
            requesting = true;
            // Ask the Credentials API for a saved login
            final CredentialRequest request = new CredentialRequest.Builder().setPasswordLoginSupported(true).build();
            CredentialsApi credentialsApi = Auth.CredentialsApi;
            GoogleApiClient client = apiClient;
            Objects.requireNonNull(credentialsApi);
            Preconditions.checkNotNull(client, "client must not be null");
            Preconditions.checkNotNull(request, "request must not be null");
            credentialsApi.request(client, request).setResultCallback(new CredentialResolveCallback(this));
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Acts only when a fragment tagged "UI" exists and is visible. The cast holds because
     * showUiFragment is the only place here that uses that tag, always for a MobileLoginFragment.
     */
    public final void setUiProgress(final boolean enabled) {
        final Fragment frag = getSupportFragmentManager().findFragmentByTag("UI");
        if (frag != null && frag.isVisible()) {
            MobileLoginFragment mobileLoginFragment = (MobileLoginFragment) frag;
            mobileLoginFragment.setInputEnabled(enabled);
        }
    }

    /**
     * Request code 0 with OK opens home; code 3 is the credential picker, where OK logs in
     * silently and anything else re-enables the login inputs; code 1 opens home whatever the
     * result, and a failed save is only logged. Code 0 without OK matches no branch. resolving is
     * cleared after every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0) {
            AepsApiHelper.openHome(prefs,this);
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                    final Credential credential =
                            (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                    loginWithCredentialSilently(credential);
            } else {
                Log.e("MainActivity", "Credential Read: NOT OK");
                setUiProgress(true);
            }
        } else if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                Log.e("MainActivity", "Credential Save Failed");
            }
            Toast.makeText(this, "Activity Result", Toast.LENGTH_SHORT).show();
            AepsApiHelper.openHome(prefs,this);
        }

        resolving = false;
    }

    @Override
    public void onBackPressed() {
        if (appState.busy) {
            throw null;
        }

        // With exactly one back-stack entry, for example only "UI", the activity finishes instead
        // of popping to an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
           FirstActivity.this.finish();
        } else {
            // While "PassFragment" is present, Back asks for confirmation. The positive slot holds
            // "No", which only dismisses, and the negative slot holds "Yes", which pops.
            if (getSupportFragmentManager().findFragmentByTag("PassFragment") != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("ALERT!!");
                builder.setMessage("You are in middle of a Process. Are you sure you want to leave.");
                 DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                builder.setPositiveButton("No" , noListener);
                DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        FirstActivity.super.onBackPressed();
                    }
                };
                builder.setNegativeButton("Yes" , yesListener);
                 builder.create().show();

            } else {
                super.onBackPressed();
                // After a pop that leaves one entry, the title goes back to the Welcome text.
                if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    ActionBar bar = getSupportActionBar();
                    Objects.requireNonNull(bar);
                    bar.setTitle(Html.fromHtml("<font color=\"" +accentColor + "\"> Welcome  </font>"));
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before findViewById, and prefs must be assigned
        // before any routing reads it.
        setContentView(R.layout.activity_first);
        prefs = getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE);

        getSupportActionBar().hide();
        // permitAll lifts all StrictMode thread checks for the main thread, so disk or network
        // access there is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        splashLayout = findViewById(R.id.splash_layout);

        splashGifImage = findViewById(R.id.gifImageView_2);
        splashLayout.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.tinker).into(splashGifImage);

        AepsApiHelper.androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // deviceUniqueId falls back to an empty string when ANDROID_ID is not available.
        AepsApiHelper.deviceUniqueId = AepsApiHelper.androidId == null ? "" : AepsApiHelper.androidId;

        // When offline, only a toast is shown; no permission check, expiry check or routing runs,
        // so the splash layout stays on screen.
        if (isNetworkAvailable(FirstActivity.this)) {

            // Load the server-side design settings for each screen
            if(AepsApiHelper.isOnline(this)){
                // Each design request below repeats the online check, uses its own queue and
                // passes this activity to its listener pair. They all run in parallel, so their
                // listeners may finish in any order, including after routing has begun.
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=Splashlogin"), null, new SplashLoginThemeListener(this), new SplashLoginThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=deshboard"), null, new DashboardThemeListener(this), new DashboardThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=Recharge"), null, new RechargeThemeListener(this), new RechargeThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=Electricity"), null, new ElectricityThemeListener(this), new ElectricityThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=Dth"), null, new DthThemeListener(this), new DthThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=Datacard"), null, new DatacardThemeListener(this), new DatacardThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=gas"), null, new GasThemeListener(this), new GasThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=ladline"), null, new LandlineThemeListener(this), new LandlineThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=Broadband"), null, new BroadbandThemeListener(this), new BroadbandThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=water"), null, new WaterThemeListener(this), new WaterThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=credit"), null, new CreditThemeListener(this), new CreditThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=googleplay"), null, new GooglePlayThemeListener(this), new GooglePlayThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=insurance"), null, new InsuranceThemeListener(this), new InsuranceThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=metro"), null, new MetroThemeListener(this), new MetroThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=bus"), null, new BusThemeListener(this), new BusThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=flight"), null, new FlightThemeListener(this), new FlightThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=ChangePassword"), null, new ChangePasswordThemeListener(this), new ChangePasswordThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=Helpandsupport"), null, new HelpThemeListener(this), new HelpThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=navigation"), null, new NavigationViewThemeListener(this), new NavigationViewThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=about"), null, new AboutThemeListener(this), new AboutThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=Train"), null, new TrainThemeListener(this), new TrainThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=Challan"), null, new ChallanThemeListener(this), new ChallanThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            if(AepsApiHelper.isOnline(this)){
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=Singup"), null, new SignupThemeListener(this), new SignupThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            //FingerPrint
            if(AepsApiHelper.isOnline(this)){
                // The fingerprint design settings are loaded the same way as the other screens.
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AppUtils.concat("http://service.example/designapi.aspx?ClientIDs=", "YOUR_CLIENT_ID", "&type=fingerprint"), null, new FingerprintThemeListener(this), new FingerprintThemeErrorListener(this));
                RequestQueue queue = Volley.newRequestQueue(FirstActivity.this);
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(jsonArrayRequest);
            }else{
                AppUtils.showToast(FirstActivity.this,R.string.offline_text,FirstActivity.this,0);
            }

            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                // app_version is filled here, before any version comparison can run; if the lookup
                // fails, it stays empty.
                app_version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all
            // five are granted; with two denied it is -2 and the request path is taken.
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionCheck += ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionCheck += ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            permissionCheck += ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT);
            permissionCheck += ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);


            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                // If any permission needs a rationale, a non-cancellable dialog explains it and
                // hands the next step to its OK and Cancel listeners; otherwise all five are
                // requested at once with code 123.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.USE_FINGERPRINT)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    //show an explanation to the user asynchronous --> after the user sees the explanation, try again to request the permission
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setMessage(" " + "Some permissions are required to do the task.");
                    builder.setTitle("Please grant those permissions" );
                    DialogInterface.OnClickListener okListener = new PermissionDialogOkListener(this);
                    builder.setPositiveButton("OK" , okListener);
                    DialogInterface.OnClickListener cancelListener = new PermissionDialogCancelListener(this);
                    builder.setNeutralButton("Cancel" , cancelListener);
                    builder.create().show();
                } else {
                    //first request asks for permission
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.USE_FINGERPRINT, Manifest.permission.ACCESS_COARSE_LOCATION},
                            123);
                }
            }
            else {
                // Expiry checking starts here only when everything was already granted; otherwise
                // it waits for onRequestPermissionsResult or the dialog listeners.
                checkAppExpiry();
                AepsApiHelper.permissionsGranted = true;
            }

        }
        else {
            Toast.makeText(this, "You are Offline, Please check Network Connection...", Toast.LENGTH_SHORT).show();
        }

        if (savedInstanceState != null) {
            // Restores the credential-flow flags saved by onSaveInstanceState after recreation.
            resolving = savedInstanceState.getBoolean("is_resolving");
            requesting = savedInstanceState.getBoolean("is_requesting");
        }


        // Sets the default font path and the font attribute that the Calligraphy interceptor
        // applies through the context wrapped in attachBaseContext.
        ViewPump.Builder viewPumpBuilder = ViewPump.builder();
        viewPumpBuilder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Brandon_reg.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        ));
        ViewPump.init(viewPumpBuilder.build());
        CustomListFragment state = new CustomListFragment();
        this.appState = state;
        // Masking with 16777215, which is 0xFFFFFF, drops the alpha byte: argb(255, 158, 158, 158)
        // becomes 0x9E9E9E and is formatted as "#9E9E9E".
        accentColor = String.format(Locale.US, "#%06X", 16777215 & Color.argb(255, 158, 158, 158));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The request code is not checked. An empty permissions array, which is what an interrupted
     * request delivers, returns without routing. If every entry in grantResults is granted, or
     * grantResults is empty, the all-granted branch runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {

        if (permissions.length == 0) {
            return;
        }

        boolean allPermissionsGranted = true;
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }

        if (!allPermissionsGranted) {
            boolean somePermissionsForeverDenied = false;
            // Each permission that still allows a rationale triggers routing inside the loop, so
            // two such permissions run checkAppExpiry, or showUiFragment under directLogin, twice.
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    if(!AepsApiHelper.directLogin){
                        checkAppExpiry();
                    }else{
                        showUiFragment();
                    }
                    Log.e("denied", permission);
                } else {
                    // No rationale and not granted means the user chose "don't ask again", which
                    // leads to the settings dialog after the loop.
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.e("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }
            if (somePermissionsForeverDenied) {
                // This dialog cannot be cancelled, so the user must choose one button: Settings
                // opens this app's system details page in a new task and does no routing, while
                // Cancel routes the same way as a plain denial.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("Permissions Required");
                builder.setMessage("You have forcefully denied some of the required permissions " +
                        "for this action. Please open settings, go to permissions and allow them.");
                DialogInterface.OnClickListener settingsListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                };
                builder.setPositiveButton("Settings", settingsListener);
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(!AepsApiHelper.directLogin){
                            checkAppExpiry();
                        }else{
                            showUiFragment();
                        }

                    }
                };
                builder.setNegativeButton("Cancel", cancelListener);
                builder.setCancelable(false);
                builder.create().show();

            }

        } else {
            // All granted: the expiry check starts and the shared flag records the grant.
            checkAppExpiry();
            AepsApiHelper.permissionsGranted=true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both flags are written before super so they travel in the same bundle that onCreate
        // reads.
        outState.putBoolean("is_resolving", resolving);
        outState.putBoolean("is_requesting", requesting);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Stores phone_no for showForgotPassword and opens LoginFragment, with this activity as its
     * callback, or RegistrationFragment. Each gets the phone as "Phone", a title in accentColor
     * and a back-stack entry named after its tag.
     */
    public void showLoginOrRegistration(boolean login, String phone_no) {
        Phone_no = phone_no;
        FragmentManager fm = getSupportFragmentManager();
        Objects.requireNonNull(fm);
        FragmentTransaction ft = fm.beginTransaction();
        if (login) {
            ActionBar bar = getSupportActionBar();
            Objects.requireNonNull(bar);
            bar.setTitle(Html.fromHtml("<font color=\"" +accentColor + "\"> Login  </font>"));
            Bundle bundle = new Bundle();
            bundle.putString("Phone", phone_no);
            loginFragment = new LoginFragment();
            loginFragment.callback = this;
            loginFragment.setArguments(bundle);
            ft.replace(R.id.relativeLayout1, loginFragment, "Login");
            ft.addToBackStack("Login");
            ft.commitAllowingStateLoss();
        } else {
            ActionBar bar = getSupportActionBar();
            Objects.requireNonNull(bar);
            bar.setTitle(Html.fromHtml("<font color=\"" +accentColor + "\"> Registration </font>"));
            Bundle bundle = new Bundle();
            bundle.putString("Phone", phone_no);
            registrationFragment = new RegistrationFragment();
            registrationFragment.setArguments(bundle);
            ft.replace(R.id.relativeLayout1, registrationFragment, "Registration");
            ft.addToBackStack("Registration");
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outPersistentState, PersistableBundle outState) {
        super.onSaveInstanceState(outPersistentState, outState);
    }
}
