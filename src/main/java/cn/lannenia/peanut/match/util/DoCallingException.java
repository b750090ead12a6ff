/*
 * Checked exception holding either a numeric code or a wrapped cause; a nonzero code yields a
 * message built from the code and the current account id.
 */
package cn.lannenia.peanut.match.util;

import androidx.annotation.Keep;

import app.chat.safe.AccountManager;

@Keep
public class DoCallingException extends Exception {
    private int code;

    public DoCallingException(int code) {
        this.code = code;
    }

    public DoCallingException(Throwable e) {
        super(e);
        code = 0;
    }

    @Override
    public String getMessage() {
        if (code != 0) {
            return "do calling exception code=" + code + " account=" + AccountManager.getUid4();
        }
        // Code 0 falls back to the standard message here, which is null when the exception was
        // built from code 0 with no cause.
        return super.getMessage();
    }
}
