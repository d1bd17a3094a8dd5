/*
 * Forwards a PopupWindow dismiss event to onPopupDismissed on the PopupCallbacks passed at
 * construction.
 */
package app.menu;

import android.widget.PopupWindow;

public final class DismissForwarder implements PopupWindow.OnDismissListener {
    public final PopupCallbacks target;

    public DismissForwarder(PopupCallbacks target) {
        this.target = target;
    }

    @Override
    public void onDismiss() {
        target.onPopupDismissed();
    }
}
