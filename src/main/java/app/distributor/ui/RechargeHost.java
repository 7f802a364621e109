/*
 * Implementers receive the recharge type, and the list items together with the name of the field
 * the choice fills.
 */
package app.distributor.ui;

/**
 * Host that opens the operator / circle picker for the datacard form.
 */
public interface RechargeHost {
    void setRechargeType(String rechargeType);

    void showSelectionList(String[] items, String field);
}
