/*
 * Volley success callback for the banner request. It writes into the caller's text view, list and
 * carousel, and rebuilds the shared list in place on every reply.
 */
package app.services.core.util;

import android.app.ProgressDialog;
import android.widget.TextView;

import com.android.volley.Response;

import org.imaginativeworld.whynotimagecarousel.CarouselItem;
import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Handles the moneybannerapi reply {"Status","Message","Description","Banner":[{"Image"}]}. On
 * "True" the description goes into the text view and each banner image into the carousel.
 */
public class BannerResponseListener implements Response.Listener<String> {
    public final ProgressDialog progressDialog;
    public final TextView descriptionText;
    public final ArrayList<CarouselItem> banners;
    public final ImageCarousel carousel;

    public BannerResponseListener(ProgressDialog progressDialog, TextView descriptionText, ArrayList<CarouselItem> banners, ImageCarousel carousel) {
        this.progressDialog = progressDialog;
        this.descriptionText = descriptionText;
        this.banners = banners;
        this.carousel = carousel;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing so the loader closes even when the body is not valid JSON.
        progressDialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("Status").equalsIgnoreCase("True")) {
                // An empty Description keeps whatever text the view already shows instead of
                // blanking it.
                if (!object.getString("Description").equalsIgnoreCase("")) {
                    descriptionText.setText(object.getString("Description"));
                }
                JSONArray bannerArray = object.getJSONArray("Banner");
                // Cleared first because the list belongs to the caller; a second reply would
                // otherwise append duplicate slides.
                banners.clear();
                for (int i = 0; i < bannerArray.length(); i++) {
                    String image = bannerArray.getJSONObject(i).getString("Image");
                    // Entries with an empty Image are skipped, so three entries with one blank
                    // give a two-slide carousel.
                    if (!image.equalsIgnoreCase("")) {
                        banners.add(new CarouselItem(image, ""));
                    }
                }
                // The whole list is handed over every time; an empty Banner array sets an empty
                // carousel.
                carousel.setData(banners);
            }
        } catch (JSONException e) {
            // A missing key stops parsing at that point; if only Banner is missing, the
            // description has already been updated but the carousel keeps its old slides.
            e.printStackTrace();
        }
    }
}
