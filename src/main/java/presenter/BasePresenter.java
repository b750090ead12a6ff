package presenter;

/**
 * A presenter of the MVP screens: built with its view by the MVP base fragments and dialogs, which
 * call {@link #clear()} when their view is destroyed.
 */
public interface BasePresenter extends mvp.BasePresenter {

    /**
     * Drops the presenter's running requests and subscriptions.
     */
    void clear();
}
