/*
 * Rewrites requests aimed at the API base address so that they go to the current redirect address.
 * The base URL is parsed once at construction, but the redirect URL is read on every request, so a
 * changed redirect applies from the next call. Only the scheme, host and port change; the path,
 * query, headers and body stay the same.
 */
package app.net;

import android.text.TextUtils;

import app.upload.ApiHosts;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HostRedirectInterceptor implements Interceptor {
    public final HttpUrl  baseUrl;

    public HostRedirectInterceptor() {
        baseUrl = HttpUrl.parse(ApiHosts.INSTANCE.getBaseUrl());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        try {
            HttpUrl httpUrl = oldRequest.url();
            String host = httpUrl.host();
            if (baseUrl != null && TextUtils.equals(host, baseUrl.host())
                    && TextUtils.equals(httpUrl.scheme(), baseUrl.scheme())
                    && httpUrl.port() == baseUrl.port()) {
                HttpUrl redirectUrl = HttpUrl.parse(ApiHosts.INSTANCE.getRedirectUrl());
                // No rewrite happens when the redirect fails to parse or already matches the
                // request's scheme, host and port. Any exception while rewriting also lets the
                // unchanged request go on.
                if (redirectUrl != null
                        && (!TextUtils.equals(host, redirectUrl.host())
                        || !TextUtils.equals(httpUrl.scheme(), redirectUrl.scheme())
                        || httpUrl.port() != redirectUrl.port())) {
                    HttpUrl  newUrl = httpUrl.newBuilder().scheme(redirectUrl.scheme()).host(redirectUrl.host())
                            .port(redirectUrl.port()).build();
                    oldRequest = oldRequest.newBuilder().url(newUrl).build();
                }
            }
        } catch (Exception e) {
        }
        return chain.proceed(oldRequest);
    }

}
