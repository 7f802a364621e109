package app.distributor.ui;

import c.b.b.q.a_2;
import c.b.b.u;

/**
 * On a request error it only dismisses the host's progress dialog. The error is not read.
 */
public class DismissRequestHostListener implements a_2 {
    public final SelfTokenReportFragment host;

    public DismissRequestHostListener(SelfTokenReportFragment host) {
        this.host = host;
    }

    @Override
    public void a(u error) {
        host.progressDialog.dismiss();
    }
}
