/*
 * Message on ChatRoomBaseAttachment, type code 176, carrying a content string and a list of
 * HighLightBean entries with getters and setters. getMsgType returns null and getDesc returns an
 * empty text.
 */
package cn.lannenia.im.custom.room;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

import nullness.Nullable2;

import java.util.List;

public final class RoomPkBonusCardReceivedAttachment extends ChatRoomBaseAttachment {
    @Nullable2
    private String content;
    @Nullable2
    private List<HighLightBean> hlTexts;

    @Nullable2
    public final String getContent() {
        return this.content;
    }

    /**
     * Returns the list as stored, possibly null; unlike getHighLights in
     * LantaRenWelviLioMsgAttachment, it has no empty-list fallback.
     */
    @Nullable2
    public final List<HighLightBean> getHlTexts() {
        return this.hlTexts;
    }

    public final void setContent(@Nullable2 String content) {
        this.content = content;
    }

    public final void setHlTexts(@Nullable2 List<HighLightBean> hlTexts) {
        this.hlTexts = hlTexts;
    }

    @Override
    public int getType() {
        return 176;
    }

    @Override
    @Nullable2
    public String getMsgType() {
        // Returns null rather than a key, so any caller that uses the message type must handle
        // null here.
        return null;
    }

    @Override
    @Nullable2
    public CharSequence getDesc(boolean includeSelfInfo) {
        return "";
    }
}
