package app.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Lists the items of the menu l, one text row each with its icon. */
public class MenuAdapter extends BaseAdapter {
    public final MenuBuilder l;

    public MenuAdapter(MenuBuilder menu) {
        this.l = menu;
    }

    @Override
    public int getCount() {
        return l.f.size();
    }

    @Override
    public MenuItemImpl getItem(int position) {
        return l.f.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        MenuItemImpl item = getItem(position);
        view.setText(item.getTitle());
        view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
        return view;
    }
}
