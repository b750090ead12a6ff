package observer;

import androidx.annotation.NonNull;

import net.gardanex.ApiException;

/**
 * Answers a request with the data the server sent, or with the failure.
 */
public interface DataCallback<T> {

    void onResult(T data);

    void onFailure(@NonNull ApiException cause);
}
