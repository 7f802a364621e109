// Part of the stand-in for the app maker's servers: wallet, news, wallet ledger, profile, password change,
// help and the retailer dashboard lists.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

class AccountApi {
    static void register(StandInServer server) throws Exception {
        JSONObject dashboards = new JSONObject(StandInServer.read("dashboard.json"));
        server.serviceTypes.put("RetailerDeshboard", r -> {
            JSONArray names = dashboards.getJSONArray("RetailerDeshboard"), detail = new JSONArray();
            for (int i = 0; i < names.length(); i++)
                detail.put(StandInServer.object("Name", names.getString(i), "Icon", "", "Isactive", "True"));
            return StandInServer.object("Status", "True", "DeshboardDetail", detail).toString();
        });
        server.endpoints.put("walletamount", r -> {
            State.Member m = server.state.session(r);
            if (m == null) m = DistributorApi.ofParent(server.state, r);
            if (m == null)
                return StandInServer.row("Status", "False", "Message", "Session Id Changed", "wallet_amount", "", "Total_Token", "");
            return StandInServer.row("Status", "True", "Message", "", "wallet_amount", State.money(m.wallet),
                    "Total_Token", String.valueOf(m.tokens));
        });
        server.endpoints.put("News", r -> StandInServer.row("Status", "True", "Message", "", "News", dashboards.getString("News")));
        server.endpoints.put("helpsupport", r -> {
            JSONObject help = new JSONObject(dashboards.getJSONObject("HelpSupport").toString());
            return new JSONArray().put(help.put("Status", "True").put("Message", "")).toString();
        });
        String creditKinds = dashboards.getJSONArray("CreditKinds").toString();
        server.endpoints.put("wallethistory", r -> ledger(server, r, creditKinds));
        server.endpoints.put("profile", r -> {
            State.Member m = server.state.session(r), saved = server.state.byId(r.get("MemberId"));
            // A saved login (before its T-PIN is asked again) shows the profile on its saved password.
            if (m == null && r.get("tpass").isEmpty() && saved != null && saved.password.equals(r.get("cpass"))) m = saved;
            if (m == null) return StandInServer.row("Status", "False", "Message", "Session expired, please login again");
            int space = m.name.indexOf(' ');
            // an uploaded photo is served by the stand-in itself; the query changes with the photo, so no old copy is shown
            String image = m.photo.isEmpty() ? "" : StandInServer.API_BASE + "photo/" + m.id + "?v=" + Integer.toHexString(m.photo.hashCode());
            return StandInServer.row("Status", "True", "Message", "", "Image", image,
                    "First_Name", space < 0 ? m.name : m.name.substring(0, space), "Last_Name", space < 0 ? "" : m.name.substring(space + 1),
                    "Name", m.name, "Id", m.id, "mobile", m.mobile, "email", m.email, "address", m.address, "landmark", m.landmark,
                    "city_name", m.city, "state", m.state, "country_name", "India", "zip", m.pin);
        });
        server.endpoints.put("profileupdate", r -> {
            State.Member m = server.state.session(r);
            String message = m == null ? "Session expired, please login again" : r.get("First_Name").isEmpty() ? "Enter First Name"
                    : r.get("Last_Name").isEmpty() ? "Enter Last Name" : r.get("Address").isEmpty() ? "Enter Address"
                    : r.get("Photo").isEmpty() ? "Select Profile Photo" : "";
            if (message.isEmpty()) {
                m.name = r.get("First_Name") + " " + r.get("Last_Name");
                m.address = r.get("Address");
                m.landmark = r.get("Landmark");
                m.photo = r.get("Photo");
            }
            return StandInServer.row("Status", message.isEmpty() ? "True" : "False",
                    "Message", message.isEmpty() ? "Profile Updated Successfully" : message,
                    "Mobile_No", m == null ? "" : m.mobile, "Email_Id", m == null ? "" : m.email, "Address", m == null ? "" : m.address);
        });
        server.endpoints.put("changepasswodapi", r -> {
            State.Member m = server.state.byId(r.get("Member_id"));
            String message = m == null ? "Invalid Member" : !m.password.equals(r.get("Old_Password")) ? "Old Password is incorrect"
                    : r.get("New_Password").isEmpty() ? "Enter New Password" : "";
            if (message.isEmpty()) m.password = r.get("New_Password");
            return StandInServer.row("Status", message.isEmpty() ? "True" : "False",
                    "Message", message.isEmpty() ? "Password Changed Successfully" : message);
        });
    }

    /** The member's wallet ledger, newest first: every money movement recorded for the member that did not fail
     * (a fund request only once approved; logins and tokens move no money). */
    static String ledger(StandInServer server, StandInServer.Request r, String creditKinds) {
        State.Member m = server.state.session(r);
        JSONArray rows = new JSONArray();
        if (m == null) return rows.toString();
        String type = r.get("type").toLowerCase();
        List<State.Txn> txns = server.state.of(m.id, null);
        for (int i = txns.size() - 1; i >= 0; i--) {
            State.Txn t = txns.get(i);
            String status = t.status == null ? "" : t.status.toLowerCase();
            boolean approved = t.kind.equals("fundrequest") && status.matches("approved|success");
            if (t.kind.matches("login|token") || t.kind.equals("fundrequest") && !approved || status.matches(".*(fail|reject).*|false"))
                continue;
            boolean credit = approved || "Credit".equalsIgnoreCase(t.fields.get("Type"))
                    || creditKinds.contains("\"" + t.kind + "\"") && !"deposit".equalsIgnoreCase(t.service);
            if (type.equals("credit") && !credit || type.equals("debit") && credit || type.equals("commission") && !t.kind.equals("commission"))
                continue;
            String amount = State.money(t.amount + (credit ? 0 : t.charge));
            String what = t.fields.containsKey("Narration") ? t.fields.get("Narration")
                    : (t.service == null || t.service.isEmpty() ? t.kind : t.service)
                    + (t.number == null || t.number.isEmpty() ? "" : " " + t.number)
                    + (t.operator == null || t.operator.isEmpty() ? "" : " (" + t.operator + ")");
            rows.put(StandInServer.object("credit", credit ? amount : "0", "debit", credit ? "0" : amount,
                    "total", State.money(t.balance), "narration", what + " - " + t.status, "date", t.date, "time", t.time,
                    "Transection_Id", t.id));
        }
        return rows.toString();
    }
}
