package app.distributor.ui;

/**
 * When called, this only closes the member fragment's loading dialog. The error passed in is not
 * shown.
 */
public class DialogDismissListener implements c.b.b.q.a_2 {
    public final DistributorMemberFragment memberFragment;

    public DialogDismissListener(DistributorMemberFragment memberFragment) {
        this.memberFragment = memberFragment;
    }

    @Override
    public void a(c.b.b.u volleyError) {
        memberFragment.loadingDialog.dismiss();
    }
}
