// Stand-in for the FancyAlertDialog library's dialog and builder (not served by any registry): shows a plain AlertDialog.
package c.t.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

public class b_2 {

    public static class b_3 {
        public final Activity activity;
        public String a;
        public String b;
        public String c_4;
        public String d;
        public int f;
        public d_2 g;
        public a_2 h;
        public c_2 i;
        public c_2 j;
        public int k;
        public int l;
        public int m;
        public boolean n = true;

        public b_3(Activity activity) {
            this.activity = activity;
        }

        public AlertDialog a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(a);
            builder.setMessage(b);
            builder.setCancelable(n);
            if (g != d_2.Gone && f != 0) {
                builder.setIcon(f);
            }
            if (c_4 != null) {
                builder.setPositiveButton(c_4, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (i != null) {
                            i.a();
                        }
                    }
                });
            }
            if (d != null) {
                builder.setNegativeButton(d, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (j != null) {
                            j.a();
                        }
                    }
                });
            }
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(n);
            dialog.show();
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positive != null && k != 0) {
                positive.setTextColor(k);
            }
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negative != null && l != 0) {
                negative.setTextColor(l);
            }
            return dialog;
        }
    }
}
