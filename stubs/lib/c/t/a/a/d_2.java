// Stand-in for the FancyAlertDialog library's Icon enum (not served by any registry).
package c.t.a.a;

public enum d_2 {
    Visible,
    Gone
}
