/*
 * Checked exception that only carries a message or a wrapped cause.
 */
package app.error2;

public class DataException extends Exception {
    public DataException(String detailMessage) {
        super(detailMessage);
    }

    public DataException(Throwable throwable) {
        super(throwable);
    }
}
