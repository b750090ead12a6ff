/*
 * Mutable holder of a request URL, header map and raw body bytes, stored as passed.
 */
package app.request3;

import java.util.Map;

public class CachedRequest {
    public String url;
    public Map<String, String> headers;
    public byte[] body;

    public CachedRequest(String url, Map<String, String> headers, byte[] body) {
        this.url = url;
        this.headers = headers;
        this.body = body;
    }
}
