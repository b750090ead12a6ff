/*
 * Chat-room red-packet attachment built through one constructor that fills every field; getBgColor
 * and getList return the bc and m fields.
 */
package cn.lannenia.im.custom.redpacket;

import cn.lannenia.im.bean.LantaRenCommonBroadcastDetail;
import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

import java.util.List;

public class ChatRoomRedPacketAttachment extends ChatRoomBaseAttachment {
    public String avatar;
    public String bc;
    public Long end_time;
    public List<LantaRenCommonBroadcastDetail> m;
    public Long id;
    public String nick_name;
    public int p;
    public Long start_time;
    public String t;
    public String type;
    public Long uid;

    /**
     * Returns null, so callers needing text must handle a missing description.
     */
    @Override
    public String getDesc(boolean flag) {
        return null;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_RED_PACKET";
    }

    @Override
    public int getType() {
        return 73;
    }

    /**
     * The eleven arguments are assigned to the matching fields; the Long values may be null, while
     * p, a primitive int, cannot be.
     */
    public ChatRoomRedPacketAttachment(Long endTime, Long id, Long startTime, String avatar, String nickName, String t, String type, List<LantaRenCommonBroadcastDetail> m, String bc, Long uid, int p) {
        this.end_time = endTime;
        this.id = id;
        this.start_time = startTime;
        this.avatar = avatar;
        this.nick_name = nickName;
        this.t = t;
        this.type = type;
        this.m = m;
        this.bc = bc;
        this.uid = uid;
        this.p = p;
    }

    public String getBgColor() {
        return this.bc;
    }

    /**
     * Hands back the stored list itself, not a copy, so changes made through it show in this
     * object.
     */
    public List<LantaRenCommonBroadcastDetail> getList() {
        return this.m;
    }
}
