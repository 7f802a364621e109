// Stand-in for the FancyAlertDialog library's button listener (not served by any registry).
package c.t.a.a;

public interface c_2 {
    void a();
}
