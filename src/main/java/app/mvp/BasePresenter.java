package app.mvp;

/**
 * The view of an MVP screen, bound to lifecycle events of type T, under the name these views
 * use.
 */
public interface BasePresenter<T> extends mvp.BaseView<T> {
}
