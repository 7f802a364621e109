// Stand-in for the image slider library's IndicatorAnimations enum (not served by any registry).
package com.smarteist.autoimageslider;

/**
 * Only THIN_WORM is defined here, while the library's enum has several more.
 */
public enum IndicatorAnimations {
    THIN_WORM
}
