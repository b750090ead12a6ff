/*
 * Renders an action tip. For a TipActionAttachment, convert builds the message with its hl_texts
 * highlighted in a fixed color and linked to the inherited click listener, then shows an optional
 * icon. The icon view's visibility is set on every bind, so a recycled row does not keep an
 * earlier icon's visibility.
 */
package app.chat.item;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.chatroom.message.BaseMessageProvider;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.TipActionAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;

public class TipActionHolder extends BaseMessageProvider {
    public TipActionHolder() {
        super(0);
    }

    public TipActionHolder(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 8;
    }

    @Override
    public int layout() {
        return R.layout.layout_item_tip_action;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper item, int position) {
        IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(item);
        if (attachmentBean instanceof TipActionAttachment) {
            TipActionAttachment attachment = (TipActionAttachment) attachmentBean;
            SpannableString spannableString = CommonUtils2.applyHighlightSpans(mContext, attachment.message, attachment.hl_texts, R.color.color_feb800, clickListener);
            TextView tvTip = helper.getView(R.id.tv_tip);
            tvTip.setText(spannableString);
            // LinkMovementMethod lets the TextView pass taps on the text to clickable spans, so
            // spans produced by applyHighlightSpans can react to them.
            tvTip.setMovementMethod(LinkMovementMethod.getInstance());
            NetImageView ivIcon = helper.getView(R.id.iv_icon);
            // A null or empty icon hides the view and starts no image load, so whatever image the
            // view already held stays in it but is not visible.
            if (TextUtils.isEmpty(attachment.icon)) {
                ivIcon.setVisibility(View.GONE);
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(mContext, ivIcon, attachment.icon);
            }
        }
    }
}
