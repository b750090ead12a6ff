package mvp;

/**
 * A screen's presenter: {@link #clear()} lets go of its view and its requests when the screen
 * goes away.
 */
public interface BasePresenter {

    default void clear() {
    }
}
