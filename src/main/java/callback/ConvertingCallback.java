/*
 * Adapts a RequestCallback<T> so it can be passed where results of type S are reported. Exceptions
 * and failure codes go straight through, while a success is run through the converter before it
 * reaches the wrapped callback.
 */
package callback;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * Used to convert one request callback on the fly to another.
 */
public class ConvertingCallback<T, S> implements RequestCallback<S> {

    public final RequestCallback<T> callback;
    public final Converter<S, T> converter;

    public interface Converter<S, T> {
        T convert(S object);
    }

    public ConvertingCallback(RequestCallback<T> callback, Converter<S, T> converter) {
        this.callback = callback;
        this.converter = converter;
    }

    @Override
    public void onException(Throwable throwable) {
        if (callback != null) {
            callback.onException(throwable);
        }
    }

    @Override
    public void onFailed(int errorCode) {
        if (callback != null) {
            callback.onFailed(errorCode);
        }
    }

    @Override
    public void onSuccess(S result) {
        // Both the callback and the converter must be non-null, or the success is dropped
        // silently; exceptions and failures still reach a non-null callback even when the
        // converter is null.
        if (callback != null && converter != null) {
            callback.onSuccess(converter.convert(result));
        }
    }
}
