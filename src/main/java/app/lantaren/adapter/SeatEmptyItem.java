/*
 * Renders a PK surrender as one line of text on the room's public screen. The name placed in the
 * text is read from the n field of the surrender attachment.
 */
package app.lantaren.adapter;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchSurrenderAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * PK 认输的公屏消息（view type 64）：对方房间认输。
 */
public class SeatEmptyItem extends BaseMessageProvider {
    public SeatEmptyItem() {
        // Both constructors pass 0 to the base provider, and this one ignores its argument.
        super(0);
    }

    public SeatEmptyItem(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 64;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_base;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item, int position) {
        IAttachmentBean command = CommandAttachmentUtil.getCommand(item);
        // Any other command type, or a null n, leaves rival null.
        String rival = command instanceof ChatRoomPKMatchSurrenderAttachment ? ((ChatRoomPKMatchSurrenderAttachment) command).n : null;
        // The empty-string fallback keeps the text from showing null.
        helper.setText(R.id.tv_content, mContext.getString(R.string.surrender_result_holder, rival == null ? "" : rival));
    }
}
