// Part of the stand-in for the app maker's servers: BBPS billers, bill fetch and payment, credit card bills.
// Seed: stubs/server/data/bills.json (billers with their input fields per service type, open bills per
// biller and customer number, known credit cards). A bill is paid once a "bbps" transaction names it.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class BillApi {
    final StandInServer server;
    final JSONObject seed;
    /** Fetched bills by the Request_id the fetch gave out, kept per server state. */
    State requestsOf;
    final Map<String, JSONObject> requests = new HashMap<>();

    BillApi(StandInServer server) throws Exception {
        this.server = server;
        seed = new JSONObject(StandInServer.read("bills.json"));
    }

    static void register(StandInServer server) throws Exception {
        BillApi api = new BillApi(server);
        server.endpoints.put("bbpsprovider", api::providers);
        server.endpoints.put("bbpsrequest", api::fetch);
        server.endpoints.put("bbpsbillpay", api::pay);
        server.endpoints.put("creditapi", api::creditCard);
    }

    Map<String, JSONObject> requests() {
        if (requestsOf != server.state) {
            requestsOf = server.state;
            requests.clear();
        }
        return requests;
    }

    /** The billers of a service type with their input fields: the object shape, or for Broadband the array its screen parses. */
    String providers(StandInServer.Request r) throws Exception {
        String type = r.get("Type");
        JSONArray billers = seed.getJSONObject("billers").optJSONArray(type);
        boolean broadband = type.equalsIgnoreCase("Broadband");
        if (server.state.session(r) == null || billers == null) {
            String message = billers == null ? "No billers for " + type : "Invalid T-PIN";
            return broadband ? "[]" : StandInServer.object("Status", "False", "Message", message, "History", new JSONArray()).toString();
        }
        JSONArray history = new JSONArray();
        for (int i = 0; i < billers.length(); i++) {
            JSONObject biller = billers.getJSONObject(i);
            JSONArray fields = new JSONArray();
            JSONArray names = biller.getJSONArray("fields");
            for (int j = 0; j < names.length(); j++) fields.put(StandInServer.object("field_name", names.getString(j)));
            history.put(broadband
                    ? StandInServer.object("providername", biller.getString("name"), "board_code", biller.getString("id"),
                            "fetch_bill", String.valueOf(fields.length()), "field_definition", fields.toString())
                    : StandInServer.object("biller_name", biller.getString("name"), "biller_id", biller.getString("id"),
                            "bill_details_input_parameters", fields));
        }
        return broadband ? history.toString() : StandInServer.object("Status", "True", "Message", "", "History", history).toString();
    }

    /** The open bill of a biller's customer (amount 0 once paid), under a new Request_id. */
    String fetch(StandInServer.Request r) throws Exception {
        State.Member m = server.state.session(r);
        JSONObject biller = biller(r.get("board_code"));
        JSONObject bill = biller == null ? null : bill(biller, r.get("kno"), r.get("Optional1"), r.get("Optional2"));
        if (m == null || bill == null) {
            String message = m == null ? "Invalid T-PIN" : biller == null ? "Select a valid biller"
                    : "Invalid " + biller.getJSONArray("fields").getString(0);
            return StandInServer.row("Status", "False", "Message", message, "msg", message, "Request_ID", "", "Request_id", "",
                    "BillAmount", "", "Bill_Amount", "", "Customer_Name", "", "Name", "", "DueDate", "", "Bill_Due_Date", "");
        }
        String amount = paid(bill) == null ? bill.getString("amount") : "0";
        String id = server.state.newId("BR");
        requests().put(id, new JSONObject(bill.toString()).put("member", m.id).put("type", biller.getString("type"))
                .put("billerName", biller.getString("name")).put("requestId", id));
        return StandInServer.row("Status", "True", "Message", "Bill fetched", "msg", "Success", "Request_ID", id, "Request_id", id,
                "BillAmount", amount, "Bill_Amount", amount, "Customer_Name", bill.getString("name"), "Name", bill.getString("name"),
                "DueDate", bill.getString("due"), "Bill_Due_Date", bill.getString("due"));
    }

    /** Pays the fetched bill from the wallet and records it as a "bbps" transaction of its service. */
    String pay(StandInServer.Request r) throws Exception {
        State.Member m = server.state.session(r);
        JSONObject request = requests().get(r.get("Request_id"));
        String message = m == null ? "Invalid T-PIN"
                : request == null || !request.getString("member").equals(m.id) || !request.getString("number").equalsIgnoreCase(r.get("kno"))
                ? "Invalid Request Id, fetch the bill again"
                : paid(request) != null ? "Bill already paid, Ref " + paid(request).ref : "";
        if (message.isEmpty() && !server.state.debit(m, State.amount(request.getString("amount"))))
            message = "Insufficient Wallet Balance";
        if (!message.isEmpty())
            return StandInServer.row("Status", "False", "Message", message, "msg", message, "msg1", "");
        String type = request.getString("type");
        State.Txn t = server.state.record(m, "bbps", seed.getJSONObject("services").optString(type, type), request.getString("number"),
                request.getString("billerName"), State.amount(request.getString("amount")), "Success");
        t.fields.put("bill", key(request));
        t.fields.put("board_code", request.getString("biller"));
        t.fields.put("customer", request.getString("name"));
        t.fields.put("due", request.getString("due"));
        t.fields.put("Request_id", request.getString("requestId"));
        message = "Bill of Rs " + State.money(t.amount) + " paid for " + t.number + ", Ref " + t.ref;
        return StandInServer.row("Status", "True", "Message", message, "msg", "Success", "msg1", message);
    }

    /** Pays a known credit card's bill from the wallet and records it as a "creditcard" transaction. */
    String creditCard(StandInServer.Request r) throws Exception {
        State.Member m = server.state.session(r);
        JSONObject card = null;
        JSONArray cards = seed.getJSONArray("cards");
        for (int i = 0; i < cards.length(); i++)
            if (cards.getJSONObject(i).getString("number").equals(r.get("Credit_Card_No"))) card = cards.getJSONObject(i);
        double amount = State.amount(r.get("Amount"));
        String message = m == null ? "Invalid T-PIN"
                : card == null || !card.getString("ifsc").equalsIgnoreCase(r.get("Ifsc_Code")) ? "Invalid Credit Card Number for this Bank"
                : amount <= 0 ? "Enter a valid Amount"
                : !server.state.debit(m, amount) ? "Insufficient Wallet Balance" : "";
        if (!message.isEmpty()) return StandInServer.row("Status", "False", "Message", message);
        State.Txn t = server.state.record(m, "creditcard", "Credit Card", card.getString("number"), card.getString("ifsc"), amount, "Success");
        t.fields.put("CardOwner", r.get("Coustomer_Name"));
        t.fields.put("Email_Id", r.get("Email_Id"));
        t.fields.put("Mobile_No", r.get("Mobile_No"));
        t.fields.put("IFSC_Code", card.getString("ifsc"));
        return StandInServer.row("Status", "True", "Message", "Credit card bill of Rs " + State.money(amount) + " paid, Ref " + t.ref);
    }

    /** The biller of that id, with its service type added. */
    JSONObject biller(String id) throws Exception {
        JSONObject types = seed.getJSONObject("billers");
        for (Iterator<String> names = types.keys(); names.hasNext(); ) {
            String type = names.next();
            JSONArray billers = types.getJSONArray(type);
            for (int i = 0; i < billers.length(); i++)
                if (billers.getJSONObject(i).getString("id").equals(id))
                    return new JSONObject(billers.getJSONObject(i).toString()).put("type", type);
        }
        return null;
    }

    /** The seeded bill of the biller for these customer fields (each field the biller asks for must match). */
    JSONObject bill(JSONObject biller, String number, String optional1, String optional2) throws Exception {
        JSONArray bills = seed.getJSONArray("bills");
        int fields = biller.getJSONArray("fields").length();
        for (int i = 0; i < bills.length(); i++) {
            JSONObject bill = bills.getJSONObject(i);
            if (bill.getString("biller").equals(biller.getString("id")) && bill.getString("number").equalsIgnoreCase(number)
                    && (fields < 2 || bill.optString("optional1").equalsIgnoreCase(optional1))
                    && (fields < 3 || bill.optString("optional2").equalsIgnoreCase(optional2)))
                return bill;
        }
        return null;
    }

    static String key(JSONObject bill) throws Exception {
        return bill.getString("biller") + "/" + bill.getString("number");
    }

    /** The transaction that paid this bill, if any. */
    State.Txn paid(JSONObject bill) throws Exception {
        for (State.Txn t : server.state.transactions)
            if (t.kind.equals("bbps") && key(bill).equals(t.fields.get("bill"))) return t;
        return null;
    }
}
