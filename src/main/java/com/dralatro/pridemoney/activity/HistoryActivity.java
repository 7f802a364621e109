/*
 * Shows a four-column grid of report names and, when one is tapped, opens the matching history
 * fragment into the frame layout below it and puts that report's name in the title. Taps are
 * caught by a RecyclerView item touch listener, not by the adapter. The listener reads the grid
 * position and looks the name up in historyNames, so that array must line up with the adapter's
 * positions. Before any tap, onCreate sends a GET request asking which reports this client may
 * use. The reply goes to HistoryResponseListener along with the loading dialog. Back navigation
 * pops the fragment back stack and resets the title to "History".
 */
package com.dralatro.pridemoney.activity;

import android.animation.AnimatorSet;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import com.android.volley.toolbox.Volley;

import app.common.AppUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import app.services.core.adapters.HistoryAdapter;
import app.distributor.ui.AddMoneyReportFragment;
import app.distributor.ui.AepsHistoryFragment;
import app.distributor.ui.CreditCardHistoryFragment;
import app.services.core.ui.BbpsHistoryFragment;
import app.services.core.ui.CableHistoryFragment;
import app.distributor.ui.MiniStatementHistoryFragment;
import app.distributor.ui.DthHistoryFragment;
import app.distributor.ui.InsuranceHistoryFragment;
import app.distributor.ui.PayHistoryFragment;
import app.distributor.ui.SettlementHistoryFragment;
import app.distributor.ui.RechargeHistoryFragment;
import app.distributor.ui.PanUtiHistoryFragment;
import app.aeps.util.AepsApiHelper;
import app.services.core.util.HistoryErrorListener;
import app.services.core.util.HistoryResponseListener;
import com.bumptech.glide.Glide;
import app.distributor.model.ShortcutItem;

import com.dralatro.pridemoney.R;

import java.util.ArrayList;
import android.graphics.Color;

public class HistoryActivity extends AppCompatActivity implements View.OnClickListener {
    public ArrayList<ShortcutItem> historyItems = new ArrayList<>();
    public RecyclerView historyGridView;
    /**
     * Names in grid order. The touch listener uses the touched child's adapter position as the
     * index into this array, so both must have the same length and order.
     */
    public String[] historyNames;
    public TextView titleText;
    public ImageView backImage;
    public HistoryAdapter historyAdapter;

    /**
     * Returns true whenever the connectivity service reports an active network, and false when
     * getActiveNetworkInfo returns null. Only the context argument is read.
     */
    public static boolean isNetworkAvailable(HistoryActivity activity, Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null;
    }

    /**
     * Replaces whatever is in fram_layout with the given fragment, using title as both the
     * fragment tag and the back-stack entry name. Each call therefore adds one entry that Back
     * will pop.
     */
    public void openFragment(Fragment fragment, String title) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Four animations are set: enter and exit for this replace, then pop-enter and pop-exit
        // for when the entry is popped by Back.
        fragmentTransaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
        fragmentTransaction.replace(R.id.fram_layout, fragment, title);
        // Without the back-stack entry, Back would finish the activity instead of returning to the
        // grid.
        fragmentTransaction.addToBackStack(title);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The super call pops the top fragment, or finishes the activity if the stack is empty.
        // The title is then reset on every Back press, whatever page was open.
        super.onBackPressed();
        titleText.setText("History");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that supplies one.
        getSupportActionBar().hide();

        backImage = (ImageView) findViewById(R.id.img_back);
        titleText = (TextView) findViewById(R.id.txt_title);
        historyGridView = (RecyclerView) findViewById(R.id.grid_history);
        FrameLayout layout = (FrameLayout) findViewById(R.id.fram_layout);

        // Lets the RecyclerView skip re-measuring itself when adapter contents change.
        historyGridView.setHasFixedSize(true);
        // Four cells per row, so position 5 is row 2, column 2.
        historyGridView.setLayoutManager(new GridLayoutManager(this, 4));

