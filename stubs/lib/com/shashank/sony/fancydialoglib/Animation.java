// Stand-in for the FancyAlertDialog library's Animation enum (not served by any registry).
package com.shashank.sony.fancydialoglib;

public enum Animation {
    POP,
    SIDE,
    SLIDE
}
