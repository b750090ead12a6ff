/*
 * Carries a confession-seat update as an IM attachment of type 156 with message type
 * VOICE_ROOM_UPDATE_CONFESSION_SEAT. The seat object is final and set once in the constructor.
 */
package cn.lannenia.im.custom.cp;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;
import com.lannenia.work.bean.ConfessionSeatInfo;

import f41.l_2;
import f41.m_2;

public final class CPPKUpdateConfessionSeatAttachment implements IAttachmentBean {
    /**
     * When Gson builds or writes this object, the seat maps to the JSON key conf_seat.
     */
    @SerializedName("conf_seat")
    @m_2
    private final ConfessionSeatInfo confSeat;

    public CPPKUpdateConfessionSeatAttachment(@m_2 ConfessionSeatInfo confSeat) {
        this.confSeat = confSeat;
    }

    @m_2
    public final ConfessionSeatInfo getConfSeat() {
        return this.confSeat;
    }

    @l_2
    @Override
    public CharSequence getDesc(boolean flag) {
        return "";
    }

    @Override
    @l_2
    public String getMsgType() {
        return "VOICE_ROOM_UPDATE_CONFESSION_SEAT";
    }

    @Override
    public int getType() {
        // Both this number and the message-type string identify the attachment, so change them
        // together with whatever dispatches on them.
        return 156;
    }
}
