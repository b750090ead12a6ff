package api;

/**
 * Observes the data of one API request, with the server's error reported as {@link #onFail}.
 */
public abstract class ApiSubscriber<T> extends v9.ApiSubscriber<T> {

    @Override
    public void onApiError(String message, String code) {
        onFail(message, code);
    }

    /** The server refused the request: its message and code. */
    public void onFail(String des, String code) {
    }
}
