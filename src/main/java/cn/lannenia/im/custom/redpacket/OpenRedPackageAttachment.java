/*
 * Notice message after a red packet is opened, with a message id and the sender and receiver ids
 * and names held in public fields. getDesc returns one of two formatted texts, chosen by
 * includeSelfInfo.
 */
package cn.lannenia.im.custom.redpacket;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

/**
 * 自定义消息（打开红包后的消息通知）
 */

public class OpenRedPackageAttachment extends ChatRoomBaseAttachment {

    public String msg_id;
    public long r_receiver_uid;
    public String r_receiver;
    public long r_sender_uid;
    public String r_sender;

    @Override
    public int getType() {
        return 31;
    }

    @Override
    public String getMsgType() {
        return "P2P_RED_PACK_TIP";
    }

    @Override
    public String getDesc(boolean includeSelfInfo) {
        // true formats with the sender name r_sender and false with the receiver name r_receiver.
        // The uid fields and msg_id never appear in the text.
        if (includeSelfInfo) {
            return CommonUtils2.getFormattedString(R.string.red_sender_desc, r_sender);
        } else {
            return CommonUtils2.getFormattedString(R.string.red_receive_desc, r_receiver);
        }
    }
}
