/*
 * Unchecked exception that carries only an integer status code, read with getCode.
 */
package app.net;

public final class StatusException extends IllegalStateException {
    public final int code;

    public StatusException(int code) { this.code = code; }

    public final int getCode() { return code; }
}
