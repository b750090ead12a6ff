/*
 * Checked exception for the receiving side, holding either a numeric code or a wrapped cause; a
 * nonzero code gives a message with the code and the current account id.
 */
package cn.lannenia.peanut.match.util;

import androidx.annotation.Keep;

import app.chat.safe.AccountManager;

@Keep
public class ReceiveCallingException extends Exception {
    private int code;

    public ReceiveCallingException(int code) {
        this.code = code;
    }

    public ReceiveCallingException(Throwable e) {
        super(e);
        code = 0;
    }

    @Override
    public String getMessage() {
        if (code != 0) {
            return "receive calling exception code=" + code + " account=" + AccountManager.getUid4();
        }
        // The cause constructor forces code to 0, so its message comes from here; a plain code of
        // 0 with no cause gives null.
        return super.getMessage();
    }
}
