/*
 * Mutable holder of an HTTP status code, header map and raw body bytes, stored as passed.
 */
package app.payload;

import java.util.Map;

public class CachedResponse {
    public int code;
    public Map<String, String> headers;
    public byte[] body;

    public CachedResponse(int code, Map<String, String> headers, byte[] body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }
}
