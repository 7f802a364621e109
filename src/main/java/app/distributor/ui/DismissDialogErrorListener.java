package app.distributor.ui;

public class DismissDialogErrorListener implements c.b.b.q.a_2 {
    public final TokenReportFragment fragment;

    public DismissDialogErrorListener(TokenReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.b.b.u error) {
        // Closes the loader on any error without showing a message.
        fragment.progressDialog.dismiss();
    }
}
