package app.menu;

/**
 * Told of a menu's life: its start and reset, levels and events, and when it closes.
 */
public interface MenuCallback {
    void onInit();

    boolean shouldReuse(MenuModel menu);

    void onLevelChanged(int level);

    void onReset();

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    void onEvent(int eventType, Object payload);
}
