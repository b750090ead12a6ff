/*
 * Unchecked exception holding a message or a wrapped cause and no extra state, usable where
 * checked exceptions cannot be thrown.
 */
package app.error2;

@SuppressWarnings("serial")
public class WrappedRuntimeException extends RuntimeException {
	public WrappedRuntimeException(String detailMessage) {
		super(detailMessage);
	}

	public WrappedRuntimeException(Throwable throwable) {
		super(throwable);
	}

	public WrappedRuntimeException(String detailMessage, int code) {
		super(detailMessage);
	}
}
