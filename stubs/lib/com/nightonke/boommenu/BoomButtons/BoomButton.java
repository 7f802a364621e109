// Stand-in for the BoomMenu library's BoomButton (not served by any registry): a plain button.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BoomButton extends Button {

    public BoomButton(Context context) {
        super(context);
    }

    public BoomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
