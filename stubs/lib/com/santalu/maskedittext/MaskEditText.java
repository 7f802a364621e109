// Stand-in for the MaskEditText library (not served by any registry): a plain EditText whose raw text is its letters and digits.
package com.santalu.maskedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskEditText extends AppCompatEditText {

    public MaskEditText(Context context) {
        super(context);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps every letter and digit here, whereas the library removes only the characters its mask
     * inserted.
     */
    public String getRawText() {
        CharSequence text = getText();
        StringBuilder raw = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (Character.isLetterOrDigit(ch)) {
                    raw.append(ch);
                }
            }
        }
        return raw.toString();
    }
}
