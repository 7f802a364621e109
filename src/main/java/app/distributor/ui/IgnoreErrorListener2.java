package app.distributor.ui;

public class IgnoreErrorListener2 implements c.b.b.q.a_2 {

    public IgnoreErrorListener2(MemberSelectFragment memberSelectFragment) {
    }

    @Override
    public void a(c.b.b.u error) {

    }
}
