package app.distributor.ui;

public class QuietErrorListener implements c.b.b.q.a_2 {

    public QuietErrorListener(ParentFragment parentFragment) {
    }

    @Override
    public void a(c.b.b.u error) {

    }
}
