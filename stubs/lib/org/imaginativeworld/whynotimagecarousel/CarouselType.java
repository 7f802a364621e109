// Stand-in for the image carousel library's CarouselType enum (not served by any registry).
package org.imaginativeworld.whynotimagecarousel;

public enum CarouselType {
    BLOCK,
    SHOWCASE
}
