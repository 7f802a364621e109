// Stand-in for the BoomMenu library's OnBoomListener (not served by any registry).
package c.n.a;

public interface m_2 {
    default void a() {
    }

    default void b() {
    }

    default void c() {
    }

    default void d() {
    }

    void e(int index, c.n.a.c.a_2 boomButton);

    default void f() {
    }
}
