/*
 * Feeds the items of a MenuBuilder to a list view. Count, item and id read menu.items directly,
 * and getView fills a plain TextView with each item's title and icon.
 */
package app.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Lists the items of the menu, one text row each with its icon. */
public class MenuAdapter extends BaseAdapter {
    public final MenuBuilder menu;

    public MenuAdapter(MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public int getCount() {
        return menu.items.size();
    }

    @Override
    public MenuItemImpl getItem(int position) {
        return menu.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id shifts when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row this adapter makes is a TextView, so the cast holds for recycled rows.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        MenuItemImpl item = getItem(position);
        view.setText(item.getTitle());
        // The icon sits left of the text at its intrinsic size; a null icon leaves that side
        // empty.
        view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
        return view;
    }
}
