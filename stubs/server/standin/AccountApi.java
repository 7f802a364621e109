// Part of the stand-in for the app maker's servers: wallet, news, wallet ledger, profile, password change,
// help and the retailer dashboard lists.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

class AccountApi {
    static void register(StandInServer server) throws Exception {
        JSONObject dashboards = new JSONObject(StandInServer.read("dashboard.json"));
        server.serviceTypes.put("RetailerDeshboard", r -> {
            JSONArray names = dashboards.getJSONArray("RetailerDeshboard"), detail = new JSONArray();
            for (int i = 0; i < names.length(); i++)
                detail.put(StandInServer.object("Name", names.getString(i), "Icon", "", "Isactive", "True"));
            return StandInServer.object("Status", "True", "DeshboardDetail", detail).toString();
        });
    }
}
