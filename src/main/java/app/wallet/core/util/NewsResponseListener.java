/*
 * Volley success callback that puts the first news entry of a JSON array reply into the given text
 * view.
 */
package app.wallet.core.util;

import android.widget.TextView;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsResponseListener implements Response.Listener {
    public final TextView newsText;

    public NewsResponseListener(TextView newsText) {
        this.newsText = newsText;
    }

    // Shows the latest news line; selecting the view starts its marquee.
    @Override
    public void onResponse(Object response) {
        // The raw-typed listener needs a JSONArray reply; only index 0 is read, and an empty array
        // throws JSONException, which is caught below.
        JSONArray jsonArray = (JSONArray) response;
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                String news = jsonObject.getString("News");
                // An empty News string keeps the previous text and selection state.
                if (!news.equalsIgnoreCase("")) {
                    newsText.setText(news);
                    newsText.setSelected(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
