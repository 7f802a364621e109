// Part of the stand-in for the app maker's servers: operators, operator finder, plans, mobile/DTH/datacard recharges and landline bills.
// Seed: stubs/server/data/recharge.json (operators by type, circles, number prefixes, plans per operator and circle).
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

class RechargeApi {
    final StandInServer server;
    final JSONObject seed;

    RechargeApi(StandInServer server) throws Exception {
        this.server = server;
        seed = new JSONObject(StandInServer.read("recharge.json"));
    }

    static void register(StandInServer server) throws Exception {
        RechargeApi api = new RechargeApi(server);
        server.endpoints.put("dthoprator", api::operators);
        server.endpoints.put("opratorfinder", api::operatorFinder);
        server.endpoints.put("browseplan", api::plans);
        server.endpoints.put("recharge", api::recharge);
    }

    JSONObject operator(String code) throws Exception {
        JSONArray list = seed.getJSONArray("operators");
        for (int i = 0; i < list.length(); i++)
            if (list.getJSONObject(i).getString("code").equalsIgnoreCase(code)) return list.getJSONObject(i);
        return null;
    }

    /** The operators of one type (Prepaid-Mobile, Postpaid, DTH, Datacard): an object with History[operator_name, operator_id]. */
    String operators(StandInServer.Request r) throws Exception {
        if (server.state.session(r) == null) return StandInServer.object("Status", "False", "Message", "Invalid T-PIN").toString();
        JSONArray list = seed.getJSONArray("operators"), history = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject op = list.getJSONObject(i);
            if (op.getString("type").equalsIgnoreCase(r.get("type")))
                history.put(StandInServer.object("operator_name", op.getString("name"), "operator_id", op.getString("code")));
        }
        if (history.length() == 0) return StandInServer.object("Status", "False", "Message", "No operators for " + r.get("type")).toString();
        return StandInServer.object("Status", "True", "Message", "", "History", history).toString();
    }

    /** Operator and circle of a mobile number, from its first four digits. */
    String operatorFinder(StandInServer.Request r) throws Exception {
        String number = r.get("Mobile_Number"), message = "Operator not found";
        if (server.state.session(r) == null) message = "Invalid T-PIN";
        else if (!number.matches("\\d{10}")) message = "Invalid Mobile Number";
        else {
            JSONArray prefixes = seed.getJSONArray("prefixes");
            for (int i = 0; i < prefixes.length(); i++) {
                JSONObject p = prefixes.getJSONObject(i);
                if (!number.startsWith(p.getString("prefix"))) continue;
                JSONObject op = operator(p.getString("operator"));
                return StandInServer.row("Status", "True", "Message", "", "Operator_Name", op.getString("name"), "Operator_Code", op.getString("code"),
                        "Circle_Name", seed.getJSONObject("circles").getString(p.getString("circle")), "Circle_Code", p.getString("circle"));
            }
        }
        return StandInServer.row("Status", "False", "Message", message, "Operator_Name", "", "Operator_Code", "", "Circle_Name", "", "Circle_Code", "");
    }

    /** Plans of the operator in the circle: an object with History[Category_Name, Description, Talktime, Validity, Plan]. */
    String plans(StandInServer.Request r) throws Exception {
        if (server.state.session(r) == null) return StandInServer.object("Status", "False", "Message", "Invalid T-PIN").toString();
        JSONArray plans = seed.getJSONArray("plans");
        for (int i = 0; i < plans.length(); i++) {
            JSONObject p = plans.getJSONObject(i);
            if (p.getString("operator").equalsIgnoreCase(r.get("OperatorCode")) && p.getJSONArray("circles").toString().contains("\"" + r.get("CircleId") + "\""))
                return StandInServer.object("Status", "True", "Message", "", "History", p.getJSONArray("list")).toString();
        }
        return StandInServer.object("Status", "False", "Message", "No plans found").toString();
    }

    /** A recharge (or landline bill): debits the wallet and records a Txn of kind "recharge"; an operator seeded with reply "Pending" stays pending. */
    String recharge(StandInServer.Request r) throws Exception {
        State.Member m = server.state.session(r);
        JSONObject op = operator(r.get("operator_code"));
        String number = r.get("mobile_no"), circle = r.get("circle_code");
        double amount = State.amount(r.get("amount"));
        String service = op == null ? "" : op.getString("service");
        boolean mobile = service.equals("Prepaid") || service.equals("Postpaid");
        String message = m == null ? "Invalid T-PIN" : op == null ? "Invalid Operator"
                : service.equals("DTH") ? (number.isEmpty() ? "Invalid Subscriber ID" : "")
                : service.equals("Landline") ? (number.matches("0?\\d{10}") ? "" : "Invalid Landline Number") // STD code and number
                : !number.matches("\\d{10}") ? "Invalid Mobile Number" : "";
        if (message.isEmpty() && (mobile && !seed.getJSONObject("circles").has(circle) || !mobile && !service.equals("DTH") && circle.isEmpty()))
            message = "Invalid Circle";
        if (message.isEmpty() && amount <= 0) message = "Invalid Amount";
        if (!message.isEmpty()) return StandInServer.row("Status", "False", "Message", message);
        String status = server.state.debit(m, amount) ? op.optString("reply", "Success") : "Failed";
        State.Txn t = server.state.record(m, "recharge", service, number, op.getString("name"), amount, status);
        t.fields.put("operator_code", op.getString("code"));
        t.fields.put("circle_code", circle);
        if (status.equals("Failed")) return StandInServer.row("Status", "False", "Message", "Insufficient Wallet Balance");
        return StandInServer.row("Status", status.equals("Success") ? "True" : "Pending",
                "Message", "Recharge of Rs " + State.money(amount) + " to " + number + " " + (status.equals("Success") ? "successful" : "pending") + ", Ref " + t.ref);
    }
}
