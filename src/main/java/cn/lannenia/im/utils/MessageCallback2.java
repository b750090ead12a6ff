/*
 * Callback contract handing a received IM message together with a MessageCheckCallback.
 */
package cn.lannenia.im.utils;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import annotation.NonNull2;

public interface MessageCallback2 {
    void onMessage(@NonNull2 IMMessage message, @NonNull2 MessageCheckCallback callback);
}
