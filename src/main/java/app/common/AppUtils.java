/*
 * Static helpers that screens call in place of inline code: string and URL concatenation, dialog
 * building and styling, Glide loads, toasts and reading text fields. None of them keeps state. The
 * StringBuilder helpers change the builder they are given, so its contents grow with every call.
 * The loader helpers chain: inflateLayout returns the window, findLoaderImage colours that window
 * and returns the image view, and loadGif fills the view.
 */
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

    public static String concat(String head, String tail) {
        return head + tail;
    }

    public static String concat(String head, String middle, String tail) {
        return head + middle + tail;
    }

    /**
     * Java concatenation writes the int in decimal; for example ("id", 7) gives "id7".
     */
    public static String appendNumber(String prefix, int number) {
        return prefix + number;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The three parts are appended back to back with no separators, so callers supply any slash,
     * "?" or "&" themselves. For example, "a/", "b.aspx" and "?x=1" add "a/b.aspx?x=1".
     */
    public static void appendUrl(StringBuilder url, String baseUrl, String endpoint, String firstParam) {
        url.append(baseUrl);
        url.append(endpoint);
        url.append(firstParam);
    }

    /**
     * Works like appendUrl followed by one more raw piece.
     */
    public static void appendUrlParams(StringBuilder url, String part1, String part2, String part3, String part4) {
        appendUrl(url, part1, part2, part3);
        url.append(part4);
    }

    /**
     * The builder is changed in place and the view shows the whole builder, so reusing one builder
     * across calls repeats the earlier text.
     */
    public static void appendAndSetText(StringBuilder label, String value, TextView textView) {
        label.append(value);
        textView.setText(label.toString());
    }

    /**
     * For example, label "Amount: ", value "50" and suffix " Rs" show "Amount: 50 Rs", and that
     * text stays in the builder.
     */
    public static void appendAndSetText(StringBuilder label, String value, String suffix, TextView textView) {
        label.append(value);
        appendAndSetText(label, suffix, textView);
    }

    /**
     * The builder grows in place and its whole content becomes the layout's error text.
     */
    public static void showFieldError(StringBuilder message, String fieldName, TextInputLayout layout) {
        message.append(fieldName);
        layout.setError(message.toString());
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    /**
     * The dialog is returned without being shown; the caller must call show().
     */
    public static AlertDialog createDialog(AlertDialog.Builder builder, View view, boolean cancelable) {
        builder.setView(view);
        builder.setCancelable(cancelable);
        return builder.create();
    }

    public static Window inflateLayout(ProgressDialog dialog, int layout) {
        dialog.setContentView(layout);
        return dialog.getWindow();
    }

    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * The window background is replaced before the lookup, so the colour applies whether or not
     * the id is found.
     */
    public static View findDialogView(int color, Window window, Dialog dialog, int id) {
        setWindowBackground(color, window);
        return dialog.findViewById(id);
    }

    /**
     * The cast throws ClassCastException if id names a view that is not an ImageView.
     */
    public static ImageView findLoaderImage(int color, Window window, Dialog dialog, int id) {
        return (ImageView) findDialogView(color, window, dialog, id);
    }

    public static void loadGif(int drawable, RequestManager requestManager, ImageView imageView) {
        // Boxing to Integer makes Glide treat the value as a resource id rather than a URL or a
        // path.
        requestManager.load(Integer.valueOf(drawable)).into(imageView);
    }

    /**
     * context resolves the string resource and toastContext hosts the toast; both may be the same
     * object.
     */
    public static void showToast(Context context, int textRes, Context toastContext, int duration) {
        Toast.makeText(toastContext, context.getResources().getString(textRes), duration).show();
    }

    public static String getText(TextInputEditText editText) {
        return editText.getText().toString();
    }

    public static void popBackStack(FragmentManager manager, String name, int id, int flags, boolean allowStateLoss) {
        manager.popBackStack(name, flags);
    }

    public static void showMessageDialog(FragmentActivity activity, String title, String message, int type, DialogInterface.OnClickListener listener) {
        // The dialog is built and shown at once. OK is its only button and passes its click to
        // listener.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton("OK", listener).show();
    }
}
