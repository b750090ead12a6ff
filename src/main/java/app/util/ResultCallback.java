package app.util;

/**
 * Answers an asynchronous request with its result, or with a failure that carries no result.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFail();

    /**
     * A failure with the server's or the SDK's message; callers that show no message handle it as
     * onFail().
     */
    default void onFail(String message) {
        onFail();
    }
}
