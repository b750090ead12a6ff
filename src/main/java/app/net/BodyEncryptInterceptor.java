/*
 * Replaces the body of qualifying outgoing write requests with an encrypted form and marks them
 * with the x-body: 1 header. A request qualifies only when it targets a business URL, the global
 * feature toggle is on, its method is POST, PUT or DELETE, and its body is a replayable, non-empty
 * JSON, form or text payload. Any other request passes through unchanged, and every failure is
 * reported before the unmodified request is sent. SignInterceptor checks the same header value to
 * decide whether the body is signed, so when this interceptor runs first, the signature covers the
 * encrypted body.
 */
package app.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.common.libs.EcalendarLib;
import cn.lannenia.peanut.util.SharedInstances;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class BodyEncryptInterceptor implements Interceptor {

    public static final String BODY_FLAG_HEADER = "x-body";
    public static final String BODY_FLAG_VALUE = "1";
    /**
     * Checks run from cheapest to costliest, and each miss returns the original request object.
     * The whole method sits inside one try, so an exception from classification, reading or
     * encryption also falls back to the original.
     */
    private Request encryptRequest(@NonNull Request request) {
        try {
            if (!BusinessRequestClassifier.INSTANCE.isBusinessUrl(request.url())) {
                return request;
            }
            if (!FeatureToggle.isEnabled()) {
                return request;
            }
            if (!isWriteMethod(request.method())) {
                return request;
            }
            RequestBody body = request.body();
            if (!hasBody(body)) {
                return request;
            }

            String originalData = readBody(body);
            // readBody returns an empty string when reading fails, so such a body is sent
            // unencrypted rather than emptied.
            if (TextUtils.isEmpty(originalData)) {
                return request;
            }

            // The flagged request is built before encrypting; an empty encryption result sends the
            // original request without the flag.
            Request flaggedRequest = request.newBuilder()
                    .header(BODY_FLAG_HEADER, BODY_FLAG_VALUE)
                    .build();
            String encryptedData = EcalendarLib.getInstance().doCUAESEncrypt(originalData, "YOUR_APP_KEY");
            if (TextUtils.isEmpty(encryptedData)) {
                SharedInstances.getInstance().reportException(new IllegalStateException(
                        "encrypt request body failed: empty result, path=" + flaggedRequest.url().encodedPath()));
                return request;
            }
            // Keeps the original content type; the new body is the ciphertext with the literal
            // suffix _encrypted appended, so ciphertext abc is sent as abc_encrypted.
            RequestBody newBody = RequestBody.create(body.contentType(), encryptedData + "_encrypted");
            // Rebuilding with the same method swaps only the body and keeps the flag header set
            // above.
            return flaggedRequest.newBuilder().method(flaggedRequest.method(), newBody).build();
        } catch (Exception e) {
            SharedInstances.getInstance().reportException(e);
            return request;
        }
    }

    /**
     * Duplex and one-shot bodies are refused because reading them here would consume a stream the
     * network call still needs.
     */
    public final boolean hasBody(@Nullable RequestBody body) {
        if (body == null || body.isDuplex() || body.isOneShot()) {
            return false;
        }
        try {
            // An unknown length (-1) passes this check; only a declared length of zero or a
            // failing length lookup rejects the body.
            if (body.contentLength() == 0L) {
                return false;
            }
        } catch (IOException ignore) {
            return false;
        }
        return isJsonOrForm(body.contentType());
    }

    /**
     * The comparison ignores case, so post also qualifies; GET, PATCH and other methods are never
     * encrypted.
     */
    public final boolean isWriteMethod(@NonNull String method) {
        return "POST".equalsIgnoreCase(method)
                || "PUT".equalsIgnoreCase(method)
                || "DELETE".equalsIgnoreCase(method);
    }

    public final boolean isJsonOrForm(@Nullable MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subType = mediaType.subtype().toLowerCase(Locale.ROOT);
        if ("json".equals(subType) || subType.endsWith("+json") || "x-www-form-urlencoded".equals(subType)) {
            return true;
        }
        return "text".equals(mediaType.type().toLowerCase(Locale.ROOT));
    }

    /**
     * Writes the body into a fresh buffer and decodes it with the declared charset; any error
     * yields an empty string, which the caller treats as nothing to encrypt.
     */
    public final String readBody(@NonNull RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readString(charsetOf(body.contentType()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Falls back to UTF-8 when there is no media type or the media type names no charset.
     */
    private Charset charsetOf(@Nullable MediaType mediaType) {
        if (mediaType == null) {
            return StandardCharsets.UTF_8;
        }
        Charset charset = mediaType.charset(StandardCharsets.UTF_8);
        return charset != null ? charset : StandardCharsets.UTF_8;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // Only the request is altered; the response comes back exactly as the rest of the chain
        // produced it.
        return chain.proceed(encryptRequest(chain.request()));
    }
}
