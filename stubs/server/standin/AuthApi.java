// Part of the stand-in for the app maker's servers: mobile verification, login, T-PIN/OTP, registration, forgot password, logout.
// Seed: stubs/server/data/auth.json (member types open to self registration, states and their cities).
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class AuthApi {
    static final String DEVICE_CONFLICT = "Your ID is already used in another device. If you want login in this device please click on YES Button.";

    final StandInServer server;
    final JSONObject seed;
    /** Mobile numbers whose forgot-password OTP was checked, kept per server state (a reset clears them). */
    State verifiedOf;
    final Set<String> verified = new HashSet<>();

    AuthApi(StandInServer server) throws Exception {
        this.server = server;
        seed = new JSONObject(StandInServer.read("auth.json"));
    }

    static void register(StandInServer server) throws Exception {
        AuthApi api = new AuthApi(server);
        server.endpoints.put("Mobileverifyapi", api::verifyMobile);
        server.endpoints.put("Loginapi", api::login);
        server.endpoints.put("checktpin", api::checkTpin);
        server.endpoints.put("sendtpass", api::sendTpin);
        server.endpoints.put("checkotplogin", api::checkOtpLogin);
        server.endpoints.put("membertypeapi", r -> api.seed.getJSONArray("memberTypes").toString());
        server.endpoints.put("statebind", api::states);
        server.endpoints.put("citybind", api::cities);
        server.endpoints.put("registration", api::registration);
        server.endpoints.put("Forgetpassword", api::forgotPassword);
        server.endpoints.put("Otpcheck", api::otpCheck);
        server.endpoints.put("Newpassword", api::newPassword);
        server.endpoints.put("logout", api::logout);
    }

    static String reply(boolean ok, String message) {
        return StandInServer.row("Status", ok ? "True" : "False", "Message", message);
    }

    State.Member member(StandInServer.Request r) {
        return server.state.byMobile(State.first(r, "mobileno", "mobile"));
    }

    Set<String> verified() {
        if (verifiedOf != server.state) {
            verifiedOf = server.state;
            verified.clear();
        }
        return verified;
    }

    /** Known number: "Success", or the device question when another device holds the login; unknown: "Mobile Number Not Register". */
    String verifyMobile(StandInServer.Request r) {
        State.Member m = member(r);
        if (m == null) return reply(false, "Mobile Number Not Register");
        if (!m.active) return reply(false, "Your account is deactivated. Please contact your distributor.");
        boolean otherDevice = m.device != null && !m.device.isEmpty() && !m.device.equals(r.get("device_unique_id"));
        return reply(true, otherDevice ? DEVICE_CONFLICT : "Success");
    }

    /** Mobile number and password (typed: Login_Type=1, saved: 2); the T-PIN step follows in the app. */
    String login(StandInServer.Request r) {
        State.Member m = member(r);
        boolean ok = m != null && m.active && m.password.equals(r.get("password"));
        return StandInServer.row("Status", ok ? "True" : "False",
                "Message", ok ? "Login Successful" : m != null && !m.active ? "Your account is deactivated" : "Invalid Mobile Number or Password",
                "Member_Id", ok ? m.id : "");
    }

    /** The member's session keys that the app stores once the login is complete. */
    static String loggedIn(State.Member m) {
        return StandInServer.row("Status", "True", "Message", "Login Successful", "Member_Id", m.id, "Member_Type", m.role,
                "Name", m.name, "Email", m.email == null ? "" : m.email);
    }

    void recordLogin(State.Member m, String type, String device) {
        State.Txn t = server.state.record(m, "login", "", "", "", 0, "Success");
        t.fields.put("Login_Date", t.date + " " + t.time);
        t.fields.put("Ip_Address", "127.0.0.1");
        t.fields.put("Login_Type", type);
        t.fields.put("Device_ID", device);
    }

    /** T-PIN check. A typed login (Login_Type=1) goes on to an OTP sent to the mobile; a saved login (2) is complete. */
    String checkTpin(StandInServer.Request r) {
        State.Member m = member(r);
        if (m == null) return reply(false, "Invalid Mobile Number");
        if (!m.tpin.equals(r.get("Tpass"))) return reply(false, "Invalid T-PIN");
        if (r.get("Login_Type").equals("2")) {
            recordLogin(m, "T-PIN", r.get("Device_ID"));
            return loggedIn(m);
        }
        server.state.newOtp(m.mobile);
        return reply(true, "OTP sent to your registered mobile number");
    }

    /** "Get T-PIN": the T-PIN goes to the member's mobile by SMS. */
    String sendTpin(StandInServer.Request r) {
        State.Member m = member(r);
        return m == null ? reply(false, "Mobile Number Not Register") : reply(true, "T-PIN has been sent to your registered mobile number");
    }

    /** T-PIN and OTP of a typed login: this device now holds the member's login. */
    String checkOtpLogin(StandInServer.Request r) {
        State.Member m = member(r);
        if (m == null || !m.tpin.equals(r.get("Tpass"))) return reply(false, "Invalid T-PIN");
        if (!r.get("OTP").equals(server.state.otps.get(m.mobile))) return reply(false, "Invalid OTP");
        server.state.otps.remove(m.mobile);
        m.device = r.get("Device_ID");
        recordLogin(m, "OTP", m.device);
        return loggedIn(m);
    }

    String states(StandInServer.Request r) throws Exception {
        JSONArray states = seed.getJSONArray("states"), out = new JSONArray();
        for (int i = 0; i < states.length(); i++)
            out.put(StandInServer.object("state", states.getJSONObject(i).getString("state"), "stateid", states.getJSONObject(i).getString("stateid")));
        return out.toString();
    }

    String cities(StandInServer.Request r) throws Exception {
        JSONArray states = seed.getJSONArray("states");
        for (int i = 0; i < states.length(); i++)
            if (states.getJSONObject(i).getString("stateid").equals(r.get("stateid")))
                return states.getJSONObject(i).getJSONArray("cities").toString();
        return "[]";
    }

    /** A new member of the chosen type; the password and T-PIN go to the mobile by SMS (a test reads them from the state). */
    String registration(StandInServer.Request r) throws Exception {
        String mobile = r.get("Mobileno");
        JSONObject type = null;
        JSONArray types = seed.getJSONArray("memberTypes");
        for (int i = 0; i < types.length(); i++)
            if (types.getJSONObject(i).getString("Member_Type").equals(r.get("Member_Type"))) type = types.getJSONObject(i);
        if (!mobile.matches("\\d{10}")) return reply(false, "Invalid Mobile Number");
        if (server.state.byMobile(mobile) != null) return reply(false, "Mobile Number Already Registered");
        if (type == null) return reply(false, "Select Member Type");
        if (r.get("FirstName").isEmpty() || r.get("EmailId").isEmpty()) return reply(false, "Fill in all the details");
        State.Member m = new State.Member();
        List<State.Member> members = server.state.members;
        int number = 5001;
        while (server.state.byId(type.getString("Member_id") + number) != null) number++;
        m.id = type.getString("Member_id") + number;
        m.name = (r.get("FirstName") + " " + r.get("LastName")).trim();
        m.mobile = mobile;
        m.email = r.get("EmailId");
        m.state = r.get("StateName");
        m.city = r.get("CityName");
        m.pin = r.get("Zipcode");
        m.address = "";
        m.role = type.getString("Member_Type");
        m.parent = "";
        m.kyc = "Pending";
        m.device = "";
        m.password = "Pw" + mobile.substring(6) + "#" + (members.size() + 1);
        m.tpin = mobile.substring(6);
        members.add(m);
        return reply(true, "Registration Successful. Your Member Id is " + m.id + ". Login Password and T-PIN have been sent to your mobile number.");
    }

    String forgotPassword(StandInServer.Request r) {
        State.Member m = member(r);
        if (m == null) return reply(false, "Mobile Number Not Register");
        verified().remove(m.mobile);
        server.state.newOtp(m.mobile);
        return reply(true, "OTP sent to your registered mobile number");
    }

    String otpCheck(StandInServer.Request r) {
        State.Member m = member(r);
        if (m == null || r.get("otp").isEmpty() || !r.get("otp").equals(server.state.otps.get(m.mobile))) return reply(false, "Invalid OTP");
        server.state.otps.remove(m.mobile);
        verified().add(m.mobile);
        return reply(true, "OTP Verified");
    }

    String newPassword(StandInServer.Request r) {
        State.Member m = member(r);
        if (m == null || !verified().contains(m.mobile)) return reply(false, "Please verify the OTP first");
        if (r.get("newpassword").isEmpty()) return reply(false, "Enter New Password");
        verified().remove(m.mobile);
        m.password = r.get("newpassword");
        return reply(true, "Password Changed Successfully");
    }

    /** Marks the member's last login as ended. */
    String logout(StandInServer.Request r) {
        State.Member m = server.state.byMobile(r.get("MobileNo"));
        if (m == null) return reply(false, "Invalid Mobile Number");
        List<State.Txn> logins = server.state.of(m.id, "login");
        if (!logins.isEmpty()) {
            State.Txn last = logins.get(logins.size() - 1);
            last.fields.put("Logout_Date", new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
        }
        return reply(true, "Logout Successfully");
    }
}
