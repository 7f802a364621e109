package app.distributor.ui;

public class SilentRequestErrorListener implements c.b.b.q.a_2 {

    public SilentRequestErrorListener(DistributorNewRegistrationFragment distributorNewRegistrationFragment) {
    }

    @Override
    public void a(c.b.b.u error) {
        // Errors are ignored
    }
}
