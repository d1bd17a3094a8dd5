package app.menu;

/** A presenter that shows its menu as a list. */
public interface ListMenuPresenter {
}
