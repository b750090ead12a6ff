/*
 * Chat room attachment of type 203 ("REFRESH_USER_ALIAS") with no fields of its own; its
 * description is always empty.
 */
package cn.lannenia.im.custom.command;

import f41.l_2;

/**
 刷新用户备注别名
 */
public final class RefreshUserAliasAttachment extends ChatRoomBaseAttachment {


    @l_2
    @Override
    public String getDesc(boolean z) {
        return "";
    }

    @l_2
    @Override
    public String getMsgType() {
        return "REFRESH_USER_ALIAS";
    }

    @Override
    public int getType() {
        return 203;
    }


}
