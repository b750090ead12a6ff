package cn.lannenia.im.custom.globalv3;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * Message type 152, "GAME_TAB_CENTER_REFRESH_MSG": tells the client to load the game tab again.
 */
public class GlobalRalviVioRefreshAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 152;
    }

    @Override
    public String getMsgType() {
        return "GAME_TAB_CENTER_REFRESH_MSG";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }
}
