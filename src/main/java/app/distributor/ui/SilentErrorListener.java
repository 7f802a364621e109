package app.distributor.ui;

public class SilentErrorListener implements c.b.b.q.a_2 {

    public SilentErrorListener(AddSelfBankFragment addSelfBankFragment) {
    }

    @Override
    public void a(c.b.b.u error) {
        // Errors are ignored
    }
}
