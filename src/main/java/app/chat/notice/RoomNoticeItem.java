/*
 * Writes a truth-or-dare notice into tv_content as one line of the form "sender → receiver: game
 * description". The attachment is taken from the wrapped message. Any command that is not a
 * TruthNotificationAttachment, including a missing one, clears the text.
 */
package app.chat.notice;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.truth.TruthNotificationAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * 语音房真心话通知（view type 58）：谁向谁发起了哪道真心话或大冒险。
 */
public class RoomNoticeItem extends BaseMessageProvider {
    public RoomNoticeItem() {
        super(0);
    }

    public RoomNoticeItem(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 58;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_base;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item, int position) {
        IAttachmentBean command = CommandAttachmentUtil.getCommand(item);
        if (!(command instanceof TruthNotificationAttachment)) {
            // Rows are recycled, so clearing is needed; otherwise a reused row would keep the
            // previous message's text.
            helper.setText(R.id.tv_content, "");
            return;
        }
        TruthNotificationAttachment notice = (TruthNotificationAttachment) command;
        // The fields are concatenated as they are, so a null field appears as the word null.
        helper.setText(R.id.tv_content, notice.getSender() + " → " + notice.getReceiver() + ": " + notice.getGame_desc());
    }
}
