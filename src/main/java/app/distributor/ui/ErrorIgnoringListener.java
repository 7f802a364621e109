package app.distributor.ui;

public class ErrorIgnoringListener implements c.b.b.q.a_2 {
    public ErrorIgnoringListener(TokenReportFragment fragment) {

    }

    @Override
    public void a(c.b.b.u error) {

    }
}
