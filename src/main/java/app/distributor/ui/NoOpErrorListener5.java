package app.distributor.ui;

public class NoOpErrorListener5 implements c.b.b.q.a_2 {
    public NoOpErrorListener5(FundRequestFragment2 fundRequestFragment2) {
    }

    /**
     * Errors are ignored; nothing is dismissed or shown.
     */
    @Override public void a(c.b.b.u error) {
    }
}
