/*
 * Interceptor that replaces an outgoing request body with a gzip-compressing wrapper and marks the
 * request with gzip encoding headers. The int constructor ignores its argument.
 */
package app.network2;

public class GzipRequestInterceptor implements okhttp3.Interceptor {

    public GzipRequestInterceptor() {}

    public GzipRequestInterceptor(int i) {}

    @Override
    public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
        okhttp3.Request originalRequest = chain.request();
        // Requests without a body, or already carrying a Content-Encoding, go out as they are so
        // no body is compressed twice.
        if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest);
        }
        // The method is kept and only the body is swapped for the wrapper.
        okhttp3.Request compressedRequest = originalRequest.newBuilder()
                .header("Accept-Encoding", "gzip")
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method(),
                        gzipBody(originalRequest.body()))
                .build();
        return chain.proceed(compressedRequest);
    }

    public final okhttp3.RequestBody gzipBody(final okhttp3.RequestBody body) {
        return new GzipRequestBody(this, body);
    }
}
