/*
 * Declares a public class with no fields or methods in this package.
 */
package app.distributor.ui;

public class ProgressRequestHost {
}
