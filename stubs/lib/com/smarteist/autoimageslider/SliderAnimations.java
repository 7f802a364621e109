// Stand-in for the image slider library's SliderAnimations enum (not served by any registry).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    /**
     * Only one transformation is defined here, while the library's enum has many.
     */
    SIMPLETRANSFORMATION
}
