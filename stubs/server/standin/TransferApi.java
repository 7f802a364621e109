// Part of the stand-in for the app maker's servers: money transfer senders and beneficiaries, AEPS settlement payouts.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static standin.StandInServer.object;
import static standin.StandInServer.row;

class TransferApi {
    static class Sender {
        String mobile, firstname, lastname, address, city, pin, member;
    }

    /** A bank account: a sender's beneficiary (sender = its mobile) or a member's settlement account (member = its id). */
    static class Beneficiary {
        String ref, sender, member, name, account, ifsc;
    }

    /** What a paytmsendotp asked for; paytmtransfer must carry the same values and the OTP. */
    static class Pending {
        String otp, account, ifsc;
        double base, total;
    }

    /** The transfer part of one server state (a reset makes a new State, hence a fresh ledger). */
    static class Ledger {
        final Map<String, Sender> senders = new LinkedHashMap<>();
        final List<Beneficiary> beneficiaries = new ArrayList<>();
        final Set<String> settlementMembers = new HashSet<>();
        final Map<String, Pending> pending = new LinkedHashMap<>();
        /** The sender mobile that each member looked up last: the transfer requests name none. */
        final Map<String, String> lastSender = new HashMap<>();
    }

    private static final Map<State, Ledger> ledgers = new WeakHashMap<>();
    private static JSONObject seed;

    static void register(StandInServer server) throws Exception {
        seed = new JSONObject(StandInServer.read("transfer.json"));
        server.endpoints.put("moneybannerapi", r -> banner(server.state, r));
        server.endpoints.put("moneytranfer", r -> lookup(server.state, r));
        server.endpoints.put("moneyregistration", r -> registerSender(server.state, r));
        server.endpoints.put("addbanificially", r -> addBeneficiary(server.state, r));
        server.endpoints.put("paytmverifycoustomer", r -> settlementList(server.state, r));
        server.endpoints.put("paytmaddbenificery", r -> addSettlementAccount(server.state, r));
        server.endpoints.put("paytmdeletebeni", r -> deleteSettlementAccount(server.state, r));
        server.endpoints.put("paytmsurcharge", r -> surcharge(server.state, r));
        server.endpoints.put("paytmsendotp", r -> sendOtp(server.state, r));
        server.endpoints.put("paytmtransfer", r -> transfer(server.state, r));
    }

