// Stand-in for the FancyAlertDialog library's Icon enum (not served by any registry).
package com.shashank.sony.fancydialoglib;

public enum Icon {
    Visible,
    Gone
}
