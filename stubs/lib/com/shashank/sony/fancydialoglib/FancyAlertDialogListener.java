// Stand-in for the FancyAlertDialog library's FancyAlertDialogListener (its buttons' listener) (not served by any registry).
package com.shashank.sony.fancydialoglib;

public interface FancyAlertDialogListener {
    void OnClick();
}
