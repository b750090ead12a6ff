/*
 * Supplies an avatar address for display, which may be null.
 */
package cn.lannenia.im.utils;

import annotation.Nullable2;

public interface AvatarSource {
    public @Nullable2 String getAvatar();
}
