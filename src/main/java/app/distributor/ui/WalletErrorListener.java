package app.distributor.ui;

import c.b.b.q.a_2;
import c.b.b.u;

/**
 * On a request error it only dismisses the host's loader. The error is not read.
 */
public class WalletErrorListener implements a_2 {
    public final MemberWalletTransactionFragment host;

    public WalletErrorListener(MemberWalletTransactionFragment host) {
        this.host = host;
    }

    @Override
    public void a(u error) {
        host.loader.dismiss();
    }
}
