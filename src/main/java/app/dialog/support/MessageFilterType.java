/*
 * Holds the three filter type strings ALL, CHAT and GIFT as constants; INSTANCE is built through
 * the int constructor, which ignores its argument.
 */
package app.dialog.support;

import f41.l_2;

/**
 * 消息筛选类型
 */
public final class MessageFilterType {
    @l_2
    public static final MessageFilterType INSTANCE = new MessageFilterType(0);
    @l_2
    public static final String TYPE_ALL = "ALL";
    @l_2
    public static final String TYPE_CHAT = "CHAT";
    @l_2
    public static final String TYPE_GIFT = "GIFT";

    public MessageFilterType() {}

    public MessageFilterType(int i) {}
}
