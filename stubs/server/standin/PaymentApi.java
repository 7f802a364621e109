// Part of the stand-in for the app maker's servers: add money: payment types, gateway keys and orders, wallet credit after a paid result.
// It keeps no key of any real gateway (its keys are its own) and takes no payment itself: the app asks it to credit a
// wallet only after a gateway reported a paid result.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static standin.StandInServer.object;
import static standin.StandInServer.row;

class PaymentApi {
    /** References already credited, per server state: a payment credits the wallet once. */
    private static final Map<State, Set<String>> credited = new WeakHashMap<>();
    private static JSONObject seed;

    static void register(StandInServer server) throws Exception {
        seed = new JSONObject(StandInServer.read("payment.json"));
        server.serviceTypes.put("Payment_Type", r -> {
            JSONArray types = new JSONArray();
            JSONArray names = seed.getJSONArray("Payment_Type");
            for (int i = 0; i < names.length(); i++) types.put(object("Name", names.getString(i)));
            return types.toString();
        });
        server.endpoints.put("paymentkey.aspx", r -> keys(server.state, r));
        server.endpoints.put("checkadminupi", r -> {
            JSONObject upi = seed.getJSONObject("upi");
            return row("Status", "True", "Message", "", "Upi_Id", upi.getString("Upi_Id"), "Name", upi.getString("Name"));
        });
        server.endpoints.put("RazorPayOrder", r -> {
            double amount = State.amount(r.get("amount"));
            if (amount < 100) return "[]";
            return row("id", server.state.newId("order_"), "entity", "order", "amount", (long) amount, "currency", "INR", "status", "created");
        });
        server.endpoints.put("card.aspx", r -> credit(server.state, r, "success"));
        server.endpoints.put("card_service.aspx", r -> credit(server.state, r, r.get("aazzaps")));
    }

    static String keys(State state, StandInServer.Request r) throws Exception {
        JSONObject keys = seed.getJSONObject("keys");
        if (state.session(r) == null) return object("Status", "False", "Message", "Invalid member or T-PIN", "History", new JSONArray()).toString();
        if (!keys.has(r.get("type"))) return object("Status", "False", "Message", "No keys for " + r.get("type"), "History", new JSONArray()).toString();
        return object("Status", "True", "Message", "", "History", new JSONArray().put(keys.getJSONObject(r.get("type")))).toString();
    }

    /**
     * card.aspx / card_service.aspx: axz = member id, axza = the amount to add, axzaa = the payment's reference,
     * axzaaa = the remark ("Amount added by UPI", "... by Payment Gateway", "... by <PayU mode>"); card_service.aspx
     * also gives the gateway's status (aazzaps) and the amount paid (aazzawc).
     */
    static String credit(State state, StandInServer.Request r, String status) throws Exception {
        State.Member m = state.byId(r.get("axz"));
        double amount = State.amount(r.get("axza"));
        String ref = r.get("axzaa");
        Set<String> refs;
        synchronized (credited) {
            refs = credited.computeIfAbsent(state, s -> new HashSet<>());
        }
        if (m == null) return row("Status", "False", "Message", "Invalid member");
        if (!status.equalsIgnoreCase("success")) return row("Status", "False", "Message", "Payment " + status);
        if (amount <= 0) return row("Status", "False", "Message", "Invalid amount");
        if (ref.isEmpty() || !refs.add(ref)) return row("Status", "False", "Message", "Payment reference already used");
        m.wallet += amount;
        String remark = r.get("axzaaa"), service = remark.startsWith("Amount added by ") ? remark.substring(16) : "Add Money";
        State.Txn t = state.record(m, "addmoney", service, ref, remark, amount, "Success");
        t.ref = ref;
        t.fields.put("Remark", remark);
        t.fields.put("Paid_Amount", r.get("aazzawc").isEmpty() ? State.money(amount) : r.get("aazzawc"));
        return row("Status", "True", "Message", "Rs " + State.money(amount) + " added to your wallet");
    }
}
