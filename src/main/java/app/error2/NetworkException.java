/*
 * Checked exception that only carries a message or a wrapped cause.
 */
package app.error2;

public class NetworkException extends Exception {
    public NetworkException(String detailMessage) {
        super(detailMessage);
    }

    public NetworkException(Throwable throwable) {
        super(throwable);
    }
}
