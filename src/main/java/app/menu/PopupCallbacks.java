package app.menu;

/** Told when a popup has been dismissed. */
public interface PopupCallbacks {
    void onPopupDismissed();
}
