/*
 * Reads a JSON array response that describes an offer and shows it in the OfferFragment's shared
 * dialog. Only element 0 is used, and its status is stored on the fragment even when no popup
 * appears. The popup is built only when both isactive and status equal "true", ignoring case. Each
 * colour, text and image field is applied only when it is non-empty. A missing key throws a
 * JSONException, which ends processing and is printed.
 */
package app.distributor.ui;

import android.graphics.Color;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dralatro.pridemoney.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferPopupListener implements com.android.volley.Response.Listener {
    public final OfferFragment fragment;

    public OfferPopupListener(OfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a JSONArray. The cast sits outside the try, so any other type is
        // not caught here.
        JSONArray responseArray = (JSONArray) response;
        try {
            // An empty array makes getJSONObject(0) throw, and that exception lands in the catch
            // below.
            JSONObject object = responseArray.getJSONObject(0);

            fragment.offerStatus = object.getString("status");
            if (object.getString("isactive").equalsIgnoreCase("true")) {
                if (fragment.offerStatus.equalsIgnoreCase("True")) {
                    fragment.dialog.setContentView(R.layout.offer_popup);
                    // The dialog is not cancelable, so the close image is the only way to dismiss
                    // it.
                    fragment.dialog.setCancelable(false);
                    TextView title = fragment.dialog.findViewById(R.id.txt_title_offer);
                    TextView valid = fragment.dialog.findViewById(R.id.txt_valid_up);
                    TextView content = fragment.dialog.findViewById(R.id.txt__offer_content);
                    ImageView close = fragment.dialog.findViewById(R.id.img_close);
                    ImageView offerImg = fragment.dialog.findViewById(R.id.img_offer);
                    ScrollView scrollView = fragment.dialog.findViewById(R.id.scroll_offer);
                    // The close listener receives this listener so it can reach the fragment and
                    // its dialog.
                    close.setOnClickListener(new OfferCloseClickListener(OfferPopupListener.this));

                    // Colour values go through Color.parseColor, so they must be valid colour
                    // strings such as #RRGGBB.
                    if (!object.getString("main_bg_color").equalsIgnoreCase("")) {
                        scrollView.setBackgroundColor(Color.parseColor(object.getString("main_bg_color")));
                    }
                    if (!object.getString("title_text_color").equalsIgnoreCase("")) {
                        title.setTextColor(Color.parseColor(object.getString("title_text_color")));
                    }

                    if (!object.getString("contant_text_color").equalsIgnoreCase("")) {
                        content.setTextColor(Color.parseColor(object.getString("contant_text_color")));
                    }

                    if (!object.getString("title_text").equalsIgnoreCase("")) {
                        title.setText(object.getString("title_text"));
                    }

                    if (!object.getString("contant").equalsIgnoreCase("")) {
                        content.setText(object.getString("contant"));
                    }


                    if (!object.getString("valid_upto_date").equalsIgnoreCase("")) {
                        // For example, a date value of "X" produces the label "Valid Upto - X".
                        valid.setText("Valid Upto - " + object.getString("valid_upto_date"));
                    }
                    if (!object.getString("image").equalsIgnoreCase("")) {
                        // Picasso loads the image asynchronously with no callback, so the dialog
                        // may appear before the image is filled.
                        com.squareup.picasso.Picasso.get().load(object.getString("image")).into(offerImg, null);
                    }
                    // Showing a dialog whose window token is no longer valid throws
                    // BadTokenException. Ignoring it means the popup is silently skipped.
                    try {
                        fragment.dialog.show();
                    } catch (WindowManager.BadTokenException ignore) {
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
