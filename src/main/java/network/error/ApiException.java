/*
 * Turns any Throwable into a display message for an unchecked exception. messageOf prefers a
 * ServerError's detail and uses the error's own message otherwise. Anything that looks like a
 * connectivity failure, by exception type or by keywords in its text or in its direct cause, is
 * replaced with the client's default error message.
 */
package network.error;

import cn.ralvitor.retrofit.RetrofitClient;

import java.util.Locale;

public class ApiException extends RuntimeException {

    public final String message;

    public ApiException(Throwable cause) {
        super(cause);
        // Computed once here; getMessage returns it instead of the cause's toString text that
        // Throwable(cause) would supply.
        this.message = messageOf(cause);
    }

    @Override
    public String getMessage() {
        return message;
    }

    public static String messageOf(Throwable error) {
        if (error == null) {
            return defaultMessage();
        }

        if (error instanceof ApiException) {
            // Another ApiException already holds a computed message, so it is reused as is.
            return error.getMessage();
        } else if (error instanceof ServerError) {
            String detail = ((ServerError) error).getDetail();
            // A ServerError with null or empty detail falls through to the generic checks below,
            // which read its Throwable message.
            if (detail != null && !detail.isEmpty()) {
                return isNetworkMessage(detail) ? defaultMessage() : detail;
            }
        }

        if (isNetworkError(error)) {
            return defaultMessage();
        }

        String message = error.getMessage();
        if (isNetworkMessage(message)) {
            return defaultMessage();
        }

        // Only one level of cause is inspected; deeper causes are not checked.
        Throwable cause = error.getCause();
        if (cause != null && cause != error) {
            if (isNetworkError(cause)) {
                return defaultMessage();
            }
            if (isNetworkMessage(cause.getMessage())) {
                return defaultMessage();
            }
        }

        // A null message, e.g. from a bare NullPointerException, falls back to the default text.
        return message != null ? message : defaultMessage();
    }

    public Throwable originalCause() {
        return getCause();
    }

    public String causeMessage() {
        Throwable cause = getCause();
        return cause != null ? cause.getMessage() : null;
    }

    /**
     * Matches by type including subclasses, so any InterruptedIOException subclass counts as a
     * network error.
     */
    public static boolean isNetworkError(Throwable error) {
        return error instanceof java.net.SocketTimeoutException
                || error instanceof java.net.ConnectException
                || error instanceof java.net.UnknownHostException
                || error instanceof javax.net.ssl.SSLHandshakeException
                || error instanceof java.io.InterruptedIOException;
    }

    public static boolean isNetworkMessage(String message) {
        if (message == null) {
            return false;
        }
        // Lowercased with Locale.ROOT so matching does not depend on the device locale; e.g.
        // "Connection reset" matches "connection" and "Read timed out" matches "timed out", so
        // both become the default message.
        String normalized = message.toLowerCase(Locale.ROOT);
        return normalized.contains("timeout")
                || normalized.contains("timed out")
                || normalized.contains("connection")
                || normalized.contains("socket")
                || normalized.contains("unreachable")
                || normalized.contains("http failed")
                || normalized.contains("failed to connect")
                || normalized.contains("network");
    }

    public static String defaultMessage() {
        return RetrofitClient.getDefaultErrorMessage();
    }
}
