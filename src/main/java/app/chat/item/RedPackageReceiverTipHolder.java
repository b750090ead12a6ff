/*
 * Builds the tip line for an opened red package that names its receiver. From a CommandAttachment
 * that holds an OpenRedPackageAttachment, convert colors the receiver name across its full length
 * and appends a fixed string resource after it. The layout and the text view are the same ones the
 * sender-side holder uses.
 */
package app.chat.item;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.redpacket.OpenRedPackageAttachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.lannenia.base.adapter.DefaultViewHolder;

public class RedPackageReceiverTipHolder extends BaseMessageProvider {
    public RedPackageReceiverTipHolder() {
        super(0);
    }

    public RedPackageReceiverTipHolder(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 28;
    }

    @Override
    public int layout() {
        return R.layout.layout_item_red_package_tip;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper mMessageBean, int position) {
        MsgAttachment srcAttachment = mMessageBean.getAttachment();
        if (srcAttachment instanceof CommandAttachment) {
            CommandAttachment attachment = (CommandAttachment) srcAttachment;
            IAttachmentBean redPackageAttachment = attachment.getData();
            if (redPackageAttachment instanceof OpenRedPackageAttachment) {
                String receiver = ((OpenRedPackageAttachment) redPackageAttachment).r_receiver;
                // The span runs from 0 to the name's length, so the whole receiver name is colored
                // and nothing else is. The name is wrapped exactly as stored in r_receiver.
                SpannableString spannableString = new SpannableString(receiver);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#868CAF")),0,spannableString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // TextUtils.concat keeps the spans of its CharSequence parts, so the result is the
                // colored name followed by the plain receive_red3 text.
                helper.setText(R.id.tv_open_red_package_tips,TextUtils.concat(spannableString,mContext.getString(R.string.receive_red3)));
            }
        }
    }
}
