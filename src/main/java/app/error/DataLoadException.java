/*
 * Checked exception carrying only a message.
 */
package app.error;

public class DataLoadException extends Exception {

	public DataLoadException(String message) {
		super(message);
	}

	public DataLoadException() {
		super();
	}

	/**
	 * The code argument is not kept.
	 */
	public DataLoadException(String message, int code) {
		super(message);
	}
}
