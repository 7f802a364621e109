// Part of the stand-in for the app maker's servers: AEPS banks, service menu, agent registration and KYC, deposits,
// and the member list that the Bluetooth screen reads from the Electricity feed.
// Seed: stubs/server/data/aeps.json (banks with their IIN, the service menu, registered agents). An agent's KYC
// state is the member's kyc (members.json): only an agent whose KYC is Approved may transact.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class AepsApi {
    static final String[] AGENT_KEYS = {"Shop_Name", "Pan_Number", "Aadhar_Number", "Benificiary_Name",
            "Benificiary_Account_Number", "Bank_Name", "Ifsc_Code"};

    final StandInServer server;
    final JSONObject seed;
    /** AEPS agent registrations by member id, kept per server state (a reset brings back the seed). */
    State agentsOf;
    final Map<String, JSONObject> agents = new HashMap<>();

    AepsApi(StandInServer server) throws Exception {
        this.server = server;
        seed = new JSONObject(StandInServer.read("aeps.json"));
    }

    static void register(StandInServer server) throws Exception {
        AepsApi api = new AepsApi(server);
        server.endpoints.put("Aepsbanklist.aspx", api::banks);
        server.serviceTypes.put("AepsMenu", api::menu);
        server.endpoints.put("appaepsexpressdeposit", api::deposit);
        server.endpoints.put("aepsexagentregi", api::registration);
        server.endpoints.put("checkkycapi.aspx", api::kyc);
        server.designTypes.put("Electricity", api::members);
    }

    Map<String, JSONObject> agents() throws Exception {
        if (agentsOf != server.state) {
            agentsOf = server.state;
            agents.clear();
            JSONArray list = seed.getJSONArray("agents");
            for (int i = 0; i < list.length(); i++) {
                JSONObject agent = new JSONObject(list.getJSONObject(i).toString());
                agents.put(agent.getString("Member_Id"), agent);
            }
        }
        return agents;
    }

    static String failure(String message) {
        return StandInServer.row("Status", "False", "Message", message);
    }

    String banks(StandInServer.Request r) throws Exception {
        return StandInServer.object("Status", "True", "Message", "", "Bank", seed.getJSONArray("banks")).toString();
    }

    String menu(StandInServer.Request r) throws Exception {
        JSONArray names = seed.getJSONArray("menu"), detail = new JSONArray();
        for (int i = 0; i < names.length(); i++)
            detail.put(StandInServer.object("Name", names.getString(i), "Icon", "", "Isactive", "True"));
        return StandInServer.object("Status", "True", "DeshboardDetail", detail).toString();
    }

    JSONObject bank(String name) throws Exception {
        JSONArray banks = seed.getJSONArray("banks");
        for (int i = 0; i < banks.length(); i++)
            if (banks.getJSONObject(i).getString("Bank_Name").equalsIgnoreCase(name)) return banks.getJSONObject(i);
        return null;
    }

    /** Cash deposit into the customer's bank account, paid from the agent's wallet. */
    String deposit(StandInServer.Request r) throws Exception {
        State.Member m = server.state.byId(r.get("MemberId"));
        if (m == null) return failure("Invalid Member");
        if (!agents().containsKey(m.id)) return failure("You are not registered as AEPS agent");
        if (!m.kyc.equalsIgnoreCase("Approved")) return failure("Your AEPS KYC is " + m.kyc);
        double amount = State.amount(r.get("Transaction_Amount"));
        if (amount <= 0) return failure("Invalid Amount");
        JSONObject bank = bank(r.get("Bank_Name"));
        if (bank == null) return failure("Invalid Bank");
        if (!r.get("Mobile_Number").matches("\\d{10}")) return failure("Invalid Mobile Number");
        if (!server.state.debit(m, amount)) return failure("Insufficient Balance");
        State.Txn t = server.state.record(m, "aeps", "deposit", r.get("Mobile_Number"), bank.getString("Bank_Name"), amount, "Success");
        t.fields.put("Transaction_Type", "Cash Deposit");
        t.fields.put("Bank_iINNo", bank.getString("Bank_iINNo"));
        return StandInServer.row("Status", "True", "Message", "Transaction Successful", "Trans_Id", t.id);
    }

    /** A member's request to become an AEPS agent (a form POST); the KYC then waits for approval. */
    String registration(StandInServer.Request r) throws Exception {
        State.Member m = server.state.byId(r.get("Member_Id"));
        if (m == null) return failure("Invalid Member");
        if (agents().containsKey(m.id))
            return failure(m.kyc.equalsIgnoreCase("Approved") ? "Already registered as AEPS agent" : "Registration already submitted, KYC " + m.kyc);
        for (String key : new String[]{"imageaadhar", "imagepan", "imagephoto"})
            if (r.get(key).isEmpty()) return failure("Upload Aadhaar, PAN and Photo");
        JSONObject agent = StandInServer.object("Member_Id", m.id);
        for (String key : AGENT_KEYS) {
            // a form body spells spaces as '+'
            String value = r.get(key).replace('+', ' ').trim();
            if (value.isEmpty()) return failure("Enter " + key.replace('_', ' '));
            agent.put(key, value);
        }
        if (!agent.getString("Pan_Number").toUpperCase().matches("[A-Z]{5}\\d{4}[A-Z]")) return failure("Invalid PAN Number");
        if (!agent.getString("Aadhar_Number").matches("\\d{12}")) return failure("Invalid Aadhaar Number");
        if (!agent.getString("Ifsc_Code").toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) return failure("Invalid IFSC Code");
        agents().put(m.id, agent);
        m.kyc = "Pending";
        return StandInServer.row("Status", "True", "Message", "AEPS registration submitted, KYC pending approval");
    }

    String kyc(StandInServer.Request r) throws Exception {
        State.Member m = server.state.byId(r.get("memberid"));
        if (m == null) return StandInServer.row("Status", "False", "Message", "Invalid Member", "Coustomer_Name", "");
        if (!agents().containsKey(m.id))
            return StandInServer.row("Status", "Pending", "Message", "Not registered as AEPS agent", "Coustomer_Name", m.name);
        String message = m.kyc.equalsIgnoreCase("Approved") ? "" : "KYC documents under review";
        return StandInServer.row("Status", m.kyc, "Message", message, "Coustomer_Name", m.name);
    }

    /** The Electricity feed: its theme status (FirstActivity reads the first row's) on a row per member. */
    String members(StandInServer.Request r) throws Exception {
        JSONObject theme = server.themes.getJSONObject("Electricity");
        JSONArray rows = new JSONArray();
        for (State.Member m : server.state.members) {
            JSONObject row = new JSONObject(theme.toString());
            if (!row.has("Status")) row.put("Status", "True");
            if (!row.has("Message")) row.put("Message", "");
            rows.put(row.put("Name", m.name).put("Member_Id", m.id));
        }
        return rows.toString();
    }
}
