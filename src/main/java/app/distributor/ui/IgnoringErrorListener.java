package app.distributor.ui;

public class IgnoringErrorListener implements c.b.b.q.a_2 {
    public IgnoringErrorListener(AddMoneyFragment fragment) {
    }
    @Override
    public void a(c.b.b.u error) {

    }
}
