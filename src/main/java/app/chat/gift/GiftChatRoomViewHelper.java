/*
 * Fills a gift chat-room row from a message whose attachment is a CommandAttachment carrying
 * GiftChatRoomAttachment data. The gift part sets a name-and-count line and the gift icon, and the
 * target part sets a "sent to" line and a resized avatar. Each image first goes through
 * ScopedAnimationHost and falls back to ImageLoader only when that call returns false.
 */
package app.chat.gift;

import android.content.Context;
import android.widget.TextView;

import cn.ralvitor.image.ImageLoader;
import app.util.DensityUtils;
import app.image.ImageConfig;
import app.animation4.AvatarUrlUtils;
import app.animation4.ScopedAnimationHost;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.GiftChatRoomAttachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * Gift chat-room message rendering.
 */
public class GiftChatRoomViewHelper {
    public static void bindGiftChatRoomMessage(Context context, DefaultViewHolder holder, IMessageWrapper item) {
        MsgAttachment attachment = item.getAttachment();
        // Any other attachment or data type returns without touching the views, so they keep
        // whatever a recycled holder showed before.
        if (attachment instanceof CommandAttachment) {
            IAttachmentBean data = ((CommandAttachment) attachment).getData();
            if (data instanceof GiftChatRoomAttachment) {
                TextView giftName = holder.getView(R.id.tv_gift_name);
                TextView giftNick = holder.getView(R.id.tv_gift_nick);
                NetImageView ivImage = holder.getView(R.id.iv_image);
                NetImageView ivTargetAvatar = holder.getView(R.id.iv_target_avatar);
                GiftChatRoomAttachment giftAttachment = (GiftChatRoomAttachment) data;
                // Gift and target user are checked separately, so a message missing one of them
                // still shows the other.
                if (giftAttachment.gift != null) {
                    giftName.setText(context.getString(R.string.gift_desc_holder, giftAttachment.gift.getName(), giftAttachment.gift.getGiftNum()));
                    if(!ScopedAnimationHost.startScopedAnimation(ivImage, giftAttachment.gift.getIcon(), null)) {
                        ImageLoader.getInstance().loadBasic(ivImage.getContext(), ivImage, giftAttachment.gift.getIcon());
                    }
                }
                if (giftAttachment.target_user != null) {
                    giftNick.setText(context.getString(R.string.gift_send_to, giftAttachment.target_user.nick_name));
                    // The avatar URL is requested at 60 dp converted to pixels for the device
                    // density, and the default avatar drawable is passed for both image options.
                    if(!ScopedAnimationHost.startScopedAnimation(ivTargetAvatar, AvatarUrlUtils.getResizedUrl(giftAttachment.target_user.avatar, DensityUtils.dp2px(context, 60.0F)), new ImageConfig.ImageOptions(R.drawable.icon_avatar_default, R.drawable.icon_avatar_default))) {
                        ImageLoader.getInstance().loadInto(context, ivTargetAvatar, AvatarUrlUtils.getResizedUrl(giftAttachment.target_user.avatar, DensityUtils.dp2px(context, 60.0F)), new ImageConfig.ImageOptions(R.drawable.icon_avatar_default, R.drawable.icon_avatar_default));
                    }
                }
            }
        }
    }
}
