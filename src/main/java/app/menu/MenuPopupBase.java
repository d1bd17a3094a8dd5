/*
 * Shared popup-menu behaviour: a static width measurement that sizes a popup from its adapter, a
 * check for whether any visible item shows an icon, and a click handler that sends a tapped list
 * row to its menu's performItemAction. Subclasses supply the anchor, gravity, offsets, menu, title
 * flag and dismiss listener through the abstract setters.
 */
package app.menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * Shared base for menu popups. measureContentWidth and hasVisibleIcons are static, and initForMenu,
 * expandItemActionView and collapseItemActionView are final no-ops that subclasses cannot override.
 */
public abstract class MenuPopupBase implements ListMenuPresenter, MenuPresenter, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    // Measures each item view and returns the widest, capped at maxWidth
    public static int measureContentWidth(MenuAdapter adapter, Context context, int maxWidth) {
        // Both specs are UNSPECIFIED, so each row measures to its natural size with no limit
        // imposed.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = adapter.getCount();
        View itemView = null;
        FrameLayout frameLayout = null;
        int maxWidthMeasured = 0;
        // viewType starts at 0, so itemView stays null until the first getView and is then reused
        // only between rows of the same type.
        int viewType = 0;

        for (int position = 0; position < count; position++) {
            int currentViewType = adapter.getItemViewType(position);
            if (currentViewType != viewType) {
                viewType = currentViewType;
                // Dropping the recycled view on a type change keeps the adapter from being handed
                // a view built for another row type.
                itemView = null;
            }

            if (frameLayout == null) {
                // A single FrameLayout is created on the first row and reused as the parent for
                // every getView call.
                frameLayout = new FrameLayout(context);
            }

            itemView = adapter.getView(position, itemView, frameLayout);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            int itemWidth = itemView.getMeasuredWidth();

            // Stops early once a row reaches the cap: with maxWidth 250 and widths 120 then 300,
            // the second row returns 250 and the remaining rows are not measured.
            if (itemWidth >= maxWidth) {
                return maxWidth;
            }

            if (itemWidth > maxWidthMeasured) {
                maxWidthMeasured = itemWidth;
            }

        }
        // An empty adapter gives 0.
        return maxWidthMeasured;
    }

    public static boolean hasVisibleIcons(MenuBuilder menu) {
        // Returns true at the first item that is both visible and has an icon; an empty menu, or
        // one whose items are all hidden or icon-less, gives false.
        int size = menu.items.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
        return;
    }

    @Override
    public final boolean expandItemActionView(MenuItemImpl subMenu) {
        return false;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemImpl menu) {
        return false;
    }

    public abstract void setAnchorView(View anchor);

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int x);

    public abstract void setMenu(MenuBuilder menu);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setVerticalOffset(int y);

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuAdapter adapter;
        Adapter adapter2 = (ListAdapter) parent.getAdapter();

        if (adapter2 instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter2;
            adapter = (MenuAdapter) headerAdapter.getWrappedAdapter();
        } else {
            adapter = (MenuAdapter) adapter2;
        }

        // The item comes from the adapter the list holds, so position is resolved through any
        // header wrapper, while the menu comes from the unwrapped MenuAdapter.
        MenuItem item = (MenuItem) adapter2.getItem(position);
        MenuBuilder menu = adapter.menu;
        // Nested popups perform the item action with flag 4 instead of 0
        int i = this instanceof NestedMenuPopup ? MenuBuilder.FLAG_KEEP_OPEN : 0;
        menu.performItemAction(item, this, i);
    }

}
