// Part of the stand-in for the app maker's servers: the distributor side: members, wallets, fund requests, banks, tokens, login history.
// Seeds (a deactivated member, earlier fund movements and retailers' fund requests, bank lists, the token price) come from
// stubs/server/data/distributor.json and join each fresh State the first time one of these endpoints is asked.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.StandInServer.object;
import static standin.StandInServer.row;

class DistributorApi {
    private final StandInServer server;
    private final JSONObject data;
    private State seeded;
    /** Each member's own bank account (distibutoraddselfbank), by member id. */
    private final Map<String, JSONObject> banks = new HashMap<>();

    private DistributorApi(StandInServer server) throws Exception {
        this.server = server;
        this.data = new JSONObject(StandInServer.read("distributor.json"));
    }

    static void register(StandInServer server) throws Exception {
        DistributorApi api = new DistributorApi(server);
        JSONObject dashboards = api.data.getJSONObject("dashboards");
        for (Iterator<String> types = dashboards.keys(); types.hasNext(); ) {
            String type = types.next();
            server.serviceTypes.put(type, r -> api.tiles(dashboards.getJSONArray(type)));
        }
        Map<String, StandInServer.Endpoint> endpoints = server.endpoints;
        endpoints.put("distibutorbanner", api::banner);
        endpoints.put("distibutormyprofile", api::profile);
        endpoints.put("Distributormemberwall", api::memberWall);
        endpoints.put("distibutormymember", r -> api.members(r, false));
        endpoints.put("distibutordeactivemember", r -> api.members(r, true));
        endpoints.put("distibutormembertype", api::memberTypes);
        endpoints.put("distibutornewregistration", api::register);
        endpoints.put("Distributorwallettrans", api::walletTrans);
        endpoints.put("Distributormemberwallettrans", api::memberWalletTrans);
        endpoints.put("Distributormemberfundrequest", r -> api.fundRequests(r, true));
        endpoints.put("distibutormyfundrequest", r -> api.fundRequests(r, false));
        endpoints.put("distibutorfrombank", r -> api.bankNames(api.data.getJSONArray("fromBanks")));
        endpoints.put("distibutortobank", r -> api.me(r) == null ? "[]" : api.bankNames(api.data.getJSONArray("toBanks")));
        endpoints.put("distibutorfundrequest", api::fundRequest);
        endpoints.put("distibutormemberfund", api::fundTransfer);
        endpoints.put("distibutormybank", api::myBank);
        endpoints.put("distibutoraddselfbank", api::addSelfBank);
        endpoints.put("distibutorloginhistory", api::loginHistory);
        endpoints.put("tokendetail", api::tokenDetail);
        endpoints.put("addtoken", api::addToken);
        endpoints.put("selftokenamount", api::selfTokenAmount);
        endpoints.put("addselftoken", api::addSelfToken);
        endpoints.put("distibutortokenreport", api::tokenReport);
        endpoints.put("distibutorselftokenreport", api::selfTokenReport);
    }

