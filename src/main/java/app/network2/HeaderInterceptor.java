/*
 * Adds every non-null entry of a caller-supplied map as a request header before passing the
 * request on.
 */
package app.network2;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    public Map<String, Object> headers;

    public HeaderInterceptor(Map<String, Object> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The public map is read on every request, so entries changed later apply to later
        // requests.
        if (headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String headerKey : keys) {
                Object obj = headers.get(headerKey);
                if (obj != null) {
                    // addHeader appends rather than replaces, so a same-named header already on
                    // the request stays; values go through String.valueOf, e.g. Integer 3 becomes
                    // "3".
                    builder.addHeader(headerKey, String.valueOf(obj));
                }
            }
        }
        return chain.proceed(builder.build());
    }
}
