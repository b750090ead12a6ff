/*
 * Checked exception built from a message or a wrapped cause, with no extra state of its own.
 */
package app.error2;

public class RequestException extends Exception {
	public RequestException(String detailMessage) {
		super(detailMessage);
	}
	
	public RequestException(Throwable throwable) {
	    super(throwable);
	}

	public RequestException(String detailMessage, int code) {
		super(detailMessage);
	}
}
