/*
 * Wraps a request body and gzips its bytes as they are written, keeping the wrapped body's content
 * type.
 */
package app.network2;

public class GzipRequestBody extends okhttp3.RequestBody {

    private final okhttp3.RequestBody body;
    private final GzipRequestInterceptor interceptor;

    public GzipRequestBody(GzipRequestInterceptor interceptor, final okhttp3.RequestBody body) {
        this.interceptor = interceptor;
        this.body = body;
    }

    @Override
    public okhttp3.MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        // The compressed size is unknown until writing, so the length is reported as unknown.
        return -1;
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws java.io.IOException {
        okio.BufferedSink gzipSink = okio.Okio.buffer(new okio.GzipSink(sink));
        body.writeTo(gzipSink);
        // Closing finishes the deflater and writes the gzip trailer; without it the sent body
        // would be incomplete.
        gzipSink.close();
    }
}
