package app.distributor.ui;

public class DialogDismissErrorListener2 implements c.b.b.q.a_2 {
    public final DeactiveMemberFragment owner;

    public DialogDismissErrorListener2(DeactiveMemberFragment owner) {
        this.owner = owner;
    }

    /**
     * Any request error only closes the owner's loading dialog.
     */
    @Override public void a(c.b.b.u error) {
        owner.loadingDialog.dismiss();
    }
}
