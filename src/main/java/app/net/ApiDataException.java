/*
 * A server error that also carries the payload returned with the failing status, readable through
 * the data field or getData.
 */
package app.net;

import network.error.ServerError;

public class ApiDataException extends ServerError {
    public final Object data;

    public ApiDataException(String code, String msg, Object data) {
        super(code, msg);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
