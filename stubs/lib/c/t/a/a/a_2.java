// Stand-in for the FancyAlertDialog library's Animation enum (not served by any registry).
package c.t.a.a;

public enum a_2 {
    POP,
    SIDE,
    SLIDE
}
