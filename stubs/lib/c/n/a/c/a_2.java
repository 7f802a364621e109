// Stand-in for the BoomMenu library's BoomButton (not served by any registry): a plain button.
package c.n.a.c;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class a_2 extends Button {

    public a_2(Context context) {
        super(context);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
