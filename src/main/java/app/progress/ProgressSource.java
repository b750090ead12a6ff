/*
 * Forwarding okio source that adds each read's byte count to a running total and reports that
 * total, with the body's length, to the body's listener.
 */
package app.progress;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public class ProgressSource extends ForwardingSource {
    // 当前读取字节数
    public long totalBytesRead = 0L;
    public final ProgressResponseBody responseBody;

    public ProgressSource(ProgressResponseBody responseBody, Source delegate) {
        super(delegate);
        this.responseBody=responseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // read()返回值是实际读取到的字节数，当读取完成时，会返回-1
        // 增加当前读取的字节数，如果读取完成了bytesRead会返回-1
        totalBytesRead = bytesRead != -1 ? totalBytesRead + bytesRead : totalBytesRead;
        //回调进度
      ProgressListener listener=responseBody.listener;
        // Reports on every read, including the final -1. On an 8292-byte body, reads of 8192, 100
        // and -1 report 8192, 8292, then 8292 with done true.
        listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
        return bytesRead;
    }
}
