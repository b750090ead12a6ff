/*
 * Renders a voice-room broadcast command into tv_content. When the message's command is a
 * LantaRenCommonBroadcastAttachment, the view gets a rounded background in the attachment's
 * colour. Its description is then built into a SpannableString with highlight spans, white as the
 * given colour and the shared click listener. Image spans are then applied, padded by paddingPx,
 * and link taps are enabled. Messages carrying any other command leave the view unchanged. Pixel
 * sizes are converted from dp on the first matching bind and cached on this provider for later
 * rows.
 */
package app.chat.item;

import android.graphics.drawable.PaintDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.chatroom.message.BaseMessageProvider;
import app.util.DensityUtils;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.span.ImageSpanHelper;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.LantaRenCommonBroadcastAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * Description : 语音房通用广播消息
 */
public class LantaRenBroadcastItem extends BaseMessageProvider {
    public LantaRenBroadcastItem() {
        super(0);
    }

    public LantaRenBroadcastItem(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 51;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_broadcast;
    }

    /**
     * Horizontal and vertical padding, in pixels, for image spans. A value of 0 means it has not
     * been computed yet; the first matching bind converts 18dp and keeps the result.
     */
    public int paddingPx;

    /**
     * Corner radius, in pixels, for the coloured background. It is cached the same way from 6dp.
     */
    public int cornerRadiusPx;

    @Override
    public void convert(@NonNull DefaultViewHolder holder, IMessageWrapper message, int position) {
        IAttachmentBean command = CommandAttachmentUtil.getCommand(message);
        TextView view = holder.getView(R.id.tv_content);
        if (command instanceof LantaRenCommonBroadcastAttachment) {
            if (paddingPx == 0) {
                // Done lazily because mContext is used for the dp conversion.
                paddingPx = DensityUtils.dpToPx(mContext, 18f);
            }
            if (cornerRadiusPx == 0) {
                cornerRadiusPx = DensityUtils.dpToPx(mContext, 6f);
            }
            LantaRenCommonBroadcastAttachment broadcastAttachment = ((LantaRenCommonBroadcastAttachment) command);
            // An empty or unreadable colour (parsed as 0), or any exception while building the
            // drawable, falls back to the shared shape background.
            int bgColor = CommonUtils2.parseColorOrZero(broadcastAttachment.getBgColor());
            if (bgColor != 0) {
                try {
                    PaintDrawable drawable = new PaintDrawable(bgColor);
                    drawable.setCornerRadius(cornerRadiusPx);
                    view.setBackground(drawable);
                } catch (Exception e) {
                    view.setBackgroundResource(R.drawable.shape_room_message_bg);
                }
            } else {
                view.setBackgroundResource(R.drawable.shape_room_message_bg);
            }
            // Highlights go onto the description first. The image spans at the next step are added
            // to the same SpannableString, so setText receives both kinds of span together.
            SpannableString desc = CommonUtils2.applyHighlightSpans(mContext, broadcastAttachment.getDesc(true),
                    broadcastAttachment.getHighLights(), R.color.white, clickListener);
            ImageSpanHelper.applyImageSpans(mContext, view, desc, paddingPx, paddingPx);
            view.setText(desc);
            // Needed so the clickable highlight spans respond to taps.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }


}
