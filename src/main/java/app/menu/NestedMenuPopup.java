package app.menu;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The popup of a submenu, opened from another popup. Its items are performed with flag 4, so
 * the menu stays open.
 */
public class NestedMenuPopup extends MenuPopupBase implements PopupCallbacks {
    public View anchor;
    public boolean forceShowIcon;
    public int gravity;
    public int horizontalOffset;
    public int verticalOffset;
    public MenuBuilder menu;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean showTitle;

    @Override
    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public void setForceShowIcon(boolean forceShow) {
        this.forceShowIcon = forceShow;
    }

    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void setHorizontalOffset(int x) {
        this.horizontalOffset = x;
    }

    @Override
    public void setMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public void setVerticalOffset(int y) {
        this.verticalOffset = y;
    }

    // Passes the dismissal of its window on to its own listener.
    @Override
    public void onPopupDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
