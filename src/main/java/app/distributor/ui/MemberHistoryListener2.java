package app.distributor.ui;

import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberHistoryListener2 implements c.b.b.q.b_2 {
    public final MemberWalletTransactionFragment MemberWalletTransactionFragment;

    public MemberHistoryListener2(app.distributor.ui.MemberWalletTransactionFragment memberWalletTransactionFragment) {
        MemberWalletTransactionFragment = memberWalletTransactionFragment;
    }

    @Override
    public void a(Object response) {
        JSONObject member = (JSONObject) response;

        try {
            JSONArray jsonArray = member.getJSONArray("History");
            MemberWalletTransactionFragment.memberNames = new String[jsonArray.length() + 1];
            MemberWalletTransactionFragment.memberIds = new String[jsonArray.length() + 1];

            // first entry selects every member
            MemberWalletTransactionFragment.memberNames[0] = "ALL";
            MemberWalletTransactionFragment.memberIds[0] = "all";
            if (!(jsonArray.length() == 0)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    MemberWalletTransactionFragment.memberNames[i + 1] = jsonObject.getString("Member_Name") + " (" + jsonObject.getString("Member_ID") + ")";
                    MemberWalletTransactionFragment.memberIds[i + 1] = jsonObject.getString("Member_ID");
                }
                MemberWalletTransactionFragment.memberSpinner.setAdapter(new ArrayAdapter(MemberWalletTransactionFragment.getContext(), android.R.layout.simple_spinner_dropdown_item, MemberWalletTransactionFragment.memberNames));
                MemberWalletTransactionFragment.memberSpinner.setTitle("Select Member");
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
