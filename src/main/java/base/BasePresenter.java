package base;

/**
 * The view of an MVP screen, bound to lifecycle events of type E, under the name these views
 * use.
 */
public interface BasePresenter<E> extends mvp.BaseView<E> {
}
