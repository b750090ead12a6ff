/*
 * Signs each business request before it is sent. Any existing app_sign query parameter is removed
 * and recomputed, and the auth_token query parameter is moved into the ctk header. The signature
 * hashes the sorted query parameters, auth token included, then the body when the request carries
 * the x-body: 1 flag, then the app secret. Failures are reported and the request goes on with
 * whatever changes were already made. A request can therefore leave unsigned, or with its token
 * stripped from the URL while the header is empty.
 */
package app.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.CacheKeyUtils;

import cn.lannenia.common.libs.WeliLib;
import cn.lannenia.peanut.util.SharedInstances;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SignInterceptor implements Interceptor {

    public static final String SIGN_PARAM = "app_sign";
    public static final String AUTH_TOKEN_PARAM = "auth_token";
    public static final String CTK_HEADER = "ctk";

    public final Charset charsetOf(MediaType mediaType) {
        if (mediaType == null) {
            return StandardCharsets.UTF_8;
        }
        Charset charset = mediaType.charset(StandardCharsets.UTF_8);
        return charset != null ? charset : StandardCharsets.UTF_8;
    }

    /**
     * Groups query values by name in key order, keeping repeated names in their original order and
     * mapping valueless parameters to an empty string; for ?b=2&a=1&b=1 the result is {a=[1],
     * b=[2, 1]}.
     */
    public final Map<String, List<String>> sortedQueryParams(@NonNull HttpUrl url) {
        TreeMap<String, List<String>> sortedMap = new TreeMap<>();
        int size = url.querySize();
        for (int i = 0; i < size; i++) {
            String key = url.queryParameterName(i);
            String value = url.queryParameterValue(i);
            List<String> values = sortedMap.get(key);
            if (values == null) {
                values = new ArrayList<>(1);
                sortedMap.put(key, values);
            }
            values.add(value != null ? value : "");
        }
        return sortedMap;
    }

    /**
     * Appends each name directly followed by each of its values, with no separators, then the body
     * and the app secret, and hashes the bytes. For example, {a=[1], b=[2, 1]} with body x becomes
     * a1b2b1x followed by the secret.
     */
    public final String computeSign(Map<String, List<String>> params, String bodyData) {
        StringBuilder strBuilder = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            // Copying into a TreeMap keeps the order sorted even when a caller passes an unsorted
            // map.
            for (Map.Entry<String, List<String>> param : new TreeMap<>(params).entrySet()) {
                for (String value : param.getValue()) {
                    strBuilder.append(param.getKey()).append(value);
                }
            }
        }
        if (!TextUtils.isEmpty(bodyData)) {
            strBuilder.append(bodyData);
        }
        String appSecret = WeliLib.getInstance().getAppSecret();
        strBuilder.append(appSecret);
        return CacheKeyUtils.hash(strBuilder.toString().getBytes());
    }

    /**
     * signRequest starts as the original and is replaced step by step, so the outer catch returns
     * the latest version that was built successfully.
     */
    public final Request signRequest(@NonNull Request request) {
        Request signRequest = request;
        try {
            HttpUrl url = request.url();
            if (!BusinessRequestClassifier.INSTANCE.isBusinessUrl(url)) {
                return request;
            }

            // Any incoming app_sign is dropped first, so a stale signature never enters the
            // computation or the outgoing URL.
            HttpUrl urlWithoutSign = url.newBuilder().removeAllQueryParameters(SIGN_PARAM).build();
            // If auth_token appears more than once, only the first value becomes the header, but
            // the next line removes every occurrence from the outgoing URL.
            String authToken = urlWithoutSign.queryParameter(AUTH_TOKEN_PARAM);
            HttpUrl urlForSigning = urlWithoutSign.newBuilder().removeAllQueryParameters(AUTH_TOKEN_PARAM).build();
            signRequest = request.newBuilder().url(urlForSigning).build();

            try {
                // the signature covers the query including the auth token, which then travels as a header
                String sign = computeSign(sortedQueryParams(urlWithoutSign), signedBody(signRequest));
                // The signature is added after the other parameters, so app_sign ends up last in
                // the query.
                signRequest = signRequest.newBuilder().url(signRequest.url().newBuilder().addQueryParameter(SIGN_PARAM, sign).build()).build();
            } catch (Exception e) {
                SharedInstances.getInstance().reportException(e);
            }

            try {
                // A missing token still sets ctk, to an empty string, so every business request
                // that reaches this step carries the header.
                signRequest = signRequest.newBuilder().header(CTK_HEADER, authToken != null ? authToken : "").build();
            } catch (Exception e) {
                SharedInstances.getInstance().reportException(wrapException(e));
                signRequest = signRequest.newBuilder().header(CTK_HEADER, "").build();
            }
            return signRequest;
        } catch (Exception e) {
            SharedInstances.getInstance().reportException(e);
            // Returns the partly processed request, not the original, so earlier changes such as
            // the removed app_sign survive a later failure.
            return signRequest;
        }
    }

    /**
     * Uses the same guards as the encryption interceptor: null, duplex, one-shot and zero-length
     * bodies read as empty, and so does any read failure.
     */
    public final String readBody(@NonNull Request request) {
        RequestBody body = request.body();
        if (body == null || body.isDuplex() || body.isOneShot()) {
            return "";
        }
        try {
            if (body.contentLength() == 0L) {
                return "";
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readString(charsetOf(body.contentType()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Only flagged bodies are signed; unflagged requests sign the query and the secret alone. The
     * literal x-body and 1 match BodyEncryptInterceptor's header constants.
     */
    public final String signedBody(@NonNull Request request) {
        if (!"1".equals(request.header("x-body"))) {
            return "";
        }
        String body = readBody(request);
        // A flagged body that cannot be read is reported, yet still signed as empty, so the
        // request goes out rather than failing.
        if (TextUtils.isEmpty(body)) {
            SharedInstances.getInstance().reportException(new IllegalStateException(
                    "signed body missing while x-body present, path=" + request.url().encodedPath()));
        }
        return body;
    }

    /**
     * The report names only the original exception class and drops its message, but keeps its
     * stack trace so the failing frame stays visible.
     */
    public final Exception wrapException(@NonNull Exception e) {
        IllegalStateException wrapper = new IllegalStateException(
                "write ctk header failed: " + e.getClass().getName());
        wrapper.setStackTrace(e.getStackTrace());
        return wrapper;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(signRequest(chain.request()));
    }
}
