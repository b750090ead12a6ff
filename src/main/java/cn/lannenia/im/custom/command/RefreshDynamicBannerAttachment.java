/*
 * Attachment of type 238 ("REFRESH_DYNAMIC_BANNER") read from JSON, with room ids, room types, a
 * page url, a message data string and an event type. It has no setters, so code outside the class
 * cannot change these fields. Its description is always empty.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import f41.l_2;
import f41.m_2;

import java.util.List;

public final class RefreshDynamicBannerAttachment implements IAttachmentBean {


    /**
     * The lists and strings all start null, and the getters return them unchanged, so callers must
     * handle missing keys.
     */
    @SerializedName("room_ids")
    @m_2
    private List<Long> roomIds;

    @SerializedName("room_types")
    @m_2
    private List<String> roomTypes;

    @SerializedName("page_url")
    @m_2
    private String pageUrl;

    @SerializedName("msg_data")
    @m_2
    private String messageData;

    @SerializedName("event_type")
    @m_2
    private String eventType;


    @l_2
    @Override
    public CharSequence getDesc(boolean z) {
        return "";
    }

    @m_2
    public final String getEventType() {
        return eventType;
    }

    @m_2
    public final String getMessageData() {
        return messageData;
    }

    @l_2
    @Override
    public String getMsgType() {
        return "REFRESH_DYNAMIC_BANNER";
    }

    @m_2
    public final String getPageUrl() {
        return pageUrl;
    }

    @m_2
    public final List<Long> getRoomIds() {
        return roomIds;
    }

    @m_2
    public final List<String> getRoomTypes() {
        return roomTypes;
    }

    @Override
    public int getType() {
        return 238;
    }


}
