// Stand-in for the image slider library's SliderAnimations enum (not served by any registry).
package c.v.a;

public enum g_2 {
    SIMPLETRANSFORMATION
}
