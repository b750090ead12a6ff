/*
 * Callback delivering either a non-null MessageCheck result or a failure with no details.
 */
package cn.lannenia.im.utils;

import androidx.annotation.NonNull;

import cn.lannenia.im.bean.MessageCheck;

/**
 * 消息检查结果回调
 */
public interface MessageCheckCallback {
    void onMessageChecked(@NonNull MessageCheck message);

    void onFail();
}
