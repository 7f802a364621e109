// Stand-in for an unidentified menu-in-a-dialog library (not served by any registry): shows the menu's items as plain buttons in a Dialog.
package l.a;

import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;

public class a_2 {

    public final Context context;
    public final a_3 a_5;

    public a_2(Context context) {
        this.context = context;
        this.a_5 = new a_3(context);
    }

    public a_2 a(int menuRes) {
        Menu menu = new PopupMenu(context, new View(context)).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        a_5.setMenu(menu);
        return this;
    }

    public interface b_2 {
        boolean a(int itemId);
    }

    public static class a_3 extends Dialog {

        public b_2 k;
        public final LinearLayout itemsLayout;

        public a_3(Context context) {
            super(context);
            itemsLayout = new LinearLayout(context);
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
            ScrollView scroll = new ScrollView(context);
            scroll.addView(itemsLayout);
            setContentView(scroll);
        }

        public void setMenu(Menu menu) {
            itemsLayout.removeAllViews();
            for (int index = 0; index < menu.size(); index++) {
                final MenuItem item = menu.getItem(index);
                if (!item.isVisible()) {
                    continue;
                }
                Button button = new Button(getContext());
                button.setText(item.getTitle());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (k != null) {
                            k.a(item.getItemId());
                        }
                    }
                });
                itemsLayout.addView(button, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
