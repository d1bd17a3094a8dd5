package app.menu;

import android.content.Context;

/**
 * Presents a menu: g starts it for a menu, i and j expand and collapse an item's action view.
 */
public interface MenuPresenter {
    void g(Context context, MenuBuilder menu);

    boolean i(MenuItemImpl item);

    boolean j(MenuItemImpl item);
}
