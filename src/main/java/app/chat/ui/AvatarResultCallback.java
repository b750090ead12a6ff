/*
 * Callback with two entry points: an IMAIAvatarRecord, or an integer code with message.
 */
package app.chat.ui;

import cn.lannenia.im.bean.IMAIAvatarRecord;

import f41.l_2;

public interface AvatarResultCallback {
    void onAvatarRecord(@l_2 IMAIAvatarRecord record);

    void onAvatarResult(int code, @l_2 String message);
}
