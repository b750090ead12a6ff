/*
 * WebView client that can fetch a GET request itself over a connection to an address chosen by
 * HTTPDNS instead of through WebView's own network stack. shouldInterceptRequest checks the
 * feature switches and the proxy settings, resolves the host, and opens a URLConnection to the
 * address-based URL with the browser's headers plus Host and Origin. It then copies Set-Cookie
 * headers into the WebView cookie store and wraps the body in a WebResourceResponse. Redirects, a
 * missing content type, exceptions and every other unhandled case return the default loading.
 * isRedirectStatus and charsetOf serve that path.
 */
package app.webview;

import network.api.HttpClient;

public class CustomWebClient extends android.webkit.WebViewClient {
    public static final java.lang.String TAG = "CustomWebClient";

    /**
     * True for 301, 302, 303, 307 and 308 only; 304 is not counted as a redirect and goes through
     * as a normal response.
     */
    public final boolean isRedirectStatus(int responseCode) {
        return responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 307 || responseCode == 308;
    }

    /**
     * Matches the parameter name case-insensitively and strips quotes, e.g. 'text/html;
     * Charset="UTF-8"' splits into 'text/html' and 'Charset="UTF-8"', and the second part yields
     * UTF-8. The caller must pass a non-null value, and null is returned when no part starts with
     * charset=.
     */
    private static java.lang.String charsetOf(java.lang.String contentType) {
        for (java.lang.String part : contentType.split(";")) {
            java.lang.String trimmed = part.trim();
            if (trimmed.regionMatches(true, 0, "charset=", 0, 8)) {
                return trimmed.substring(8).replace("\"", "").trim();
            }
        }
        return null;
    }

