package app.mvp;

/**
 * The view side that a presenter talks to; T is the data the view is typed on. The loading
 * indicator does nothing unless the view shows one.
 */
public interface BasePresenter<T> {

    default void showLoading() {
    }

    default void hideLoading() {
    }
}
