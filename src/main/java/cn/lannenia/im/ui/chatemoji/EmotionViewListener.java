/*
 * Callbacks from the emoticon panel pages to their host: delete clicks, emoticon picks and
 * inserted text.
 */
package cn.lannenia.im.ui.chatemoji;

import androidx.annotation.Nullable;

import cn.lannenia.common.bean.emoticon.EmoticonItem;

public interface EmotionViewListener {
    /** 删除按钮被点击 */
    void onDeleteClick();

    void onEmoticonSelected(@Nullable String tabId, EmoticonItem item);

    void onTextInserted(String content);
}