    /**
     * Resolves GET requests over HTTPDNS and loads them by IP, keeping the original host for
     * headers, SNI and hostname verification. Falls back to the default loading otherwise.
     */
    @Override
    @androidx.annotation.Nullable
    public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, android.webkit.WebResourceRequest webResourceRequest) {
        if (webResourceRequest != null && webResourceRequest.getUrl() != null) {
            // Both the global HTTPDNS switch and the WebView-specific switch must be on, otherwise
            // nothing is intercepted.
            if (!HttpClient.httpDnsEnabled || !HttpClient.enableHttpDnsForWebView) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
            java.lang.String outProxyIP = java.lang.System.getProperty("http.proxyHost");
            java.lang.String outProxyPort = java.lang.System.getProperty("http.proxyPort");
            // Requests reach the HTTPDNS path only when the proxy host and port system properties
            // are not both set.
            if (outProxyIP != null && outProxyPort != null) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
            // Only GET is handled, because WebResourceRequest does not expose a request body for
            // POST or other methods.
            if (webResourceRequest.getMethod().equalsIgnoreCase("get") && webResourceRequest.getUrl().getScheme() != null) {
                java.lang.String scheme = webResourceRequest.getUrl().getScheme().trim();
                java.lang.String urlString = webResourceRequest.getUrl().toString();
                if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                    try {
                        java.net.URL url = new java.net.URL(urlString);
                        java.lang.String addrsInfo = com.tencent.msdk.dns.MSDKDnsResolver.getInstance().getAddrByName(url.getHost());
                        url.getHost();
                        // A resolver result of the form 'a;b' with a not equal to "0" uses a as
                        // the address, while one part, three parts or a leading "0" falls back. A
                        // null result throws on split and is caught below, which also ends in
                        // default loading.
                        java.lang.String[] split = addrsInfo.split(";");
                        if (2 != split.length || java.lang.String.valueOf(0).equals(split[0])) {
                            return super.shouldInterceptRequest(webView, webResourceRequest);
                        } else {
                            java.lang.String ipUrlString = urlString.replaceFirst(url.getHost(), split[0]);
                            url.getHost();
                            java.net.URLConnection openConnection = new java.net.URL(ipUrlString).openConnection();
                            if (openConnection instanceof java.net.HttpURLConnection) {
                                ((java.net.HttpURLConnection) openConnection).setRequestMethod("GET");
                            }
                            // Copies the WebView's request headers except Host, which is set
                            // separately below, and records whether an Origin header was among
                            // them.
                            java.util.Map<java.lang.String, java.lang.String> requestHeaders = webResourceRequest.getRequestHeaders();
                            int hasOrigin = 0;
                            for (java.util.Map.Entry entry : requestHeaders.entrySet()) {
                                java.lang.String key = (java.lang.String) entry.getKey();
                                java.lang.String value = (java.lang.String) entry.getValue();
                                if (!"Host".equalsIgnoreCase(key)) {
                                    if ("Origin".equalsIgnoreCase(key)) {
                                        hasOrigin = 1;
                                    }
                                    openConnection.setRequestProperty(key, value);
                                }
                            }
                            // Host carries the original name, so the server sees the site that was
                            // asked for even though the connection targets an address.
                            openConnection.setRequestProperty("Host", url.getHost());
                            url.getHost();
                            if (hasOrigin == 0) {
                                java.lang.String origin = url.getProtocol() + "://" + url.getHost();
                                openConnection.setRequestProperty("Origin", (url.getPort() == -1 || url.getPort() == url.getDefaultPort()) ? origin : origin + ":" + url.getPort());
                            }
                            // The verifier ignores the hostname it is passed, which would be the
                            // address, and checks the certificate against the original host with
                            // the platform's default verifier.
                            if (openConnection instanceof javax.net.ssl.HttpsURLConnection) {
                                javax.net.ssl.HttpsURLConnection httpsURLConnection = (javax.net.ssl.HttpsURLConnection) openConnection;
                                httpsURLConnection.setSSLSocketFactory(new net.evraDor.EvraDorFactory(httpsURLConnection));
                                java.lang.String originalHost = url.getHost();
                                httpsURLConnection.setHostnameVerifier(new javax.net.ssl.HostnameVerifier() {
                                    @Override
                                    public boolean verify(java.lang.String hostname, javax.net.ssl.SSLSession session) {
                                        return javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier().verify(originalHost, session);
                                    }
                                });
                            }
                            // getHeaderFields opens the connection, so every request property and
                            // SSL setting must be applied before this line. Each cookie is
                            // stored together with its attributes, such as Path, Domain, expiry,
                            // Secure and HttpOnly.
                            java.util.List list = (java.util.List) openConnection.getHeaderFields().get("Set-Cookie");
                            // Each non-empty Set-Cookie value is stored under the original URL,
                            // not the address-based one, so the cookie belongs to the original
                            // host.
                            if (list != null) {
                                java.util.Iterator cookieIterator = list.iterator();
                                while (cookieIterator.hasNext()) {
                                    java.lang.String cookie = (java.lang.String) cookieIterator.next();
                                    if (!android.text.TextUtils.isEmpty(cookie)) {
                                        android.webkit.CookieManager.getInstance().setCookie(urlString, cookie);
                                    }
                                }
                            }
                            int statusCode;
                            // Non-HTTP connections have no status code, so 200 is assumed for
                            // them.
                            if (openConnection instanceof java.net.HttpURLConnection) {
                                java.net.HttpURLConnection httpURLConnection = (java.net.HttpURLConnection) openConnection;
                                int responseCode = httpURLConnection.getResponseCode();
                                // Redirects are not followed here: the connection is dropped and
                                // WebView loads the original request itself, whether or not a
                                // Location header is present.
                                if (isRedirectStatus(responseCode)) {
                                    httpURLConnection.disconnect();
                                    java.lang.String headerField = openConnection.getHeaderField("Location");
                                    if (headerField == null) {
                                        headerField = openConnection.getHeaderField("location");
                                    }
                                    if (headerField != null) {
                                        return super.shouldInterceptRequest(webView, webResourceRequest);
                                    }
                                    return super.shouldInterceptRequest(webView, webResourceRequest);
                                }
                                statusCode = responseCode;
                            } else {
                                statusCode = 200;
                            }
                            java.lang.String contentType = openConnection.getContentType();
                            // Without a Content-Type no MIME type can be given, so the connection
                            // is closed and loading falls through to the default at the end.
                            if (contentType != null) {
                                // The MIME type is the part before the first ';', e.g. text/html
                                // from 'text/html; charset=utf-8'.
                                java.lang.String mimeType = contentType.split(";")[0];
                                java.lang.String charset = charsetOf(contentType);
                                // Only the first value of each header is kept, since
                                // WebResourceResponse takes one string per name, and the
                                // status-line entry with a null key is skipped.
                                java.util.HashMap hashMap = new java.util.HashMap();
                                for (java.util.Map.Entry headerEntry : openConnection.getHeaderFields().entrySet()) {
                                    java.lang.String headerName = (java.lang.String) headerEntry.getKey();
                                    java.util.List headerValues = (java.util.List) headerEntry.getValue();
                                    if (!(headerName == null || headerValues == null || headerValues.isEmpty())) {
                                        hashMap.put(headerName, headerValues.get(0));
                                    }
                                }
                                // A status of 400 or above reads the error stream, because
                                // HttpURLConnection.getInputStream throws an IOException for such
                                // codes.
                                return new android.webkit.WebResourceResponse(mimeType, charset, statusCode, "OK", hashMap, statusCode >= 400 ? ((java.net.HttpURLConnection) openConnection).getErrorStream() : openConnection.getInputStream());
                            }
                            if (openConnection instanceof java.net.HttpURLConnection) {
                                ((java.net.HttpURLConnection) openConnection).disconnect();
                            }
                        }
                    } catch (Exception e) {
                        // Any failure, such as a resolver or network error, is logged, and the
                        // request then goes to the default loading below.
                        android.util.Log.e(TAG, "[HTTPDNS] 拦截请求异常: " + e.getMessage(), e);
                    }
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }
}
