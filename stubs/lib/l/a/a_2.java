// Stand-in for an unidentified menu-in-a-dialog library (not served by any registry): shows the menu's items as plain buttons in a Dialog.
// The library is not known, so the package and class keep the names the code uses; the members are named for what they do.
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
    public final MenuDialog menuDialog;

    public a_2(Context context) {
        this.context = context;
        this.menuDialog = new MenuDialog(context);
    }

    public a_2 inflate(int menuRes) {
        Menu menu = new PopupMenu(context, new View(context)).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        menuDialog.setMenu(menu);
        return this;
    }

    public interface OnItemSelectedListener {
        boolean onItemSelected(int itemId);
    }

    public static class MenuDialog extends Dialog {

        public OnItemSelectedListener itemListener;
        public final LinearLayout itemsLayout;

        public MenuDialog(Context context) {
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
                        if (itemListener != null) {
                            itemListener.onItemSelected(item.getItemId());
                        }
                    }
                });
                itemsLayout.addView(button, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
