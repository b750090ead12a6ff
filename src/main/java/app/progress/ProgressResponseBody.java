/*
 * Wraps an OkHttp ResponseBody so that reading it reports progress. Content type and length come
 * straight from the wrapped body. source() returns a buffered ProgressSource over the wrapped
 * body's source, which calls the listener after every read.
 */
package app.progress;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    // 实际的待包装响应体
    public final ResponseBody delegate;
    // 进度回调接口
    public final ProgressListener listener;
    // 包装完成的BufferedSource
    public BufferedSource bufferedSource;

    /**
     * 构造函数，赋值
     *
     * @param responseBody 待包装的响应体
     * @param listener     传入的进度回调接口
     */
    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.delegate = responseBody;
        this.listener = listener;
    }

    /**
     * 重写调用实际的响应体的contentType
     */
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength
     */
    @Override
    public long contentLength() {
        // This value is also the total in each progress report; it is -1 if unknown.
        return delegate.contentLength();
    }

    /**
     * 重写进行包装source
     */
    @Override
    public BufferedSource source() {
        // Wraps once and caches the result, so every source() call shares one buffer and one
        // running byte count.
        if (bufferedSource == null) {//包装
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }
        return bufferedSource;
    }

    /**
     * 包装source
     */
    public final Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }
}
