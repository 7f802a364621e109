package app.distributor.ui;

public class SilentErrorListener2 implements c.b.b.q.a_2 {
    public SilentErrorListener2(AddSelfTokenFragment fragment) {
    }

    @Override
    public void a(c.b.b.u error) {

    }
}
