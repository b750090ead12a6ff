/*
 * Binds a highlighted tip row. It takes the HighLightTipAttachment out of a message's
 * CommandAttachment and writes its tip_msg into tv_content, highlighted on white.
 */
package app.chat.item;

import androidx.annotation.NonNull;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.HighLightTipAttachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * 高亮提示消息条目的绑定
 */
public class HighLightTipAdapter extends BaseMessageProvider {

    public HighLightTipAdapter() {
        super(0);
    }

    public HighLightTipAdapter(int ignored) {
        super(0);
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_base;
    }

    @Override
    public int viewType() {
        return 29;
    }


    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper data, int position) {
        MsgAttachment attachment = data.getAttachment();
        // Non-command attachments, and command data of any other type, return without touching the
        // row's text.
        if (!(attachment instanceof CommandAttachment)) {
            return;
        }
        IAttachmentBean iAttachmentBean = ((CommandAttachment) attachment).getData();
        if (iAttachmentBean instanceof HighLightTipAttachment) {
            HighLightTipAttachment command = (HighLightTipAttachment) iAttachmentBean;
            helper.setText(R.id.tv_content, CommonUtils2.highlightText(mContext, command.tip_msg, R.color.white));
        }
    }
}
