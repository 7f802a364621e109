// Stand-in for the BoomMenu library's BoomMenuButton (not served by any registry): a button that shows its pieces as plain buttons in a Dialog.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.HamButton;

public class BoomMenuButton extends FrameLayout {

    public final ArrayList<HamButton.Builder> boomButtonBuilders = new ArrayList<>();
    public final PiecePlaceEnum piecePlaceEnum;
    public OnBoomListener listener;
    public Dialog dialog;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        piecePlaceEnum = new PiecePlaceEnum(readPieceNumber(attrs));
        TextView label = new TextView(context);
        label.setText("\u2022\u2022\u2022");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boom();
            }
        });
    }

    // The number of pieces comes from the layout attribute bmb_piecePlaceEnum (a number, or a name holding it).
    private static int readPieceNumber(AttributeSet attrs) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("bmb_piecePlaceEnum".equals(attrs.getAttributeName(i))) {
                String value = attrs.getAttributeValue(i);
                Matcher matcher = Pattern.compile("\\d+").matcher(value == null ? "" : value);
                return matcher.find() ? Integer.parseInt(matcher.group()) : 0;
            }
        }
        return 0;
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void setOnBoomListener(OnBoomListener listener) {
        this.listener = listener;
    }

    public void toLayout() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * A plain Dialog lists one numbered button per builder with no animation, and the piece count
     * and highlightedColor are ignored; the BoomMenu library animates its boom buttons out of the
     * menu button.
     */
    public void boom() {
        final Dialog shown = new Dialog(getContext());
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int index = 0; index < boomButtonBuilders.size(); index++) {
            final int position = index;
            HamButton.Builder builder = boomButtonBuilders.get(index);
            final BoomButton button = new BoomButton(getContext());
            button.setText(String.valueOf(index + 1));
            if (builder.normalColor != 0) {
                button.setBackgroundColor(builder.normalColor);
            }
            if (builder.textColor != 0) {
                button.setTextColor(builder.textColor);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClicked(position, button);
                    }
                    shown.dismiss();
                }
            });
            layout.addView(button, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        shown.setContentView(layout);
        shown.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onBackgroundClick();
                }
            }
        });
        shown.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Both hide callbacks fire back to back on dismissal here, while the library
                // spaces them around its hide animation.
                if (listener != null) {
                    listener.onBoomWillHide();
                    listener.onBoomDidHide();
                }
            }
        });
        if (listener != null) {
            listener.onBoomWillShow();
        }
        dialog = shown;
        shown.show();
        if (listener != null) {
            listener.onBoomDidShow();
        }
    }

    public static class PiecePlaceEnum {
        private final int pieceNumber;

        public PiecePlaceEnum(int pieceNumber) {
            this.pieceNumber = pieceNumber;
        }

        public int pieceNumber() {
            return pieceNumber;
        }
    }
}