        // Returning true from onSingleTapUp makes gestureDetector.onTouchEvent report true only
        // for the up event of a plain tap. Scrolls and long presses stay with the RecyclerView.
        GestureDetector gestureDetector = new GestureDetector(HistoryActivity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        historyGridView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // This is null when the touch lands between cells or past the last item, and such
                // touches are never intercepted.
                View touchedView = rv.findChildViewUnder(e.getX(), e.getY());
                // Both conditions must hold. The tap has to complete over an existing child, so a
                // press-down alone does not open anything.
                if (touchedView != null && gestureDetector.onTouchEvent(e)) {
                    // The position is the adapter position of the touched cell. For example, the
                    // third cell in the second row is position 6.
                    int currentPosition = rv.getChildPosition(touchedView);
                    String itemName = historyNames[currentPosition].toString();
                    AnimatorSet set = new AnimatorSet();
                    HistoryActivity.this.getSupportFragmentManager();

                    // The switch matches the exact string, including case and spaces. A name not
                    // listed here falls through to the coming-soon dialog.
                    switch (itemName) {
                        case "Recharge History":
                            // Each network-backed case follows the same order: check connectivity,
                            // set the title, then open the fragment. When offline, only a toast
                            // appears and the title stays as it was.
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("Recharge History");
                                Fragment fragment = new RechargeHistoryFragment();
                                openFragment(fragment, "Recharge History");

                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;


                        case "DTH History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("DTH History");
                                Fragment fragmentDth = new DthHistoryFragment();
                                openFragment(fragmentDth, "DTH History");

                            }else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case "BBPS History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("BBPS History");
                                Fragment fragmentBbps = new BbpsHistoryFragment();
                                openFragment(fragmentBbps, "BBPS History");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case "Add Money Report":
                            // This case and a few others check connectivity through
                            // AepsApiHelper.isOnline instead of isNetworkAvailable. Both checks
                            // guard the same open-or-toast pattern.
                            if (AepsApiHelper.isOnline(HistoryActivity.this)) {
                                titleText.setText("Add Money Report");
                                Fragment fragmentAddReport = new AddMoneyReportFragment();
                                openFragment(fragmentAddReport, "Add Money Report");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case "Credit Card History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("Credit Card History");
                                Fragment fragmentCredit = new CreditCardHistoryFragment();
                                openFragment(fragmentCredit, "Credit Card History");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case "Aadhar Pay History":
                            if (AepsApiHelper.isOnline(HistoryActivity.this)) {
                                titleText.setText("Aadhar Pay History");
                                Fragment fragmentPay = new PayHistoryFragment();
                                openFragment(fragmentPay, "Aadhar Pay History");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case "DMT History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("DMT History");
                                // Referenced by its fully qualified name, because this class has
                                // no import for it.
                                Fragment fragmentDmt = new app.distributor.ui.MoneyTransferHistoryFragment();
                                openFragment(fragmentDmt, "DMT History");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        // The label ends with a space. The entry in historyNames must carry that
                        // same trailing space to reach this case.
                        case "Mini Statement History ":
                            if (AepsApiHelper.isOnline(HistoryActivity.this)) {
                                titleText.setText("Mini Statement History ");
                                Fragment fragmentMini = new MiniStatementHistoryFragment();
                                openFragment(fragmentMini, "Mini Statement History ");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case "AEPS History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("AEPS History");
                                Fragment fragmentAeps = new AepsHistoryFragment();
                                openFragment(fragmentAeps, "AEPS History");
                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case "AEPS Settlement History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("AEPS Settlement History");
                                Fragment fragmentSettlement = new SettlementHistoryFragment();
                                openFragment(fragmentSettlement, "AEPS Settlement History");

                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case "Pan(UTI) History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("Pan(UTI) History");
                                Fragment fragmentPan = new PanUtiHistoryFragment();
                                openFragment(fragmentPan, "Pan(UTI) History");

                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case "Insurance History":
                            if (isNetworkAvailable(HistoryActivity.this, HistoryActivity.this)) {
                                titleText.setText("Insurance History");
                                Fragment fragmentIns = new InsuranceHistoryFragment();
                                openFragment(fragmentIns, "Insurance History");

                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        // This case opens its fragment without calling titleText.setText, so the
                        // title keeps its previous text.
                        case "Hathway Report":
                            if (AepsApiHelper.isOnline(HistoryActivity.this)) {

                                Fragment fragmentHathway = new CableHistoryFragment();
                                openFragment(fragmentHathway, "Hathway Report");

                            } else {
                                Toast.makeText(HistoryActivity.this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        // Any name with no case here, including a misspelled one, shows the
                        // coming-soon dialog instead of a fragment.
                        default:
                            AepsApiHelper.showComingSoonDialog(HistoryActivity.this);
                            break;
                    }

                    // Returning true claims the gesture. The rest of its events then go to this
                    // listener's onTouchEvent instead of the grid's children.
                    return true;

                }
                // Taps that did not complete over a cell are left to the RecyclerView, so
                // scrolling keeps working.
                return false;
            }

            // Once a tap is intercepted, its events are ignored here, because the action already
            // ran in onInterceptTouchEvent.
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // Checks which reports are allowed for this client
        if (AepsApiHelper.isOnline(this)) {
            // An indeterminate dialog with no title or message. Its content is swapped for the
            // custom loader on the next line.
            ProgressDialog progressDialog = ProgressDialog.show(this, null, null, true);

            // The window returned by AppUtils.inflateLayout is what the loader image is looked up
            // in.
            Window window = AppUtils.inflateLayout(progressDialog,R.layout.custom_loader);

            ImageView imageView = AppUtils.findLoaderImage(Color.TRANSPARENT,window,progressDialog,R.id.gif_img_custom_loader);

            // Glide loads the drawable resource into the loader's image view.
            Glide.with(this)
                    .load(R.drawable.asclate_mini)
                    .into(imageView);

            // The query asks for type allowreport for the client IDs given. The URL is built by
            // plain concatenation, with no encoding.
            String url = "http://app.reports.example/designapi.aspx?ClientIDs=" + "YOUR_CLIENT_ID" + "&type=allowreport";

            // Both listeners receive the progress dialog, so whichever callback runs can act on
            // the loader.
            JsonObjectRequest allowRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new HistoryResponseListener(progressDialog, this), new HistoryErrorListener(progressDialog));

            // A new Volley queue is created for each onCreate and is not kept in a field.
            RequestQueue requestQueue = Volley.newRequestQueue(this);

            // Volley's policy here allows a 60000 ms first timeout and 1 retry. With a multiplier
            // of 1.0, the retry's timeout grows by 60000 × 1.0, so the retry waits 120000 ms.
            allowRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0F));
            requestQueue.add(allowRequest);

        } else {
            Toast.makeText(this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // The back arrow is wired last, so it is set even when the request above was skipped for
        // being offline.
        backImage.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Only img_back is handled. Finishing here closes the whole activity, even while a history
        // fragment is open, unlike the system Back button.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }

    }
}
