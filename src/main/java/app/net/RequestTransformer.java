/*
 * A Kotlin one-argument function that casts its input to Request and returns
 * BusinessReadRetry.withRetryParams for it.
 */
package app.net;

import kotlin.jvm.functions.Function1;

import okhttp3.Request;

public final class RequestTransformer implements Function1 {
    public RequestTransformer() {
    }

    @Override
    public final Object invoke(Object object) {
        return BusinessReadRetry.withRetryParams((Request)object);
    }
}
