// Stand-in for ByteDance APM's HTTP response (com.bytedance.services.apm.api): a status code and the
// body.
package com.bytedance.services.apm.api;

public class HttpResponse {

    private final int statusCode;
    private final byte[] responseBytes;

    public HttpResponse(int statusCode, byte[] responseBytes) {
        this.statusCode = statusCode;
        this.responseBytes = responseBytes;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getResponseBytes() {
        return responseBytes;
    }
}
