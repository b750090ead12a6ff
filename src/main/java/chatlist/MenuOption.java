package chatlist;

/**
 * One entry of a list row's long-press menu: its title and what it runs when chosen.
 */
public interface MenuOption {

    String getTitle();

    Runnable getRunnable();
}
