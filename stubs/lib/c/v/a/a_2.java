// Stand-in for the image slider library's IndicatorAnimations enum (not served by any registry).
package c.v.a;

public enum a_2 {
    THIN_WORM
}
