package app.distributor.ui;

import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class MemberHistoryListener2 implements Response.Listener {
    public final MemberSelectFragment MemberWalletTransactionFragment;

    public MemberHistoryListener2(app.distributor.ui.MemberSelectFragment memberWalletTransactionFragment) {
        MemberWalletTransactionFragment = memberWalletTransactionFragment;
    }

    @Override
    public void onResponse(Object response) {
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
