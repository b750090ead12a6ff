/*
 * Redirects requests aimed at the built-in default host to the host currently given by
 * DomainConfig, leaving other requests alone.
 */
package app.network2;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.domain.DomainConfig;

public class HostSwitchInterceptor implements Interceptor {
    
    public final HttpUrl defaultUrl = HttpUrl.parse("https://api.example/");
    
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            HttpUrl url = request.url();
            String host = url.host();
            if (defaultUrl != null && TextUtils.equals(host, defaultUrl.host())) {
                HttpUrl currentUrl = HttpUrl.parse(DomainConfig.INSTANCE.getApiUrl());
                // No rebuild is needed when the configured host already equals the request host or
                // the configured URL fails to parse.
                if (currentUrl != null && !TextUtils.equals(host, currentUrl.host())) {
                    HttpUrl newUrl = url.newBuilder().host(currentUrl.host()).build();
                    request = request.newBuilder().url(newUrl).build();
                }
            }
        } catch (Exception e) {
            // on failure the request goes out unchanged
        }
        return chain.proceed(request);
    }
}