    static synchronized Ledger ledger(State state) throws Exception {
        Ledger ledger = ledgers.get(state);
        if (ledger != null) return ledger;
        ledger = new Ledger();
        JSONArray senders = seed.getJSONArray("senders");
        for (int i = 0; i < senders.length(); i++) {
            JSONObject o = senders.getJSONObject(i);
            Sender s = new Sender();
            s.mobile = o.getString("mobile");
            s.firstname = o.getString("firstname");
            s.lastname = o.getString("lastname");
            s.address = o.getString("address");
            s.city = o.getString("city");
            s.pin = o.getString("pin");
            s.member = o.getString("member");
            ledger.senders.put(s.mobile, s);
        }
        for (String list : new String[]{"beneficiaries", "settlement"}) {
            JSONArray array = seed.getJSONArray(list);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                add(state, ledger, o.optString("sender", null), o.optString("member", null), o.getString("name"), o.getString("account"), o.getString("ifsc"));
                if (o.has("member")) ledger.settlementMembers.add(o.getString("member"));
            }
        }
        ledgers.put(state, ledger);
        return ledger;
    }

    private static Beneficiary add(State state, Ledger ledger, String sender, String member, String name, String account, String ifsc) {
        Beneficiary b = new Beneficiary();
        b.ref = state.newId("B");
        b.sender = sender;
        b.member = member;
        b.name = name;
        b.account = account;
        b.ifsc = ifsc.toUpperCase();
        ledger.beneficiaries.add(b);
        return b;
    }

    private static JSONArray list(Ledger ledger, String sender, String member) {
        JSONArray array = new JSONArray();
        for (Beneficiary b : ledger.beneficiaries) {
            if ((sender != null && sender.equals(b.sender)) || (member != null && member.equals(b.member))) {
                array.put(object("Benificery_Name", b.name, "Benificery_Account_Number", b.account, "IFSC_Code", b.ifsc, "Refrence_Id", b.ref));
            }
        }
        return array;
    }

    /** The check an account of a beneficiary gets: a name, digits only (9 to 18), an 11-character IFSC. */
    private static String accountError(String name, String account, String ifsc) {
        if (name.isEmpty()) return "Enter beneficiary name";
        if (!account.matches("[0-9]{9,18}")) return "Invalid account number";
        if (!ifsc.toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) return "Invalid IFSC Code";
        return null;
    }

    private static String code(String errorCode, String message) {
        return object("Error_Code", errorCode, "Message", message).toString();
    }

    // ---- money transfer

    static String banner(State state, StandInServer.Request r) throws Exception {
        JSONObject banner = seed.getJSONObject("banner");
        if (state.session(r) == null) return object("Status", "False", "Message", "Invalid member or T-PIN", "Description", "", "Banner", new JSONArray()).toString();
        return object("Status", "True", "Message", "", "Description", banner.getString("Description"), "Banner", banner.getJSONArray("Banner")).toString();
    }

    static String lookup(State state, StandInServer.Request r) throws Exception {
        State.Member m = state.session(r);
        String mobile = r.get("Mobile_no");
        if (m == null) return object("Error_Code", "401", "Message", "Invalid member or T-PIN", "Coustomer_Name", "", "Benificiary", new JSONArray()).toString();
        if (!mobile.matches("[0-9]{10}")) return object("Error_Code", "400", "Message", "Invalid mobile number", "Coustomer_Name", "", "Benificiary", new JSONArray()).toString();
        Ledger ledger = ledger(state);
        ledger.lastSender.put(m.id, mobile);
        Sender s = ledger.senders.get(mobile);
        if (s == null) return object("Error_Code", "311", "Message", "Sender not registered", "Coustomer_Name", "", "Benificiary", new JSONArray()).toString();
        return object("Error_Code", "200", "Message", "Sender found", "Coustomer_Name", s.firstname + " " + s.lastname, "Benificiary", list(ledger, mobile, null)).toString();
    }

    static String registerSender(State state, StandInServer.Request r) throws Exception {
        State.Member m = state.session(r);
        String mobile = r.get("Mobile_no");
        if (m == null) return code("401", "Invalid member or T-PIN");
        if (!mobile.matches("[0-9]{10}")) return code("400", "Invalid mobile number");
        if (r.get("firstname").isEmpty() || r.get("lastname").isEmpty()) return code("400", "Enter sender name");
        if (!r.get("Pin_code").matches("[0-9]{6}")) return code("400", "Invalid pin code");
        Ledger ledger = ledger(state);
        if (ledger.senders.containsKey(mobile)) return code("409", "Sender already registered");
        Sender s = new Sender();
        s.mobile = mobile;
        s.firstname = r.get("firstname");
        s.lastname = r.get("lastname");
        s.address = r.get("Address");
        s.city = r.get("City");
        s.pin = r.get("Pin_code");
        s.member = m.id;
        ledger.senders.put(mobile, s);
        return code("200", "Sender " + s.firstname + " " + s.lastname + " registered");
    }

    static String addBeneficiary(State state, StandInServer.Request r) throws Exception {
        State.Member m = state.session(r);
        String sender = r.get("Mobile_No"), name = r.get("Benificery_Name"), account = r.get("Account_No"), ifsc = r.get("IFSC_Code");
        if (m == null) return code("401", "Invalid member or T-PIN");
        Ledger ledger = ledger(state);
        if (!ledger.senders.containsKey(sender)) return code("311", "Sender not registered");
        String error = accountError(name, account, ifsc);
        if (error != null) return code("400", error);
        for (Beneficiary b : ledger.beneficiaries) {
            if (sender.equals(b.sender) && b.account.equals(account)) return code("409", "Beneficiary already added");
        }
        add(state, ledger, sender, null, name, account, ifsc);
        return code("200", "Beneficiary " + name + " added");
    }

    // ---- AEPS settlement, move to bank

    static String settlementList(State state, StandInServer.Request r) throws Exception {
        State.Member m = state.byId(r.get("Memberid"));
        if (m == null || !m.mobile.equals(r.get("Mobile_Number"))) return object("Error_Code", "401", "Message", "Invalid member", "Benificiary", new JSONArray()).toString();
        Ledger ledger = ledger(state);
        if (!ledger.settlementMembers.contains(m.id)) return object("Error_Code", "311", "Message", "Customer not registered", "Benificiary", new JSONArray()).toString();
        return object("Error_Code", "200", "Message", "", "Benificiary", list(ledger, null, m.id)).toString();
    }

    static String addSettlementAccount(State state, StandInServer.Request r) throws Exception {
        State.Member m = state.byId(r.get("Member_Id"));
        String name = r.get("Benificery_Name"), account = r.get("Account_Number"), ifsc = r.get("IFSC_Code");
        if (m == null || !m.mobile.equals(r.get("Mobile_Number"))) return row("Error_Code", "401", "Message", "Invalid member");
        String error = accountError(name, account, ifsc);
        if (error != null) return row("Error_Code", "400", "Message", error);
        Ledger ledger = ledger(state);
        for (Beneficiary b : ledger.beneficiaries) {
            if (m.id.equals(b.member) && b.account.equals(account)) return row("Error_Code", "409", "Message", "Beneficiary already added");
        }
        add(state, ledger, null, m.id, name, account, ifsc);
        ledger.settlementMembers.add(m.id);
        return row("Error_Code", "200", "Message", "Beneficiary " + name + " added");
    }

    static String deleteSettlementAccount(State state, StandInServer.Request r) throws Exception {
        State.Member m = state.byId(r.get("Member_Id"));
        if (m == null || !m.mobile.equals(r.get("Mobile_Number"))) return row("Error_Code", "401", "Message", "Invalid member");
        Ledger ledger = ledger(state);
        for (Beneficiary b : ledger.beneficiaries) {
            if (m.id.equals(b.member) && b.ref.equals(r.get("Refrence_Id"))) {
                ledger.beneficiaries.remove(b);
                return row("Error_Code", "200", "Message", "Beneficiary " + b.name + " deleted");
            }
        }
        return row("Error_Code", "404", "Message", "No such beneficiary");
    }

    // ---- the transfer steps, shared by settlement and money transfer: surcharge, OTP, transfer

    static double charge(double amount) throws Exception {
        JSONObject charges = seed.getJSONObject("charges");
        return Math.max(charges.getDouble("minimum"), Math.round(amount * charges.getDouble("percent")) / 100.0);
    }

    private static String amountError(double amount) throws Exception {
        if (amount <= 0) return "Enter a valid amount";
        double limit = seed.getJSONObject("charges").getDouble("limit");
        if (amount > limit) return "Amount above the limit of " + State.money(limit);
        return null;
    }

    static String surcharge(State state, StandInServer.Request r) throws Exception {
        State.Member m = state.byId(r.get("Member_Id"));
        double amount = State.amount(r.get("Amount"));
        if (m == null) return row("Error_Code", "401", "Message", "Invalid member", "Surcharge", "", "Total_Amount", "");
        String error = amountError(amount);
        if (error != null) return row("Error_Code", "400", "Message", error, "Surcharge", "", "Total_Amount", "");
        double charge = charge(amount);
        return row("Error_Code", "200", "Message", "", "Surcharge", State.money(charge), "Total_Amount", State.money(amount + charge));
    }

    /** The member's settlement account or a beneficiary, with this account and IFSC, of the sender that the member looked up last. */
    private static Beneficiary account(Ledger ledger, State.Member m, String account, String ifsc) {
        Beneficiary found = null;
        for (Beneficiary b : ledger.beneficiaries) {
            if (!b.account.equals(account) || !b.ifsc.equalsIgnoreCase(ifsc)) continue;
            if (m.id.equals(b.member)) return b;
            if (b.sender != null && b.sender.equals(ledger.lastSender.get(m.id))) found = b;
        }
        return found;
    }

    /** Why a transfer of these values cannot go (null: it can). */
    private static String transferError(Ledger ledger, State.Member m, double base, double total, String account, String ifsc) throws Exception {
        String error = amountError(base);
        if (error != null) return error;
        if (Math.abs(total - (base + charge(base))) > 0.001) return "Get the amount first";
        if (account(ledger, m, account, ifsc) == null) return "Unknown beneficiary account";
        if (m.wallet < total) return "Insufficient wallet balance";
        return null;
    }

    static String sendOtp(State state, StandInServer.Request r) throws Exception {
        State.Member m = state.byId(r.get("Member_Id"));
        if (m == null || !m.mobile.equals(r.get("Mobile_Number"))) return row("Error_Code", "401", "Message", "Invalid member");
        Ledger ledger = ledger(state);
        Pending p = new Pending();
        p.base = State.amount(r.get("Base_Amount"));
        p.total = State.amount(r.get("Total_Amount"));
        p.account = r.get("Account_Number");
        p.ifsc = r.get("IFSC_Code");
        String error = transferError(ledger, m, p.base, p.total, p.account, p.ifsc);
        if (error != null) return row("Error_Code", "400", "Message", error);
        p.otp = state.newOtp(m.mobile);
        ledger.pending.put(m.id, p);
        return row("Error_Code", "200", "Message", "OTP sent to " + m.mobile);
    }

    static String transfer(State state, StandInServer.Request r) throws Exception {
        State.Member m = state.byId(r.get("Member_Id"));
        if (m == null) return row("Error_Code", "401", "Message", "Invalid member");
        Ledger ledger = ledger(state);
        Pending p = ledger.pending.get(m.id);
        double base = State.amount(r.get("Base_Amount")), total = State.amount(r.get("Total_Amount"));
        String account = r.get("Account_Number"), ifsc = r.get("IFSC_Code");
        if (p == null || !p.otp.equals(r.get("OTP"))) return row("Error_Code", "402", "Message", "Invalid OTP");
        if (p.base != base || p.total != total || !p.account.equals(account) || !p.ifsc.equalsIgnoreCase(ifsc)) return row("Error_Code", "400", "Message", "Transfer does not match the OTP request");
        String error = transferError(ledger, m, base, total, account, ifsc);
        if (error != null) return row("Error_Code", "400", "Message", error);
        ledger.pending.remove(m.id);
        state.otps.remove(m.mobile);
        Beneficiary b = account(ledger, m, account, ifsc);
        Sender s = b.sender == null ? null : ledger.senders.get(b.sender);
        state.debit(m, total);
        State.Txn t = state.record(m, s == null ? "settlement" : "dmt", s == null ? "Move To Bank" : "Money Transfer", account, b.ifsc, base, "Success");
        t.charge = total - base;
        t.fields.put("Beneficiary_Name", b.name);
        t.fields.put("Account_Number", account);
        t.fields.put("IFSC_Code", b.ifsc);
        t.fields.put("Customer_Name", s == null ? m.name : s.firstname + " " + s.lastname);
        t.fields.put("Customer_Mobile", s == null ? m.mobile : s.mobile);
        t.fields.put("Total_Amount", State.money(total));
        return row("Error_Code", "200", "Message", "Rs " + State.money(base) + " sent to " + b.name + " (" + account + "), ref " + t.ref);
    }
}
