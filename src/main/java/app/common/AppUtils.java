package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.RequestManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/* The app's shared helpers: the pieces of code that recur across its screens
   (URL building, the custom loader dialog, toasts, text of input fields). */
public class AppUtils {

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendNumber(String s, int i) {
        return s + i;
    }

    public static String joinNumber(String s, int i) {
        return appendNumber(s, i);
    }

    public static StringBuilder styleLabel(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder toMessage(String s) {
        return styleLabel(s);
    }

    public static void appendUrl(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static void joinUrl(StringBuilder sb, String a, String b, String c) {
        appendUrl(sb, a, b, c);
    }

    public static void appendUrlParams(StringBuilder sb, String a, String b, String c, String d) {
        appendUrl(sb, a, b, c);
        sb.append(d);
    }

    public static void buildUrl(StringBuilder sb, String a, String b, String c, String d) {
        appendUrlParams(sb, a, b, c, d);
    }

    public static void setStyledText(StringBuilder sb, String s, TextView textView) {
        sb.append(s);
        textView.setText(sb.toString());
    }

    public static void setStyledText(StringBuilder sb, String s1, String s2, TextView textView) {
        sb.append(s1);
        setStyledText(sb, s2, textView);
    }

    public static void showFieldError(StringBuilder sb, String s, TextInputLayout layout) {
        sb.append(s);
        layout.setError(sb.toString());
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    public static AlertDialog createDialog(AlertDialog.Builder builder, View view, boolean cancelable) {
        builder.setView(view);
        builder.setCancelable(cancelable);
        return builder.create();
    }

    public static Window inflateLayout(ProgressDialog dialog, int layout) {
        dialog.setContentView(layout);
        return dialog.getWindow();
    }

    public static Window inflateLoader(ProgressDialog dialog, int layout) {
        return inflateLayout(dialog, layout);
    }

    public static Window applyLoaderLayout(ProgressDialog dialog, int layout) {
        return inflateLayout(dialog, layout);
    }

    public static void setDialogWindow(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static View findDialogView(int color, Window window, Dialog dialog, int id) {
        setDialogWindow(color, window);
        return dialog.findViewById(id);
    }

    public static ImageView findGifView(int color, Window window, Dialog dialog, int id) {
        return (ImageView) findDialogView(color, window, dialog, id);
    }

    public static ImageView findLoaderImage(int color, Window window, Dialog dialog, int id) {
        return (ImageView) findDialogView(color, window, dialog, id);
    }

    public static ImageView findLoaderView(int color, Window window, Dialog dialog, int id) {
        return (ImageView) findDialogView(color, window, dialog, id);
    }

    public static void loadGif(int drawable, RequestManager requestManager, ImageView imageView) {
        requestManager.load(Integer.valueOf(drawable)).into(imageView);
    }

    public static void showToast(Context context, int text, Context toastContext, int duration) {
        Toast.makeText(toastContext, context.getResources().getString(text), duration).show();
    }

    public static void showOfflineAlert(Context context, int text, Context toastContext, int duration) {
        showToast(context, text, toastContext, duration);
    }

    public static String getText(TextInputEditText editText) {
        return editText.getText().toString();
    }

    public static String getTextValue(TextInputEditText editText) {
        return getText(editText);
    }

    public static String textOf(TextInputEditText editText) {
        return getText(editText);
    }

    public static void popBackStack(FragmentManager manager, String name, int id, int flags, boolean allowStateLoss) {
        manager.popBackStack(name, flags);
    }

    public static void showMessageDialog(FragmentActivity activity, String title, String message, int type, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton("OK", listener).show();
    }
}
