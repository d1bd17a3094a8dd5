/*
 * Makes a menu item from an id and a title, with group, category and order all zero.
 */
package app.menu;

import android.content.Context;

import androidx.appcompat.view.menu.ActionMenuItem;

/** One item of a MenuBuilder. */
public class MenuItemImpl extends ActionMenuItem {
    public MenuItemImpl(Context context, int id, CharSequence title) {
        super(context, 0, id, 0, 0, title);
    }
}
