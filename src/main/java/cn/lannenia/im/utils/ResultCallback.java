/*
 * Reports an operation's outcome: success, or failure with an int code.
 */
package cn.lannenia.im.utils;

public interface ResultCallback {
    void onSuccess();

    void onFailed(int code);
}
