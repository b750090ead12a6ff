/*
 * Holds the data for a game reward dialog, typed 221 with msg type GAME_REWARD_DIALOG: highlighted
 * content, a desc string, an icon, a name, a status code and a title icon, exposed through getters
 * and setters.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.bean.HighLightTextBean;

import f41.l_2;
import f41.m_2;

public final class GameRewardDialogAttachment extends ChatRoomBaseAttachment {
    public GameRewardDialogAttachment() {
    }

    @m_2
    private HighLightTextBean content;
    @m_2
    private String desc;
    @m_2
    private String icon;
    @m_2
    private String name;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int status;
    @m_2
    private String title_icon;

    /**
     * Returns the desc field, while the getDesc(boolean) overload below ignores it and always
     * returns an empty string, so callers must pick the overload by which text they want.
     */
    @m_2
    public final String getDesc() {
        return desc;
    }

    @l_2
    @Override
    public CharSequence getDesc(boolean isStart) {
        return "";
    }

    @m_2
    public final HighLightTextBean getContent() {
        return content;
    }

    @m_2
    public final String getIcon() {
        return icon;
    }

    @l_2
    @Override
    public String getMsgType() {
        return "GAME_REWARD_DIALOG";
    }

    @m_2
    public final String getName() {
        return name;
    }

    public final int getStatus() {
        return status;
    }

    @m_2
    public final String getTitle_icon() {
        return title_icon;
    }

    @Override
    public int getType() {
        return 221;
    }

    /**
     * Stores the reference as given, with no copy.
     */
    public final void setContent(@m_2 HighLightTextBean contentBean) {
        content = contentBean;
    }

    public final void setDesc(@m_2 String descText) {
        desc = descText;
    }

    public final void setIcon(@m_2 String iconUrl) {
        icon = iconUrl;
    }

    public final void setName(@m_2 String nameText) {
        name = nameText;
    }

    public final void setStatus(int statusValue) {
        status = statusValue;
    }

    public final void setTitle_icon(@m_2 String titleIcon) {
        title_icon = titleIcon;
    }
}
