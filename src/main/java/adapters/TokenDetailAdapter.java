/*
 * Reuses DistributorTokenReportAdapter unchanged; the constructor only passes the context and rows
 * through, so all binding comes from the parent.
 */
package adapters;

import android.content.Context;

import java.util.List;

import app.model.PlanItem;

/**
 * Token detail rows (member, tokens, date and time): the same rows as the token report.
 */
public class TokenDetailAdapter extends DistributorTokenReportAdapter {
    public TokenDetailAdapter(Context context, List<PlanItem> items) {
        super(context, items);
    }
}
