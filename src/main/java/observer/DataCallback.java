package observer;

import androidx.annotation.NonNull;

import net.gardanex.ApiException;

import app.observer.ApiCallback;

/**
 * Answers a request with the data the server sent, or with the failure: an ApiCallback, so the
 * API calls that take one take it.
 */
public interface DataCallback<T> extends ApiCallback<T> {

    void onResult(T data);

    void onFailure(@NonNull ApiException cause);
}
