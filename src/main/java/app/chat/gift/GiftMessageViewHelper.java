/*
 * Binds the name, count and icon of a plain gift message, and is shared by the incoming and
 * outgoing gift rows. It acts only when the attachment is a CommandAttachment whose data is a
 * GiftAttachment with a non-null gift. Otherwise the views are left as they were.
 */
package app.chat.gift;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.GiftAttachment;

import cn.ralvitor.image.ImageLoader;
import app.image.ImageConfig;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * Gift message rendering.
 */
public class GiftMessageViewHelper {
    public static void bindGiftMessage(DefaultViewHolder helper, IMessageWrapper item) {
        MsgAttachment attachment = item.getAttachment();
        if (attachment instanceof CommandAttachment) {
            IAttachmentBean data = ((CommandAttachment) attachment).getData();
            if (data instanceof GiftAttachment) {
                GiftAttachment giftAttachment = (GiftAttachment) data;
                if (giftAttachment.gift != null) {
                    helper.setText(R.id.tv_name, giftAttachment.gift.getName());
                    // The gift number is turned into text before it is set, so a count of 3 shows
                    // as "3".
                    helper.setText(R.id.tv_count, String.valueOf(giftAttachment.gift.getGiftNum()));
                    NetImageView imageView = helper.getView(R.id.iv_image);
                    // The default avatar drawable is passed for both image options of the gift
                    // icon.
                    ImageLoader.getInstance().loadInto(imageView.getContext(), imageView, giftAttachment.gift.getIcon(), new ImageConfig.ImageOptions(R.drawable.icon_avatar_default, R.drawable.icon_avatar_default));
                }
            }
        }
    }
}
