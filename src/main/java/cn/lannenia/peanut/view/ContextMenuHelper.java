package cn.lannenia.peanut.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import chatlist.MenuOption;

/**
 * The long-press menu of a list row: one entry per option, in the order given, shown at the row;
 * choosing an entry runs its option.
 */
public class ContextMenuHelper {

    /**
     * @param above true shows the menu above the row, false below it.
     */
    public static PopupMenu show(Context context, View anchor, boolean above, MenuOption... options) {
        PopupMenu menu = new PopupMenu(context, anchor, above ? Gravity.TOP : Gravity.NO_GRAVITY);
        for (int i = 0; i < options.length; i++) {
            menu.getMenu().add(0, i, i, options[i].getTitle());
        }
        menu.setOnMenuItemClickListener(item -> {
            Runnable runnable = options[item.getItemId()].getRunnable();
            if (runnable != null) {
                runnable.run();
            }
            return true;
        });
        menu.show();
        return menu;
    }
}
