// Part of the stand-in for the app maker's servers: the history reports, filtered from the recorded transactions
// by member (with its T-PIN), kind, date range (fromdate..todate, d/M/yyyy or d-M-yyyy; an empty or unreadable
// date leaves that end open) and status. Seed: stubs/server/data/history.json (the report tiles).
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import static standin.StandInServer.object;

class HistoryApi {
    final StandInServer server;

    HistoryApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) throws Exception {
        JSONArray reports = new JSONObject(StandInServer.read("history.json")).getJSONArray("reports");
        HistoryApi api = new HistoryApi(server);
        server.designTypes.put("allowreport", r -> {
            JSONArray detail = new JSONArray();
            for (int i = 0; i < reports.length(); i++) detail.put(object("Name", reports.getString(i), "Icon", "", "Isactive", "True"));
            return object("Status", "True", "DeshboardDetail", detail).toString();
        });
        server.endpoints.put("rechargehistory", api::recharges);
        server.endpoints.put("insurencehistoryapi", api::insurance);
        server.endpoints.put("aepsexhistory", api::aeps);
        server.endpoints.put("moneyhistoryapi", r -> api.transfers(r, "dmt"));
        server.endpoints.put("settlementhistory", r -> api.transfers(r, "settlement"));
        server.endpoints.put("creditcardhistory", api::cards);
        server.endpoints.put("panutihistory", api::panUti);
        server.endpoints.put("ministatementhistory", api::miniStatements);
    }

    /** The requesting member's transactions in the request's date range that pass the test (none without the right T-PIN). */
    List<State.Txn> select(StandInServer.Request r, Predicate<State.Txn> which) {
        List<State.Txn> list = new ArrayList<>();
        State.Member m = server.state.session(r);
        Date from = date(r.get("fromdate")), to = date(r.get("todate"));
        for (State.Txn t : server.state.transactions) {
            Date on = date(t.date);
            if (m != null && t.memberId.equals(m.id) && which.test(t) && (from == null || !on.before(from)) && (to == null || !on.after(to)))
                list.add(t);
        }
        return list;
    }

    static Date date(String text) {
        for (String format : new String[]{"d/M/yyyy", "d-M-yyyy"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(format, Locale.US);
                f.setLenient(false);
                return f.parse(text);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /** A status filter as the screens send it: all, success/SUCCESS, fail/FAILURE, pending/Pending. */
    static boolean status(State.Txn t, String type) {
        String s = type.toLowerCase(Locale.US);
        return s.isEmpty() || s.equals("all") || t.status.toLowerCase(Locale.US).startsWith(s.substring(0, Math.min(4, s.length())));
    }

    static boolean success(State.Txn t) {
        return status(t, "success");
    }

    static String type(State.Txn t) {
        return t.fields.getOrDefault("Transaction_Type", t.service);
    }

    /** Success and fail totals of the rows, under the keys the AEPS, money-transfer and credit-card listeners read. */
    static JSONObject totals(List<State.Txn> rows) {
        int ok = 0, fail = 0;
        double okAmount = 0, failAmount = 0;
        for (State.Txn t : rows) {
            if (success(t)) {
                ok++;
                okAmount += t.amount;
            } else if (status(t, "fail")) {
                fail++;
                failAmount += t.amount;
            }
        }
        return object("Status", "True", "Message", "", "Total_Success_Count", String.valueOf(ok), "Total_Fail_Count", String.valueOf(fail),
                "Total_Success_Amount", State.money(okAmount), "Total_Fail_Amount", State.money(failAmount));
    }

    /**
     * Recharges (and, by the service filter, bills or added money) as one array-wrapped object: summary of the range,
     * errcode "0" with transactionslist when rows match the status filter.
     */
    String recharges(StandInServer.Request r) throws Exception {
        String service = r.get("service");
        List<State.Txn> all = select(r, t -> service.isEmpty() || service.equalsIgnoreCase("all") ? t.kind.equals("recharge")
                : t.kind.equalsIgnoreCase(service) || (t.kind.equals("recharge") || t.kind.equals("bbps")) && t.service.equalsIgnoreCase(service));
        JSONObject totals = totals(all);
        JSONArray list = new JSONArray();
        for (State.Txn t : all) {
            if (!status(t, r.get("type"))) continue;
            list.put(object("transactionid", t.id, "paidto", t.number, "optype", t.operator, "ninnumber", t.number,
                    "paymentamount", State.money(t.amount), "paymentdate", t.date + " " + t.time, "paymentstatus", t.status,
                    "billernumber", t.ref, "pan", "", "rptype", t.service));
        }
        return new JSONArray().put(object("amtsuccess", totals.getString("Total_Success_Amount"), "amtfail", totals.getString("Total_Fail_Amount"),
                "successcount", totals.getString("Total_Success_Count"), "failcount", totals.getString("Total_Fail_Count"),
                "errcode", list.length() > 0 ? "0" : "1", "transactionslist", list)).toString();
    }

    /** Insurance policies bought: the amount of the range (inrdisclaim) and errccode "0" with planlist when there are any. */
    String insurance(StandInServer.Request r) throws Exception {
        double total = 0;
        JSONArray list = new JSONArray();
        for (State.Txn t : select(r, t -> t.kind.equals("insurance"))) {
            if (success(t)) total += t.amount;
            list.put(object("id", t.id, "insurerid", t.operator, "paymenttransid", t.ref, "responsemsg", t.fields.getOrDefault("Policy", t.service),
                    "insurerresponse", t.status, "responseid", t.ref, "responsecode", success(t) ? "0" : "1", "panstatus", t.status,
                    "paymentamount", State.money(t.amount), "paymentdate", t.date + " " + t.time, "panleftlimit", "", "pan", t.number,
                    "billtimelimit", "", "vlen", "", "rptype", t.service, "optype", t.service));
        }
        return new JSONArray().put(object("inrdisclaim", State.money(total), "errccode", list.length() > 0 ? "0" : "1", "planlist", list)).toString();
    }

    /** AEPS transactions by type (all, Balance Enquiry, Cash withdrawal, Cash Deposit, Aadhar Pay) and channel (all, Web, Android). */
    String aeps(StandInServer.Request r) throws Exception {
        String type = r.get("type"), view = r.get("view");
        List<State.Txn> rows = select(r, t -> t.kind.equals("aeps") && (type.equalsIgnoreCase("all") || type(t).equalsIgnoreCase(type))
                && (view.equalsIgnoreCase("all") || t.fields.getOrDefault("Via", "Android").equalsIgnoreCase(view)));
        JSONArray history = new JSONArray();
        for (State.Txn t : rows)
            history.put(object("Bank_Name", t.operator, "Transaction_Type", type(t), "Amount", State.money(t.amount),
                    "Balance_Amount", t.fields.getOrDefault("Balance_Amount", ""), "Bank_RRN", t.ref, "Transaction_Id", t.id,
                    "Via", t.fields.getOrDefault("Via", "Android"), "Date", t.date, "Time", t.time));
        return totals(rows).put("History", history).toString();
    }

    /** Money transfers ("dmt") or AEPS settlements to the member's bank ("settlement"), with the status filter. */
    String transfers(StandInServer.Request r, String kind) throws Exception {
        List<State.Txn> rows = select(r, t -> t.kind.equals(kind) && status(t, r.get("type")));
        JSONArray history = new JSONArray();
        for (State.Txn t : rows)
            history.put(object("Beneficiary_Name", t.fields.getOrDefault("Beneficiary_Name", ""), "Account_Number", t.number,
                    "Customer_Name", t.fields.getOrDefault("Customer_Name", t.name), "Client_TxnId", t.ref, "Date", t.date, "Time", t.time,
                    "Amount", State.money(t.amount), "Surcharge", State.money(t.charge),
                    "Total_Amount", State.money(t.amount + t.charge), "Status", t.status));
        return totals(rows).put("History", history).toString();
    }

    String cards(StandInServer.Request r) throws Exception {
        List<State.Txn> rows = select(r, t -> t.kind.equals("creditcard") && status(t, r.get("type")));
        JSONArray history = new JSONArray();
        for (State.Txn t : rows)
            history.put(object("CardNumber", t.number, "CardOwner", t.fields.getOrDefault("CardOwner", ""), "IFSC_Code", t.operator,
                    "OrderId", t.id, "Api_Reference_Id", t.ref, "Date", t.date, "Time", t.time, "Amount", State.money(t.amount), "status", t.status));
        return totals(rows).put("History", history).toString();
    }

    /** PAN (UTI) token purchases: the amount and count of the range. */
    String panUti(StandInServer.Request r) throws Exception {
        double total = 0;
        JSONArray history = new JSONArray();
        for (State.Txn t : select(r, t -> t.kind.equals("panuti"))) {
            total += t.amount;
            history.put(object("Transactionid", t.id, "Total_amt", State.money(t.amount), "Pantoken", t.number, "Date", t.date, "Time", t.time));
        }
        return object("Status", "True", "Message", "", "Total_Amount", State.money(total), "Total_Count", String.valueOf(history.length()),
                "History", history).toString();
    }

    /** AEPS mini statements, each with its statement lines as an escaped JSON text (json). */
    String miniStatements(StandInServer.Request r) throws Exception {
        JSONArray history = new JSONArray();
        for (State.Txn t : select(r, t -> t.kind.equals("aeps") && type(t).equalsIgnoreCase("Mini Statement")))
            history.put(object("Bank_Name", t.operator, "Aadhar_Number", t.number, "Merchant_TxnId", t.id, "Bank_RRN", t.ref,
                    "Balance_Amount", t.fields.getOrDefault("Balance_Amount", ""), "Last_update", t.date, "Time", t.time,
                    "json", t.fields.getOrDefault("json", "[]")));
        return object("Status", "True", "Message", "", "Total_Count", String.valueOf(history.length()), "History", history).toString();
    }
}
