// Stand-in for the image carousel library's CarouselType enum (not served by any registry).
package k.a.a;

public enum h_2 {
    BLOCK,
    SHOWCASE
}
