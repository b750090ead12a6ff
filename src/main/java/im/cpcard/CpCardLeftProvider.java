/*
 * Draws received CP card messages in the chat list, using the shared card layout and a view type
 * distinct from CpCardRightProvider's. convert binds the common body first, then hands the card
 * attachment to CpInviteHelper with isRight false. convertPayloads runs the base payload handling
 * before CpInviteHelper refreshes the result area.
 */
package im.cpcard;

import androidx.annotation.NonNull;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.IMCpCardAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.List;

import app.chatroom.message.LeftMessageProvider;

public class CpCardLeftProvider extends LeftMessageProvider {
    public CpCardLeftProvider() {
        super(0);
    }

    @Override
    public int viewType() {
        return 139;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_im_cp_card_msg;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper data, int position) {
        convertBody(helper, data, position,false);
        IAttachmentBean command = CommandAttachmentUtil.getCommand(data);
        // Runs only for IMCpCardAttachment commands. Any other command, or none, leaves just the
        // base body bound.
        if (command instanceof IMCpCardAttachment) {
            IMCpCardAttachment attachment = ((IMCpCardAttachment)command);
            CpInviteHelper.bindCpCard(mContext, helper, data, attachment, false);
        }
    }

    @Override
    public void convertPayloads(@NonNull DefaultViewHolder helper, final IMessageWrapper wrapper, int position, @NonNull List<Object> payloads) {
        super.convertPayloads(helper, wrapper, position, payloads);
        CpInviteHelper.bindCpCardPayload(helper, wrapper, payloads,false);
    }

    public CpCardLeftProvider(int i) {
        super(0);
    }
}
