/*
 * Declares an empty class in the adapters package, with no state or behaviour.
 */
package app.distributor.adapters;

public class UtilityAdapter {
}
