/*
 * Pairs the kind of a changed item with its new value; the TYPE_ constants name the kinds, and
 * their codes skip 1, 2 and 4.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Nullable;

public class ChangedInfo {
    // 昵称
    public static final int TYPE_NICK = 0;
    // 备注
    public static final int TYPE_NOTE = 3;
    // 话题
    public static final int TYPE_TOPIC = 5;
    // 消息通知
    public static final int TYPE_NOTICE = 6;
    // 声音
    public static final int TYPE_SOUND = 7;
    // 结拜誓言
    public static final int TYPE_CONTRACT_OATH = 8;
    // 恋人昵称
    public static final int TYPE_LOVE_NICK = 9;
    // ID
    public static final int TYPE_DY_ID = 10;

    // chat hi
    public static final int TYPE_CHAT_HI = 11;
    // 自动关注送钻石
    public static final int TYPE_AUTO_FOLLOW_DIAMOND = 12;

    // 频道
    public static final int TYPE_CHANNEL = 13;

    /**
     * Expected to hold one of the TYPE_ codes; the constructor does not check it.
     */
    public int type;

    /**
     * The value's type depends on type, so readers cast it after checking type.
     */
    @Nullable
    public Object content;

    public ChangedInfo(int type, @Nullable Object content) {
        this.type = type;
        this.content = content;
    }
}
