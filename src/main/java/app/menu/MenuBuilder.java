package app.menu;

import android.view.MenuItem;

import java.util.ArrayList;

/**
 * A menu: items holds its items. Performing an item closes the menu unless flag 4 keeps it open.
 */
public class MenuBuilder implements MenuModel {
    public static final int FLAG_KEEP_OPEN = 4;
    public final ArrayList<MenuItemImpl> items = new ArrayList<>();
    public MenuCallback callback;

    public MenuItem getItem(int index) {
        return items.get(index);
    }

    // Runs the item's click listener or intent; returns whether anything ran.
    public boolean performItemAction(MenuItem item, MenuPresenter presenter, int flags) {
        boolean performed = item.isEnabled() && ((MenuItemImpl) item).invoke();
        if ((flags & FLAG_KEEP_OPEN) == 0 && callback != null) {
            callback.onCloseMenu(this, true);
        }
        return performed;
    }
}
