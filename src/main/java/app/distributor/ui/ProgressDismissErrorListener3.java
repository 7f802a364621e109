package app.distributor.ui;

public class ProgressDismissErrorListener3 implements c.b.b.q.a_2 {
    public final ProgressFragment fragment;

    public ProgressDismissErrorListener3(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.b.b.u error) {
        fragment.progressDialog.dismiss();
    }
}
