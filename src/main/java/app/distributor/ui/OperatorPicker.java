/*
 * An implementing host records a service type and shows a list of strings tagged with a field
 * name.
 */
package app.distributor.ui;

/**
 * Host that opens the operator / circle picker for the landline form.
 */
public interface OperatorPicker {
    void setServiceType(String serviceType);

    void openOperatorList(String[] items, String field);
}
