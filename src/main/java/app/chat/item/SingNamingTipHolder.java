/*
 * Shows a SingNamingTipAttachment tip. When the message's command attachment has that type,
 * convert sets its message with the phrases from getHl_texts highlighted in a fixed color resource
 * and linked to the inherited click listener. It then registers the text view for click dispatch
 * by id.
 */
package app.chat.item;

import android.widget.TextView;

import androidx.annotation.NonNull;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.SingNamingTipAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;

public class SingNamingTipHolder extends BaseMessageProvider {
    public SingNamingTipHolder() {
        super(0);
    }

    public SingNamingTipHolder(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 109;
    }

    @Override
    public int layout() {
        return R.layout.item_sing_naming_tip;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper item, int position) {
        IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(item);
        if (attachmentBean instanceof SingNamingTipAttachment) {
            SingNamingTipAttachment attachment = (SingNamingTipAttachment) attachmentBean;
            int viewId = R.id.tv_content;
            TextView tvContent = helper.getView(viewId);
            // This uses the same highlight helper as the other tips in this package; only the
            // color resource passed in differs.
            tvContent.setText(CommonUtils2.applyHighlightSpans(mContext, attachment.getMessage(), attachment.getHl_texts(), R.color.color_614323, clickListener));
            // Reusing the viewId local keeps the lookup and the click registration pointed at the
            // same view.
            helper.addOnClickListener(viewId);
        }
    }
}
