package app.distributor.ui;

public class ConfirmationListener implements c.b.b.q.a_2 {
    public ConfirmationListener(OfferFragment fragment) {}

    @Override
    public void a(c.b.b.u error) {
    }
}
