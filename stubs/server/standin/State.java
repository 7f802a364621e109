// Part of the stand-in for the app maker's servers: the in-memory state (members with their passwords,
// T-PINs, roles and wallets; every transaction), seeded from stubs/server/data/members.json.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class State {
    public static class Member {
        public String id, name, mobile, password, tpin, role, email, address, city, state, pin, parent, kyc, device;
        public String landmark = "", photo = "";
        public double wallet;
        public int tokens;
        public boolean active = true;
    }

    /** One recharge, bill payment, transfer, fund request, token or other money movement. */
    public static class Txn {
        public String id, memberId, kind, service, number, operator, status, date, time, name, ref;
        public double amount, charge, balance;
        public final Map<String, String> fields = new LinkedHashMap<>();
    }

    public final List<Member> members = new ArrayList<>();
    public final List<Txn> transactions = new ArrayList<>();
    /** The last OTP the server sent, by mobile number (a test may read it, as the member would on the phone). */
    public final Map<String, String> otps = new HashMap<>();
    private int nextId = 1000, nextOtp = 4711;

    public State() throws Exception {
        JSONArray seed = new JSONArray(StandInServer.read("members.json"));
        for (int i = 0; i < seed.length(); i++) {
            JSONObject o = seed.getJSONObject(i);
            Member m = new Member();
            m.id = o.getString("id");
            m.name = o.getString("name");
            m.mobile = o.getString("mobile");
            m.password = o.getString("password");
            m.tpin = o.getString("tpin");
            m.role = o.getString("role");
            m.email = o.optString("email");
            m.address = o.optString("address");
            m.city = o.optString("city");
            m.state = o.optString("state");
            m.pin = o.optString("pin");
            m.parent = o.optString("parent");
            m.kyc = o.optString("kyc", "Pending");
            m.device = o.optString("device");
            m.wallet = o.getDouble("wallet");
            m.tokens = o.optInt("tokens");
            members.add(m);
        }
    }

    public Member byId(String id) {
        for (Member m : members) if (m.id.equalsIgnoreCase(id)) return m;
        return null;
    }

    public Member byMobile(String mobile) {
        for (Member m : members) if (m.mobile.equals(mobile)) return m;
        return null;
    }

    /** The member a request speaks for: found by its member id or mobile number, and only with the right T-PIN. */
    public Member session(StandInServer.Request r) {
        Member m = byId(first(r, "memberid", "member_id", "mid", "member_ids"));
        if (m == null) m = byMobile(first(r, "mobileno", "mobile_no", "mobile"));
        if (m == null || !m.tpin.equals(first(r, "tpass", "tpin"))) return null;
        return m;
    }

    public static String first(StandInServer.Request r, String... keys) {
        for (String k : keys) if (!r.get(k).isEmpty()) return r.get(k);
        return "";
    }

    public static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    public String newId(String prefix) {
        return prefix + (nextId++);
    }

    public String newOtp(String mobile) {
        String otp = String.valueOf(nextOtp++ % 9000 + 1000);
        otps.put(mobile, otp);
        return otp;
    }

    /** Records a transaction of the member; a successful debit has already been taken from the wallet by the caller. */
    public Txn record(Member m, String kind, String service, String number, String operator, double amount, String status) {
        Txn t = new Txn();
        Date now = new Date();
        t.id = newId("T");
        t.memberId = m.id;
        t.kind = kind;
        t.service = service;
        t.number = number;
        t.operator = operator;
        t.amount = amount;
        t.status = status;
        t.date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(now);
        t.time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(now);
        t.name = m.name;
        t.ref = "R" + t.id;
        t.balance = m.wallet;
        transactions.add(t);
        return t;
    }

    /** Takes the amount from the wallet; false (and nothing taken) when the balance is short or the amount is not positive. */
    public boolean debit(Member m, double amount) {
        if (amount <= 0 || m.wallet < amount) return false;
        m.wallet -= amount;
        return true;
    }

    public List<Txn> of(String memberId, String kind) {
        List<Txn> list = new ArrayList<>();
        for (Txn t : transactions) if (t.memberId.equals(memberId) && (kind == null || t.kind.equals(kind))) list.add(t);
        return list;
    }

    public static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(Locale.US, "%.2f", amount);
    }
}
