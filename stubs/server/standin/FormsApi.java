// Part of the stand-in for the app maker's servers: PAN (UTI/NSDL) tokens and status, PAN and IFSC verification.
// Seed: stubs/server/data/forms.json (UTI agents, the token price, PAN holders, bank branches).
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class FormsApi {
    static final String[] AGENT_KEYS = {"Customer_Name", "Address", "Contact_Person_Name", "Pin_Code", "State", "Email_Id", "Mobile_No"};
    static final String[] IFSC_KEYS = {"BRANCH", "CITY", "DISTRICT", "STATE", "CONTACT", "BANK", "BANKCODE", "IFSC", "ADDRESS"};

    final StandInServer server;
    final JSONObject seed;
    /** UTI agent registrations by member id, kept per server state (a reset brings back the seed). */
    State agentsOf;
    final Map<String, JSONObject> agents = new HashMap<>();

    FormsApi(StandInServer server) throws Exception {
        this.server = server;
        seed = new JSONObject(StandInServer.read("forms.json"));
    }

    static void register(StandInServer server) throws Exception {
        FormsApi api = new FormsApi(server);
        server.endpoints.put("utidetail", api::utiDetail);
        server.endpoints.put("utiregiapi", api::utiRegistration);
        server.endpoints.put("checkutistatusapi", api::utiStatus);
        server.endpoints.put("addtokenapi", api::addToken);
        server.endpoints.put("checktokenapi", api::checkToken);
        server.endpoints.put("pancardverificationapi", api::panVerification);
        server.endpoints.put("ifscapi", api::ifsc);
    }

    Map<String, JSONObject> agents() throws Exception {
        if (agentsOf != server.state) {
            agentsOf = server.state;
            agents.clear();
            JSONArray list = seed.getJSONArray("utiAgents");
            for (int i = 0; i < list.length(); i++) {
                JSONObject agent = new JSONObject(list.getJSONObject(i).toString());
                agents.put(agent.getString("memberId"), agent);
            }
        }
        return agents;
    }

    State.Member member(StandInServer.Request r) {
        return server.state.byId(r.get("member_id"));
    }

    static String failure(String message) {
        return StandInServer.row("Status", "False", "Message", message);
    }

    /** The details of the member's UTI registration, or (none yet) the member's profile to start one from. */
    String utiDetail(StandInServer.Request r) throws Exception {
        State.Member m = member(r);
        if (m == null) return failure("Invalid Member");
        JSONObject agent = agents().get(m.id);
        if (agent == null) {
            agent = StandInServer.object("Customer_Name", m.name, "Address", m.address + (m.city.isEmpty() ? "" : ", " + m.city),
                    "Contact_Person_Name", m.name, "Pin_Code", m.pin, "State", m.state, "Email_Id", m.email, "Mobile_No", m.mobile);
        }
        JSONObject reply = StandInServer.object("Status", "True", "Message", "");
        for (String key : AGENT_KEYS) reply.put(key, agent.getString(key));
        return new JSONArray().put(reply).toString();
    }

    String utiRegistration(StandInServer.Request r) throws Exception {
        State.Member m = member(r);
        if (m == null) return failure("Invalid Member");
        JSONObject agent = agents().get(m.id);
        if (agent != null && agent.getString("status").equals("Approved"))
            return failure("Already registered as UTI PSA agent " + agent.getString("agentId"));
        // The app form-encodes these values (URLEncoder: a space is sent as "+").
        agent = StandInServer.object("memberId", m.id, "agentId", "UTIPSA" + m.id.substring(1), "status", "Pending");
        for (String key : AGENT_KEYS) agent.put(key, r.get(key).replace('+', ' ').trim());
        for (String key : AGENT_KEYS) if (agent.getString(key).isEmpty()) return failure("Enter " + key.replace('_', ' '));
        if (!agent.getString("Pin_Code").matches("\\d{6}")) return failure("Invalid PIN Code");
        if (!agent.getString("Mobile_No").matches("\\d{10}")) return failure("Invalid Mobile Number");
        if (!agent.getString("Email_Id").contains("@")) return failure("Invalid Email ID");
        agents().put(m.id, agent);
        return StandInServer.row("Status", "True", "Message", "UTI PSA registration request submitted for " + agent.getString("Customer_Name") + ". Status: Pending");
    }

    String utiStatus(StandInServer.Request r) throws Exception {
        State.Member m = member(r);
        if (m == null) return failure("Invalid Member");
        JSONObject agent = agents().get(m.id);
        if (agent == null) return failure("No UTI PSA registration found");
        return StandInServer.row("Status", "True", "Message", "UTI PSA registration " + agent.getString("agentId") + ": " + agent.getString("status"));
    }

    /** Buys PAN coupons (tokens) for the member's approved UTI agent id: debits the wallet, recorded as kind "panuti". */
    String addToken(StandInServer.Request r) throws Exception {
        State.Member m = member(r);
        if (m == null) return failure("Invalid Member");
        JSONObject agent = agents().get(m.id);
        if (agent == null || !agent.getString("status").equals("Approved")) return failure("UTI PSA registration is not approved yet");
        String count = r.get("no_of_token");
        if (!count.matches("\\d{1,4}") || Integer.parseInt(count) == 0) return failure("Invalid Number of Tokens");
        int tokens = Integer.parseInt(count);
        double amount = tokens * seed.getDouble("tokenPrice");
        if (!server.state.debit(m, amount)) return failure("Insufficient wallet balance");
        State.Txn t = server.state.record(m, "panuti", "PAN UTI", String.valueOf(tokens), agent.getString("agentId"), amount, "Success");
        t.fields.put("Pantoken", String.valueOf(tokens));
        return StandInServer.row("Status", "True", "Message", tokens + " token(s) added to " + agent.getString("agentId")
                + ". Rs " + State.money(amount) + " debited. Transaction ID : " + t.id);
    }

    String checkToken(StandInServer.Request r) throws Exception {
        State.Member m = member(r);
        if (m == null) return failure("Invalid Member");
        for (State.Txn t : server.state.of(m.id, "panuti")) {
            if (t.id.equalsIgnoreCase(r.get("txnid")))
                return StandInServer.row("Status", "True", "Message", "Token request " + t.id + " : " + t.number + " token(s) for "
                        + t.operator + ", Rs " + State.money(t.amount) + ", " + t.status + " on " + t.date + " " + t.time);
        }
        return failure("Invalid Token Request Number");
    }

    String panVerification(StandInServer.Request r) throws Exception {
        if (member(r) == null) return failure("Invalid Member");
        String pan = r.get("Pan_no").toUpperCase(Locale.US);
        if (!pan.matches("[A-Z]{5}\\d{4}[A-Z]")) return failure("Invalid PAN Number");
        JSONArray pans = seed.getJSONArray("pans");
        for (int i = 0; i < pans.length(); i++) {
            JSONObject p = pans.getJSONObject(i);
            if (p.getString("pan").equals(pan))
                return StandInServer.row("Status", "True", "Message", "PAN is valid", "Name", p.getString("Name"),
                        "Father_Name", p.getString("Father_Name"), "Gender", p.getString("Gender"), "Category", p.getString("Category"));
        }
        return StandInServer.row("Status", "False", "Message", "No record found for PAN " + pan, "Name", "", "Father_Name", "", "Gender", "", "Category", "");
    }

    /** A JSON object (not an array), as IfscResponseListener reads it. */
    String ifsc(StandInServer.Request r) throws Exception {
        JSONObject reply = StandInServer.object("Status", "False", "Message", "");
        for (String key : IFSC_KEYS) reply.put(key, "");
        String code = r.get("ifsc_code").toUpperCase(Locale.US);
        if (member(r) == null) return reply.put("Message", "Invalid Member").toString();
        if (!code.matches("[A-Z]{4}0[A-Z0-9]{6}")) return reply.put("Message", "Invalid IFSC Code").toString();
        JSONArray branches = seed.getJSONArray("ifsc");
        for (int i = 0; i < branches.length(); i++) {
            JSONObject branch = branches.getJSONObject(i);
            if (!branch.getString("IFSC").equals(code)) continue;
            for (String key : IFSC_KEYS) reply.put(key, branch.getString(key));
            return reply.put("Status", "True").put("Message", "IFSC is valid").toString();
        }
        return reply.put("Message", "No bank branch found for IFSC " + code).toString();
    }
}
