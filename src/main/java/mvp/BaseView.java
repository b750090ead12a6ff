package mvp;

import androidx.annotation.NonNull;

import lifecycle.LifecycleProvider;

/**
 * The view of an MVP screen: its presenter binds requests to the view's lifecycle events of type
 * E, and shows the loading, empty and network-error states and toasts through it. The states are
 * optional: a view that has none of them leaves them as they are.
 */
public interface BaseView<E> {

    @NonNull
    LifecycleProvider<E> getLifecycleProvider();

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showEmpty() {
    }

    default void hideEmpty() {
    }

    default void showNetWorkError() {
    }

    default void hideNetWorkError() {
    }

    default void showToast(@NonNull String text) {
    }
}
