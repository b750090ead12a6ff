/*
 * Reads each response body without consuming it, inflating a gzip copy when needed, and parses it
 * as JSON. When a "status" field is present, it sends local broadcasts through
 * LocalBroadcastManager for non-success and specific status codes. The response itself is returned
 * unchanged.
 */
package app.network2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import org.json.JSONObject;

import app.chat.extra.HttpConstants;

public class ResponseStatusInterceptor implements Interceptor {

    public Context context;

    public ResponseStatusInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if (null != responseBody) {
            long contentLength = responseBody.contentLength();
            Headers headers = response.headers();
            BufferedSource source = responseBody.source();
            // Buffers the whole body into the source's buffer; all later reads use clones, so the
            // caller still receives the full body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            // Gzip压缩
            if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                GzipSource gzippedResponseBody = null;
                try {
                    // A clone is inflated so the compressed bytes stay in the source; from here
                    // buffer points at the inflated copy.
                    gzippedResponseBody = new GzipSource(buffer.clone());
                    buffer = new Buffer();
                    buffer.writeAll(gzippedResponseBody);
                } finally {
                    if (gzippedResponseBody != null) gzippedResponseBody.close();
                }
            }

            // UTF-8 is used unless the content type declares a charset.
            Charset charset = HttpConstants.UTF8_CHARSET;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(HttpConstants.UTF8_CHARSET);
            }

            // A declared length of 0 skips parsing, while -1 (unknown length) is still parsed.
            if (isPrintable(buffer) && contentLength != 0) {
                String bodyString = buffer.clone().readString(charset);
                try {
                    JSONObject json = new JSONObject(bodyString);
                    if (json.has("status")) {
                        int status = json.optInt("status");
                        // Every status other than 1000, including a non-numeric one that optInt
                        // turns into 0, sends the not_1000 broadcast first, so 1004, 9505 and
                        // 10003 each produce two broadcasts.
                        if (status != 1000) {
                            String msg = json.has("data") ? json.optString("data") : "";
                            Intent intent = new Intent("not_1000");
                            intent.putExtra("not_1000_code", status);
                            intent.putExtra("not_1000_msg", msg);
                            intent.putExtra("not_1000_url", request.url().toString());
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                        if (status == 1004) {
                            Intent logoutIntent = new Intent("status_logout");
                            logoutIntent.putExtra("from", "net");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(logoutIntent);
                        } else if (status == 9505) {
                            // For 9505 the tip broadcast is sent only when a data field exists.
                            if (json.has("data")) {
                                Intent dialogTipIntent = new Intent("status_dialog_tip");
                                dialogTipIntent.putExtra("data", json.optString("data"));
                                LocalBroadcastManager.getInstance(context).sendBroadcast(dialogTipIntent);
                            }
                        } else if (status == 10003) {
                            // For 10003 the data field is itself a JSON string; a reminder
                            // broadcast goes out only when its interactive_remind text is
                            // non-empty.
                            String jsonString = json.optString("data");
                            if (!TextUtils.isEmpty(jsonString)) {
                                JSONObject object = new JSONObject(jsonString);
                                String hintContent = object.optString("interactive_remind");
                                if (!TextUtils.isEmpty(hintContent)) {
                                    Intent dialogTipIntent = new Intent("status_10003");
                                    dialogTipIntent.putExtra("remind", hintContent);
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(dialogTipIntent);
                                }
                            }
                        }
                    }
                } catch (Exception exception) {
                    // Bodies that are not a JSON object, or a 10003 data string that is not JSON,
                    // end here; the response is still returned.
                    exception.printStackTrace();
                }
            }
        }
        return response;
    }

    // 判断是否可读性字符串
    public static boolean isPrintable(Buffer buffer) {
        // Checks at most the first 64 bytes and 16 code points: any control character that is not
        // whitespace, such as a zero byte, makes the body count as binary. Running out of bytes
        // mid code point counts as not printable.
        try {
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            Buffer prefix = new Buffer();
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
