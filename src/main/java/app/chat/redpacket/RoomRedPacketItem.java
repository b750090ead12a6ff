/*
 * Public-screen item for view type 65. It reads the message's command attachment. When that
 * attachment is a red-packet public-screen attachment, it shows a line naming the sender, followed
 * by the packet's text.
 */
package app.chat.redpacket;

import android.text.TextUtils;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.redpacket.RedPacketPublicScreenAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * 全服红包的公屏消息（view type 65）：谁发了红包，和红包的文字。
 */
public class RoomRedPacketItem extends BaseMessageProvider {
    public RoomRedPacketItem() {
        super(0);
    }

    /**
     * The int argument is ignored; both constructors pass 0 to BaseMessageProvider.
     */
    public RoomRedPacketItem(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 65;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_base;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item, int position) {
        IAttachmentBean command = CommandAttachmentUtil.getCommand(item);
        // A missing or different attachment clears the text, so a recycled row never shows an
        // earlier message's line.
        if (!(command instanceof RedPacketPublicScreenAttachment)) {
            helper.setText(R.id.tv_content, "");
            return;
        }
        RedPacketPublicScreenAttachment packet = (RedPacketPublicScreenAttachment) command;
        String text = mContext.getString(R.string.from_who_red_packet, packet.nick_name);
        // The packet's t is appended only when it is non-empty. The line is therefore either the
        // formatted sender text alone, or that text, one space and t.
        helper.setText(R.id.tv_content, TextUtils.isEmpty(packet.t) ? text : text + " " + packet.t);
    }
}
