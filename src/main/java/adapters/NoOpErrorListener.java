package adapters;

/**
 * Error callback that ignores every failure. No dialog is dismissed.
 */
public class NoOpErrorListener implements c.b.b.q.a_2
{
    public NoOpErrorListener(BeneficiaryAdapter beneficiaryAdapter)
    {
        // intentional no-op
    }

    @Override
    public void a(c.b.b.u error) { }
}
