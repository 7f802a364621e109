package app.distributor.ui;

import android.view.View;

public class OptionClickListener4 implements View.OnClickListener {
    public final DmtHistoryFragment fragment;
    public final int groupId, rowIndex, optionId;

    public OptionClickListener4(DmtHistoryFragment f, int opId, int groupId, int rowIndex) {
        this.fragment = f;
        this.optionId = opId;
        this.groupId = groupId;
        this.rowIndex = rowIndex;
    }

    @Override
    public void onClick(View v) {
        DmtHistoryFragment.selectOption(fragment, fragment.currentSelection, optionId, groupId, rowIndex);
    }
}
