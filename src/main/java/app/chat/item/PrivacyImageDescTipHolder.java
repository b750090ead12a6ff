/*
 * Fills a tip row for a private image message. convert unwraps the attachment in two checked
 * steps: first it requires a CommandAttachment, then a PrivacyImageAttachment inside that
 * attachment's data, and it writes the image's description into the tip text view. Any mismatch at
 * either step leaves the recycled row's text untouched.
 */
package app.chat.item;

import androidx.annotation.NonNull;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.PrivacyImageAttachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.lannenia.base.adapter.DefaultViewHolder;

public class PrivacyImageDescTipHolder extends BaseMessageProvider {
    public PrivacyImageDescTipHolder() {
        super(0);
    }

    public PrivacyImageDescTipHolder(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 46;
    }

    @Override
    public int layout() {
        return R.layout.layout_item_red_package_tip;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper item, int position) {
        MsgAttachment srcAttachment = item.getAttachment();
        if (srcAttachment instanceof CommandAttachment) {
            CommandAttachment attachment = (CommandAttachment) srcAttachment;
            IAttachmentBean privacyImageAttachment = attachment.getData();
            if (privacyImageAttachment instanceof PrivacyImageAttachment) {
                PrivacyImageAttachment image = (PrivacyImageAttachment) privacyImageAttachment;
                // getDesc is called with true, and its result is flattened by toString, so any
                // span styling the description carries is dropped before display.
                helper.setText(R.id.tv_open_red_package_tips, image.getDesc(true).toString());
            }
        }
    }
}
