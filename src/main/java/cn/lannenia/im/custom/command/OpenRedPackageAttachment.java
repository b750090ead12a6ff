/*
 * Chat room attachment noting that a red packet was claimed. It builds the description from the
 * sender or receiver name, depending on whose view it is shown in.
 */
package cn.lannenia.im.custom.command;

public class OpenRedPackageAttachment extends ChatRoomBaseAttachment {
    public String r_sender;
    public String r_receiver;
    public long r_sender_uid;
    public long r_receiver_uid;


    @Override
    public String getDesc(boolean isSelf) {
        StringBuilder desc = new StringBuilder();
        // When isSelf is true the text names the sender, otherwise it names the receiver. A null
        // name is appended as the text "null" by StringBuilder.
        if (isSelf) {
            desc.append("你领取了");
            desc.append(r_sender);
            desc.append("的红包");
        } else {
            desc.append(r_receiver);
            desc.append("领取了你的红包");
        }
        return desc.toString();
    }

    @Override
    public String getMsgType() {
        return "P2P_RED_PACK_TIP";
    }

    @Override
    public int getType() {
        return 31;
    }
}
