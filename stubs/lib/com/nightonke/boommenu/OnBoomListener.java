// Stand-in for the BoomMenu library's OnBoomListener (not served by any registry).
package com.nightonke.boommenu;

import com.nightonke.boommenu.BoomButtons.BoomButton;

public interface OnBoomListener {
    default void onBackgroundClick() {
    }

    default void onBoomDidHide() {
    }

    default void onBoomDidShow() {
    }

    default void onBoomWillHide() {
    }

    void onClicked(int index, BoomButton boomButton);

    default void onBoomWillShow() {
    }
}
