/*
 * Inspects each JSON response body for a status field and turns certain values into local
 * broadcasts, leaving the response itself untouched for the caller. Requests tagged with
 * BypassResponseBodyInterceptorTag skip this. The body is buffered, a decompressed copy is read if
 * it is gzip encoded, and isPrintableBody keeps binary data from being parsed. A status other than
 * 1000 first sends not_1000, then some codes may send one more broadcast, and a request_tip inside
 * data sends another.
 */
package app.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.extra.HttpConstants;
import cn.lannenia.common.utils.BypassResponseBodyInterceptorTag;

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

public class StatusInterceptor implements Interceptor {

    public Context context;

    public StatusInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Tagged requests pass straight through, so their bodies are never buffered here.
        if (request.tag(BypassResponseBodyInterceptorTag.class) != null) {
            return chain.proceed(request);
        }
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            long contentLength = responseBody.contentLength();
            Headers headers = response.headers();
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE loads the whole body into the source's buffer without
            // consuming it, so the caller still reads the full body later.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            boolean isGzipped = "gzip".equalsIgnoreCase(headers.get("Content-Encoding"));
            // A gzip body is decompressed from a clone into a new buffer, so the compressed bytes
            // stay in the source for the caller.
            if (isGzipped) {
                GzipSource gzippedResponseBody = null;
                try {
                    gzippedResponseBody = new GzipSource(buffer.clone());
                    buffer = new Buffer();
                    buffer.writeAll(gzippedResponseBody);
                } finally {
                    if (gzippedResponseBody != null)
                        gzippedResponseBody.close();
                }
            }
            // The charset comes from the Content-Type header and falls back to the HttpConstants
            // charset when the header or its charset is absent.
            Charset charset = HttpConstants.UTF8_CHARSET;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(HttpConstants.UTF8_CHARSET);
            }
            // contentLength is -1 when the length is unknown, so only a body declared empty is
            // skipped; a body of unknown length is still parsed.
            if (isPrintableBody(buffer) && contentLength != 0) {
                final String body = buffer.clone().readString(charset);
                String data = "";
                try {
                    JSONObject object = new JSONObject(body);
                    if (object.has("status")) {
                        Intent intent = null;
                        int status = object.optInt("status");
                        // Any status but 1000 is broadcast with its code, the data text (empty
                        // when data is absent) and the request URL. This happens before the
                        // code-specific handling, so it is sent even if later parsing fails. A
                        // non-numeric status reads as 0 through optInt and is broadcast too.
                        if (status != 1000) {
                            String message = "";
                            if (object.has("data")) {
                                message = object.optString("data");
                            }
                            Intent intent_not_1000 = new Intent("not_1000");
                            intent_not_1000.putExtra("not_1000_code", status);
                            intent_not_1000.putExtra("not_1000_msg", message);
                            intent_not_1000.putExtra("not_1000_url", request.url().toString());
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent_not_1000);
                        }
                        // At most one of these intents is built per response. 1004 always signals
                        // logout; 9505, 9506 and 9509 forward the data text only when data is
                        // present.
                        switch (status) {
                            case 1004:
                                intent = new Intent("status_logout");
                                intent.putExtra("from", "net");
                                break;
                            case 9505:
                                if (object.has("data")) {
                                    intent = new Intent("status_dialog_tip");
                                    intent.putExtra("data", object.optString("data"));
                                }
                                break;
                            case 9506:
                                if (object.has("data")) {
                                    intent = new Intent("status_9506");
                                    intent.putExtra("data", object.optString("data"));
                                }
                                break;
                            // For 10003, data must parse as a JSON object with a non-empty
                            // interactive_remind. A data string that is not JSON throws, which
                            // skips the remaining broadcasts for this response.
                            case 10003: {
                                if (object.has("data")) {
                                    String data2 = object.optString("data");
                                    if (!TextUtils.isEmpty(data2)) {
                                        JSONObject dataObject = new JSONObject(data2);
                                        String interactive_remind = dataObject.optString("interactive_remind");
                                        if (!TextUtils.isEmpty(interactive_remind)) {
                                            intent = new Intent("status_10003");
                                            intent.putExtra("remind", interactive_remind);
                                        }
                                    }

                                }
                                break;
                            }
                            case 9509: {
                                if (object.has("data")) {
                                    intent = new Intent("status_underage_detection_9509");
                                    intent.putExtra("data", object.optString("data"));
                                }
                                break;
                            }
                        }

                        if (intent != null) {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }

                        // request_tip is read from data whether data is a JSON object or a string
                        // holding one. optString with a null fallback, followed by the isEmpty
                        // check, means a missing or empty tip sends nothing.
                        if (object.has("data")) {
                            Object objectData = object.opt("data");
                            if (objectData instanceof JSONObject) {
                                data = ((JSONObject) objectData).optString("request_tip", null);
                            } else if (objectData instanceof String) {
                                String objectDataString = (String) objectData;
                                if (!TextUtils.isEmpty(objectDataString)) {
                                    data = new JSONObject(objectDataString).optString("request_tip", null);
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(data)) {
                            final Intent intent_tip = new Intent("request_tip");
                            intent_tip.putExtra("request_tip", data);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent_tip);
                        }
                    }
                } catch (Exception e) {
                    // Parsing failures are only logged; the response is returned either way.
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    public static boolean isPrintableBody(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most the first 64 bytes are sampled, and at most 16 code points are read from
            // them. A body starting with { passes, while a NUL byte fails because it is a control
            // character that is not whitespace. Tabs and newlines count as whitespace and pass.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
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
            return false; // Truncated UTF-8 sequence.
        }
    }
}
