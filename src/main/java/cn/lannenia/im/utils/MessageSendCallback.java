package cn.lannenia.im.utils;

/**
 * The result of sending one chat room message: onSuccess once the server took it, onFailed with
 * the error code otherwise.
 */
public interface MessageSendCallback extends ResultCallback {
}
