package app.distributor.ui;

/**
 * Error callback that leaves both the error and the screen untouched.
 */
public class NoOpErrorListener3 implements c.b.b.q.a_2 {
    public NoOpErrorListener3(RegistrationFragment fragment) {
    }

    @Override
    public void a(c.b.b.u error) {
    }
}