    /** The server's state, with this file's seeds added once to each fresh one. */
    private State state() throws Exception {
        State s = server.state;
        if (s == seeded) return s;
        seeded = s;
        banks.clear();
        JSONArray members = data.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            JSONObject o = members.getJSONObject(i);
            State.Member m = new State.Member();
            m.id = o.getString("id");
            m.name = o.getString("name");
            m.mobile = o.getString("mobile");
            m.password = o.getString("password");
            m.tpin = o.getString("tpin");
            m.role = o.getString("role");
            m.email = o.getString("email");
            m.address = o.getString("address");
            m.city = o.getString("city");
            m.state = o.getString("state");
            m.pin = o.getString("pin");
            m.parent = o.getString("parent");
            m.kyc = o.getString("kyc");
            m.device = "";
            m.wallet = o.getDouble("wallet");
            m.tokens = o.getInt("tokens");
            m.active = o.getBoolean("active");
            if (s.byId(m.id) == null) s.members.add(m);
        }
        JSONArray txns = data.getJSONArray("transactions");
        for (int i = 0; i < txns.length(); i++) {
            JSONObject o = txns.getJSONObject(i);
            State.Member m = s.byId(o.getString("member"));
            State.Txn t = s.record(m, o.getString("kind"), "", "", "", o.getDouble("amount"), o.optString("status", "Success"));
            t.date = o.getString("date");
            t.time = o.getString("time");
            t.balance = o.optDouble("balance", m.wallet);
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (Character.isUpperCase(key.charAt(0))) t.fields.put(key, o.getString(key));
            }
            if (o.has("type")) t.fields.put("Type", o.getString("type"));
            if (o.has("narration")) t.fields.put("Narration", o.getString("narration"));
        }
        return s;
    }

    /** The member the request speaks for: its mobile number with the right T-PIN. */
    private State.Member me(StandInServer.Request r) throws Exception {
        State.Member m = state().byMobile(State.first(r, "mobileno", "mobile_number"));
        return m == null || !m.tpin.equals(r.get("tpass")) ? null : m;
    }

    /** The member asked for by memberid when the T-PIN is its parent's: a distributor looking at its member's wallet. */
    static State.Member ofParent(State s, StandInServer.Request r) {
        State.Member m = s.byId(r.get("memberid")), parent = m == null ? null : s.byId(m.parent);
        return parent != null && parent.tpin.equals(r.get("tpass")) ? m : null;
    }

    private static final String DENIED = "Invalid Mobile Number or T-PIN";

    private static String status(boolean ok, String message) {
        return row("Status", ok ? "True" : "False", "Message", message);
    }

    private static String history(boolean ok, String message, JSONArray history) {
        return object("Status", ok ? "True" : "False", "Message", message, "History", history).toString();
    }

    /** The members whose parent is m; with id "all" (or empty) every one, else only that one. */
    private List<State.Member> membersOf(State.Member m, String id) throws Exception {
        List<State.Member> list = new ArrayList<>();
        for (State.Member x : state().members) {
            if (m.id.equals(x.parent) && (id.isEmpty() || id.equalsIgnoreCase("all") || x.id.equalsIgnoreCase(id))) list.add(x);
        }
        return list;
    }

    private static String label(State.Member m) {
        return m.name + " (" + m.id + ")";
    }

    private static String when(State.Txn t) {
        return t.date + " " + t.time;
    }

    private static List<State.Txn> newestFirst(List<State.Txn> list) {
        Collections.reverse(list);
        return list;
    }

    private String tiles(JSONArray entries) throws Exception {
        JSONArray detail = new JSONArray();
        for (int i = 0; i < entries.length(); i++) {
            JSONArray entry = entries.getJSONArray(i);
            detail.put(object("Name", entry.getString(0), "Icon", "", "Isactive", entry.getString(1)));
        }
        return object("Status", "True", "DeshboardDetail", detail).toString();
    }

    private String banner(StandInServer.Request r) throws Exception {
        JSONArray banners = new JSONArray();
        if (me(r) == null) return object("Status", "False", "Message", DENIED, "Banner", banners).toString();
        JSONArray images = data.getJSONArray("banners");
        for (int i = 0; i < images.length(); i++) banners.put(object("Image", images.getString(i)));
        return object("Status", "True", "Message", "", "Banner", banners).toString();
    }

    private String profile(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        if (m == null) return status(false, DENIED);
        return row("Status", "True", "Message", "", "Name", m.name, "Email_Id", m.email, "Mobile_Number", m.mobile,
                "Address", m.address, "Land_Mark", "", "State", m.state, "City", m.city, "Pin_Code", m.pin);
    }

    private String memberWall(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        JSONArray list = new JSONArray();
        if (m == null) return history(false, DENIED, list);
        for (State.Member x : membersOf(m, "all")) if (x.active) list.put(object("Member_Name", x.name, "Member_ID", x.id));
        return history(true, "", list);
    }

    private String members(StandInServer.Request r, boolean deactivated) throws Exception {
        State.Member m = me(r);
        JSONArray list = new JSONArray();
        if (m == null) return history(false, DENIED, list);
        for (State.Member x : membersOf(m, r.get("memberid"))) {
            if (deactivated && x.active) continue;
            int space = x.name.indexOf(' ');
            list.put(object("Member_Id", x.id, "First_Name", space < 0 ? x.name : x.name.substring(0, space),
                    "Last_Name", space < 0 ? "" : x.name.substring(space + 1), "Email_Id", x.email, "Mobile_Number", x.mobile,
                    "Pin_Code", x.pin, "State", x.state, "City", x.city, "Land_Mark", "", "Land_Line", "", "Address", x.address,
                    "Aeps_Kyc", x.kyc, "Status", x.active ? "Active" : "Deactive", "Member_Type", x.role));
        }
        return history(true, "", list);
    }

    private String memberTypes(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        JSONArray list = new JSONArray();
        if (m == null) return history(false, DENIED, list);
        JSONArray types = data.getJSONObject("memberTypes").optJSONArray(m.role);
        for (int i = 0; types != null && i < types.length(); i++) list.put(object("Member_Type", types.getString(i)));
        return history(true, "", list);
    }

    private String register(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        if (m == null) return status(false, DENIED);
        State s = state();
        String type = r.get("member_type"), mobile = r.get("mobile_number");
        if (!mayRegister(m, type)) return status(false, "Invalid Member Type");
        if (!mobile.matches("[6-9][0-9]{9}")) return status(false, "Invalid Mobile Number");
        if (s.byMobile(mobile) != null) return status(false, "Mobile Number Already Registered");
        State.Member newMember = new State.Member();
        do newMember.id = s.newId(type.substring(0, 1)); while (s.byId(newMember.id) != null);
        newMember.name = (r.get("first_name") + " " + r.get("last_name")).trim();
        newMember.mobile = mobile;
        newMember.email = r.get("email_id");
        newMember.address = r.get("address");
        newMember.city = r.get("city");
        newMember.state = r.get("state");
        newMember.pin = r.get("pin_code");
        newMember.role = type;
        newMember.parent = m.id;
        newMember.kyc = "Pending";
        newMember.device = "";
        newMember.password = mobile.substring(6) + "@" + newMember.id.substring(1);
        newMember.tpin = mobile.substring(6);
        s.members.add(newMember);
        return status(true, "Member Registered Successfully. Member Id : " + newMember.id + ". Login details are sent to " + mobile);
    }

    private boolean mayRegister(State.Member m, String type) throws Exception {
        JSONArray types = data.getJSONObject("memberTypes").optJSONArray(m.role);
        for (int i = 0; types != null && i < types.length(); i++) if (types.getString(i).equals(type)) return true;
        return false;
    }

    /** Kinds that put money into the member's wallet (an AEPS deposit takes it out). */
    private static final String CREDIT_KINDS = ",addmoney,aeps,commission,refund,";

    /** A wallet ledger line of the transaction, or null when it moved no money of the member. */
    private static JSONObject ledger(State.Txn t) throws Exception {
        String status = String.valueOf(t.status).toLowerCase(Locale.US);
        boolean approved = t.kind.equals("fundrequest") && status.matches("approved|success");
        if (t.kind.equals("login") || t.kind.equals("fundrequest") && !approved || t.kind.equals("token") || status.matches(".*(fail|reject).*"))
            return null;
        boolean credit = approved || "Credit".equalsIgnoreCase(t.fields.get("Type"))
                || CREDIT_KINDS.contains("," + t.kind + ",") && !"deposit".equalsIgnoreCase(t.service);
        String narration = t.fields.get("Narration");
        if (narration == null) narration = ((t.service == null || t.service.isEmpty() ? t.kind : t.service) + " " + (t.number == null ? "" : t.number)).trim();
        String money = State.money(credit ? t.amount : t.amount + t.charge);
        return object("Member_Id", t.memberId, "Date", when(t), "Narration", narration, "Credit", credit ? money : "",
                "Debit", credit ? "" : money, "Total_Amount", State.money(t.balance));
    }

    private static boolean ofType(JSONObject line, String type) throws Exception {
        if (type.equalsIgnoreCase("credit")) return !line.getString("Credit").isEmpty();
        if (type.equalsIgnoreCase("debit")) return !line.getString("Debit").isEmpty();
        if (type.equalsIgnoreCase("commission")) return line.getString("Narration").toLowerCase(Locale.US).contains("commission");
        return true;
    }

    /** Whether the transaction's day (dd/MM/yyyy) lies in from..to (yyyy-MM-dd, either may be empty). */
    private static boolean within(State.Txn t, String from, String to) {
        String[] d = t.date.split("/");
        String day = d.length == 3 ? d[2] + "-" + d[1] + "-" + d[0] : t.date;
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    private String walletTrans(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        JSONArray list = new JSONArray();
        if (m == null) return object("Status", "False", "Message", DENIED, "Total", "", "History", list).toString();
        for (State.Txn t : newestFirst(state().of(m.id, null))) {
            JSONObject line = ledger(t);
            if (line != null && ofType(line, r.get("type")) && within(t, r.get("fromdate"), r.get("todate"))) {
                line.remove("Member_Id");
                list.put(line);
            }
        }
        return object("Status", "True", "Message", "", "Total", State.money(m.wallet), "History", list).toString();
    }

    private String memberWalletTrans(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        JSONArray list = new JSONArray();
        if (m == null) return history(false, DENIED, list);
        for (State.Member x : membersOf(m, r.get("memberid"))) {
            for (State.Txn t : newestFirst(state().of(x.id, null))) {
                JSONObject line = ledger(t);
                if (line != null) list.put(line);
            }
        }
        return history(true, "", list);
    }

    private static JSONObject request(State.Txn t, State.Member by) throws Exception {
        return object("Member_Id", by.id, "Member_Name", by.name, "Amount", State.money(t.amount),
                "From_Bank_Name", t.fields.getOrDefault("From_Bank_Name", ""), "To_Bank_Name", t.fields.getOrDefault("To_Bank_Name", ""),
                "Payment_Mode", t.fields.getOrDefault("Payment_Mode", ""), "Transection_Number", t.fields.getOrDefault("Transection_Number", ""),
                "Transection_Date", t.fields.getOrDefault("Transection_Date", ""), "Remark", t.fields.getOrDefault("Remark", ""),
                "Status", t.status);
    }

    private String fundRequests(StandInServer.Request r, boolean ofMembers) throws Exception {
        State.Member m = me(r);
        JSONArray list = new JSONArray();
        if (m == null) return history(false, DENIED, list);
        List<State.Member> who = ofMembers ? membersOf(m, r.get("memberid")) : Collections.singletonList(m);
        for (State.Member x : who) for (State.Txn t : newestFirst(state().of(x.id, "fundrequest"))) list.put(request(t, x));
        return history(true, "", list);
    }

    private String bankNames(JSONArray names) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < names.length(); i++) list.put(object("Bank_name", names.getString(i)));
        return list.toString();
    }

    private String fundRequest(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        if (m == null) return status(false, DENIED);
        double amount = State.amount(r.get("amount"));
        if (amount <= 0) return status(false, "Invalid Amount");
        String number = r.get("transection_number");
        for (State.Txn t : state().of(m.id, "fundrequest")) {
            if (number.equalsIgnoreCase(t.fields.get("Transection_Number"))) return status(false, "Transaction Number Already Used");
        }
        State.Txn t = state().record(m, "fundrequest", r.get("payment_mode"), number, r.get("to_bank_name"), amount, "Pending");
        for (String key : new String[]{"From_Bank_Name", "To_Bank_Name", "Payment_Mode", "Transection_Number", "Transection_Date", "Remark"})
            t.fields.put(key, r.get(key));
        return status(true, "Fund Request of \u20B9 " + State.money(amount) + " Submitted Successfully");
    }

    private String fundTransfer(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        if (m == null) return status(false, DENIED);
        State.Member to = state().byId(r.get("memberid"));
        if (to == null || !m.id.equals(to.parent) || !to.active) return status(false, "Invalid Member");
        double amount = State.amount(r.get("amount"));
        if (amount <= 0) return status(false, "Invalid Amount");
        if (!state().debit(m, amount)) return status(false, "Insufficient Balance");
        to.wallet += amount;
        String narration = r.get("narration");
        State.Txn out = state().record(m, "fundtransfer", "Fund Transfer", to.id, "", amount, "Success");
        out.fields.put("Type", "Debit");
        out.fields.put("Narration", "Fund Transfer to " + label(to) + " : " + narration);
        State.Txn in = state().record(to, "fundtransfer", "Fund Transfer", m.id, "", amount, "Success");
        in.fields.put("Type", "Credit");
        in.fields.put("Narration", "Fund Received from " + label(m) + " : " + narration);
        in.ref = out.ref;
        return status(true, "\u20B9 " + State.money(amount) + " Transferred to " + label(to) + " Successfully");
    }

    private String myBank(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        if (m == null) return status(false, DENIED);
        JSONObject bank = banks.get(m.id);
        if (bank == null) return status(false, "No Bank Account Found");
        return new JSONArray().put(bank).toString();
    }

    private String addSelfBank(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        if (m == null) return status(false, DENIED);
        String ifsc = r.get("ifsc_code").toUpperCase(Locale.US);
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) return status(false, "Invalid IFSC Code");
        if (!r.get("acc_number").matches("[0-9]{9,18}")) return status(false, "Invalid Account Number");
        banks.put(m.id, object("Status", "True", "Message", "", "Acc_Number", r.get("acc_number"), "Acc_Holder_Name", r.get("acc_holder_name"),
                "Bank_Name", r.get("bank_name"), "Ifsc_Code", ifsc, "Acc_Type", r.get("acc_type"), "Branch_Name", r.get("branch_name")));
        return status(true, "Bank Account Saved Successfully");
    }

    private String loginHistory(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        JSONArray list = new JSONArray();
        if (m == null) return history(false, DENIED, list);
        for (State.Txn t : newestFirst(state().of(m.id, "login"))) {
            list.put(object("Login_Date", when(t), "Ip_Address", t.fields.getOrDefault("Ip_Address", ""),
                    "Login_Type", t.fields.getOrDefault("Login_Type", "")));
        }
        return history(true, "", list);
    }

    private static int count(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String addToken(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        if (m == null) return status(false, DENIED);
        State.Member to = state().byId(r.get("memberid"));
        if (to == null || !m.id.equals(to.parent) || !to.active) return status(false, "Invalid Member");
        int n = count(r.get("no_of_token"));
        if (n <= 0) return status(false, "Invalid Token");
        if (m.tokens < n) return status(false, "Insufficient Token. Available Token : " + m.tokens);
        m.tokens -= n;
        to.tokens += n;
        State.Txn out = state().record(m, "token", "Token", to.id, "", 0, "Success");
        out.fields.put("Type", "Debit");
        out.fields.put("No_OF_Token", String.valueOf(n));
        out.fields.put("Available_Token", String.valueOf(m.tokens));
        State.Txn in = state().record(to, "token", "Token", m.id, "", 0, "Success");
        in.fields.put("Type", "Credit");
        in.fields.put("No_OF_Token", String.valueOf(n));
        in.fields.put("Available_Token", String.valueOf(to.tokens));
        return status(true, n + " Token Added to " + label(to) + " Successfully");
    }

    private String tokenDetail(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        JSONArray list = new JSONArray();
        if (m == null) return history(false, DENIED, list);
        String id = r.get("memberid");
        for (State.Txn t : newestFirst(state().of(m.id, "token"))) {
            if (!"Debit".equals(t.fields.get("Type")) || !(id.equalsIgnoreCase("all") || id.equalsIgnoreCase(t.number))) continue;
            list.put(object("Member_Id", t.number, "No_OF_Token", t.fields.get("No_OF_Token"), "Date_Time", when(t)));
        }
        return history(true, "", list);
    }

    private String tokenReport(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        JSONArray list = new JSONArray();
        if (m == null) return history(false, DENIED, list);
        for (State.Member x : membersOf(m, r.get("memberid"))) {
            List<State.Txn> tokens = state().of(x.id, "token");
            String last = tokens.isEmpty() ? "" : when(tokens.get(tokens.size() - 1));
            list.put(object("Member_Id", x.id, "Available_Token", String.valueOf(x.tokens), "Date_Time", last));
        }
        return history(true, "", list);
    }

    private String selfTokenAmount(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        if (m == null) return row("Status", "False", "Message", DENIED, "Amount", "");
        int n = count(r.get("no_of_token"));
        if (n <= 0) return row("Status", "False", "Message", "Invalid Token", "Amount", "");
        return row("Status", "True", "Message", "", "Amount", State.money(n * data.getDouble("tokenPrice")));
    }

    private String addSelfToken(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        if (m == null) return status(false, DENIED);
        int n = count(r.get("no_of_token"));
        if (n <= 0) return status(false, "Invalid Token");
        double amount = n * data.getDouble("tokenPrice");
        if (!state().debit(m, amount)) return status(false, "Insufficient Balance");
        m.tokens += n;
        State.Txn t = state().record(m, "selftoken", "Self Token", String.valueOf(n), "", amount, "Success");
        t.fields.put("Type", "Debit");
        t.fields.put("Narration", "Self Token Purchase : " + n + " Token");
        t.fields.put("No_OF_Token", String.valueOf(n));
        t.fields.put("Available_Token", String.valueOf(m.tokens));
        return status(true, n + " Token Added Successfully. Available Token : " + m.tokens);
    }

    private String selfTokenReport(StandInServer.Request r) throws Exception {
        State.Member m = me(r);
        JSONArray list = new JSONArray();
        if (m == null) return history(false, DENIED, list);
        for (State.Txn t : newestFirst(state().of(m.id, "selftoken"))) {
            list.put(object("Member_Id", m.id, "Available_Token", t.fields.get("Available_Token"), "Date_Time", when(t)));
        }
        return history(true, "", list);
    }
}
