package app.menu;

import android.content.Context;

/**
 * Presents a menu: initForMenu starts it for a menu, expandItemActionView and
 * collapseItemActionView expand and collapse an item's action view.
 */
public interface MenuPresenter {
    void initForMenu(Context context, MenuBuilder menu);

    boolean expandItemActionView(MenuItemImpl item);

    boolean collapseItemActionView(MenuItemImpl item);
}
