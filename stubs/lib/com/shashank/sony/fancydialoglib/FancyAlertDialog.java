// Stand-in for the FancyAlertDialog library's FancyAlertDialog and its Builder (not served by any registry): shows a plain AlertDialog.
package com.shashank.sony.fancydialoglib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

public class FancyAlertDialog {

    public static class Builder {
        public final Activity activity;
        public String title;
        public String message;
        public String positiveBtnText;
        public String negativeBtnText;
        public int icon;
        public Icon visibility;
        public Animation animation;
        public FancyAlertDialogListener pListener;
        public FancyAlertDialogListener nListener;
        public int pBtnColor;
        public int nBtnColor;
        public int bgColor;
        public boolean cancel = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The animation and bgColor fields are never applied and a plain AlertDialog is shown,
         * whereas the FancyAlertDialog library draws its own styled dialog with the chosen
         * animation and background colour.
         */
        public AlertDialog build() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(cancel);
            if (visibility != Icon.Gone && icon != 0) {
                builder.setIcon(icon);
            }
            if (positiveBtnText != null) {
                builder.setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (pListener != null) {
                            pListener.OnClick();
                        }
                    }
                });
            }
            if (negativeBtnText != null) {
                builder.setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (nListener != null) {
                            nListener.OnClick();
                        }
                    }
                });
            }
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(cancel);
            dialog.show();
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positive != null && pBtnColor != 0) {
                positive.setTextColor(pBtnColor);
            }
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negative != null && nBtnColor != 0) {
                negative.setTextColor(nBtnColor);
            }
            return dialog;
        }
    }
}
