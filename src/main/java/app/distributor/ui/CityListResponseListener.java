/*
 * Turns a JSON array of city objects into two parallel arrays on a RegistrationFragment, names and
 * ids, and binds the names to the fragment's districtSpinner. Slot 0 of both holds a prompt with
 * id "0", so response entry i lands at i + 1; three cities give arrays of length four.
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListResponseListener implements Response.Listener<JSONArray> {

    public final RegistrationFragment fragment;
    public CityListResponseListener(RegistrationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray cityResponse)
    {
        try {
            fragment.cityNames = new String[cityResponse.length() + 1];
            fragment.cityIds = new String[cityResponse.length() + 1];
            fragment.cityNames[0] = "Select City *";
            fragment.cityIds[0] = "0";
            for (int i = 0; i < cityResponse.length(); i++)
            {
                JSONObject jsonObject = cityResponse.getJSONObject(i);
                fragment.cityNames[i + 1] = jsonObject.getString("city");
                fragment.cityIds[i + 1] = jsonObject.getString("cityid");
            }

            ArrayAdapter arrayAdapter = new ArrayAdapter(fragment.getContext(), android.R.layout.simple_spinner_dropdown_item, fragment.cityNames);
            fragment.districtSpinner.setAdapter(arrayAdapter);
        }
        catch (JSONException e)
        {
            // If an entry lacks "city" or "cityid", the arrays keep nulls from that slot on and no
            // new adapter is set.
            e.printStackTrace();
        }
    }
}
