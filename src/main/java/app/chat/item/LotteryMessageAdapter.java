/*
 * Binds a lottery result row. The attachment's colour becomes a translucent, rounded background on
 * tv_content, and its message, highlight texts, placeholder and rewards are passed to
 * GiftTextFormatter to build the text. Non-lottery commands return before anything is set.
 */
package app.chat.item;

import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.chatroom.message.BaseMessageProvider;
import app.util.DensityUtils;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ChatRoomLotteryAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.work.bean.Gift;

import im.chat.adapter.GiftTextFormatter;

public class LotteryMessageAdapter extends BaseMessageProvider {

    public LotteryMessageAdapter() {
        super(0);
    }

    public LotteryMessageAdapter(int ignored) {
        super(0);
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_lottery;
    }

    @Override
    public int viewType() {
        return 41;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper data, int position) {
        IAttachmentBean iAttachmentBean = CommandAttachmentUtil.getCommand(data);
        TextView mContent = helper.getView(R.id.tv_content);
        if (!(iAttachmentBean instanceof ChatRoomLotteryAttachment)) {
            return;
        }
        ChatRoomLotteryAttachment attachment = (ChatRoomLotteryAttachment) iAttachmentBean;
        try {
            int color;
            String nameColor = attachment.background_color;
            // Adds a missing '#', so "FF8800" is parsed as "#FF8800". A value with '#' anywhere in
            // it is left unchanged.
            if (!nameColor.contains("#")) {
                nameColor = "#" + nameColor;
            }
            color = Color.parseColor(nameColor);
            PaintDrawable paintDrawable = new PaintDrawable(color);
            paintDrawable.setCornerRadius(DensityUtils.dp2px(mContext, 6.0F));
            // Alpha 153 of 255 draws the colour at about 60% opacity, with 6dp rounded corners.
            paintDrawable.setAlpha(153);
            mContent.setBackground(paintDrawable);
        } catch (Exception e) {
            mContent.setBackgroundResource(R.drawable.shape_room_message_bg);
        }
        // Rewards are copied into an array. A null or empty list yields a zero-length array rather
        // than null.
        Gift[] giftArray = new Gift[0];
        if (attachment.rewards != null && attachment.rewards.size() > 0) {
            giftArray = new Gift[attachment.rewards.size()];
            attachment.rewards.toArray(giftArray);
        }
        GiftTextFormatter.setHighlightText(mContext, mContent, attachment.message, attachment.hl_texts, attachment.placeholder, null, giftArray);
        helper.addOnClickListener(R.id.tv_content);
    }
}
