/*
 * Checked exception carrying a public integer code next to its message.
 */
package app.error2;

public class ApiException extends Exception {
	public int code;
	
	public ApiException(String detailMessage) {
		super(detailMessage);
		this.code = 30000;
	}
	
	public ApiException(String detailMessage, String code) {
		super(detailMessage);
		try {
			// Text that is not a plain integer, such as null or "12a", gives code 0 instead of
			// failing.
			this.code = Integer.parseInt(code);
		} catch (NumberFormatException e) {
			this.code = 0;
		}
	}

	public ApiException(Throwable throwable) {
		super(throwable);
	}
	
	public int getCode() {
		return code;
	}
}
