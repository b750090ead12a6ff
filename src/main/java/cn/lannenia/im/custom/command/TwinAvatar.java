/*
 * Contract for anything that supplies two avatar strings, a first and a second, either of which
 * may be null.
 */
package cn.lannenia.im.custom.command;

import androidx.annotation.Nullable;

public interface TwinAvatar {
    /**
     * @return 第一个头像
     */
    @Nullable
    String getFirstAvatar();

    /**
     * @return 第二个头像
     */
    @Nullable
    String getSecondAvatar();
}
