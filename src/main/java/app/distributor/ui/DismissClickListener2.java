package app.distributor.ui;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener{
    public final DateFilterFragment owner;

    public DismissClickListener2(DateFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
