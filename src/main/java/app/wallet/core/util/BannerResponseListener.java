/*
 * Volley success callback for the wallet banner request. It turns the reply into a list of image
 * strings, shows or hides the slider card by whether any exist, and always passes the list to the
 * shared SliderAdapter.
 */
package app.wallet.core.util;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import adapters.SliderAdapter;

public class BannerResponseListener implements Response.Listener {
    public final CardView sliderCard;
    public final SliderAdapter sliderAdapter;

    public BannerResponseListener(CardView sliderCard, SliderAdapter sliderAdapter) {
        this.sliderCard = sliderCard;
        this.sliderAdapter = sliderAdapter;
    }

    // Fills the slider with the banner images; the card is hidden when there are none.
    @Override
    public void onResponse(Object response) {
        // The listener is raw-typed, so the request must deliver a JSONObject; any other type
        // fails this cast before the try block.
        JSONObject jsonObject = (JSONObject) response;
        try {
            // Starts empty on every reply, so a Status other than "True" ends with an empty list.
            List<String> images = new ArrayList<>();
            if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                JSONArray jsonArray = jsonObject.getJSONArray("Banner");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String image = jsonArray.getJSONObject(i).getString("Image");
                    if (!image.equalsIgnoreCase("")) {
                        images.add(image);
                    }
                }
            }
            // Example: two entries with one blank Image give one item and a visible card;
            // all-blank gives zero and GONE.
            if (images.size() != 0) {
                sliderCard.setVisibility(View.VISIBLE);
            } else {
                sliderCard.setVisibility(View.GONE);
            }
            // Called even for an empty list so that stale slides from an earlier reply are
            // replaced.
            sliderAdapter.renewItems(images);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
