/*
 * Checked exception carrying only a message.
 */
package app.error;

public class DataParseException extends Exception {

	public DataParseException(String message) {
		super(message);
	}

	public DataParseException() {
		super();
	}

	/**
	 * The code argument is not kept.
	 */
	public DataParseException(String message, int code) {
		super(message);
	}
}
