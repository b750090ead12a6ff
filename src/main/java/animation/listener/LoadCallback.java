package animation.listener;

/**
 * What the loading of an animation file reports: its start, the loaded resource or the error.
 * The loaders call {@link #onStart()}, {@link #onSuccess(Object)} and {@link #onError(String)};
 * each of these hands on to the other names that a listener may override instead, so that a
 * listener overrides only the form it needs.
 */
public interface LoadCallback {

    default void onStart() {
        onStart((String) null);
        onLoadStart();
        onLoadStarted();
    }

    default void onStart(String url) {
    }

    default void onLoadStart() {
    }

    default void onLoadStarted() {
    }

    default void onSuccess(Object resource) {
        onLoadSuccess(resource);
        onLoaded(resource);
        onResourceReady(resource);
        onComplete();
    }

    default void onLoadSuccess(Object resource) {
    }

    default void onLoaded(Object resource) {
    }

    default void onResourceReady(Object resource) {
    }

    default void onComplete() {
    }

    default void onError(String errMsg) {
        onError((Object) errMsg);
        onFailed(errMsg);
        onLoadFailed(errMsg);
    }

    default void onError(Object error) {
    }

    default void onFailed(String errMsg) {
    }

    default void onLoadFailed(String errMsg) {
    }

    /** The loaded resource was released from its target. */
    default void onLoadCleared() {
    }
}
