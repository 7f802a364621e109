// Stand-in for the StateProgressBar library (not served by any registry): shows the current state as text.
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StateProgressBar extends LinearLayout {

    public final TextView stateText;
    public StateNumber currentStateNumber = StateNumber.ONE;

    public StateProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Only a "Step n" text label is shown here, unlike the StateProgressBar library, which draws
     * numbered state circles joined by a progress line.
     */
    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        stateText = new TextView(context);
        addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setCurrentStateNumber(StateNumber.ONE);
    }

    public void setCurrentStateNumber(StateNumber stateNumber) {
        currentStateNumber = stateNumber;
        stateText.setText("Step " + stateNumber.getValue());
    }

    public enum StateNumber {
        ONE(1),
        TWO(2),
        THREE(3),
        FOUR(4),
        FIVE(5);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
