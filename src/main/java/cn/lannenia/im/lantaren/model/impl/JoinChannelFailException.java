/*
 * Checked exception for a failed channel join, built from a text message or a numeric result.
 */
package cn.lannenia.im.lantaren.model.impl;

import text.StringAppender;

public class JoinChannelFailException extends Exception {
    public JoinChannelFailException(String message) {
        super(message);
    }

    public JoinChannelFailException(int result) {
        super(StringAppender.append("join fail result=", result));
    }
}
