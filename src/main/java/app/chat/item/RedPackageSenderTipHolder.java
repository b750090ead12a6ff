/*
 * Builds the tip line for an opened red package that names its sender. From a CommandAttachment
 * that holds an OpenRedPackageAttachment, convert colors the r_sender name and places it between
 * two fixed string resources. It differs from the receiver-side holder only in the field it reads,
 * its view type, and where the name sits in the sentence.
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

public class RedPackageSenderTipHolder extends BaseMessageProvider {
    public RedPackageSenderTipHolder() {
        super(0);
    }

    public RedPackageSenderTipHolder(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 43;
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
                // Only r_sender is read here; the receiver-side holder reads r_receiver from the
                // same attachment type.
                String sender = ((OpenRedPackageAttachment) redPackageAttachment).r_sender;
                SpannableString spannableString = new SpannableString(sender);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#868CAF")),0,spannableString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The order is receive_red1, then the colored sender, then receive_red2. concat
                // keeps the name's ForegroundColorSpan, while the two resource strings stay in the
                // text view's default color.
                helper.setText(R.id.tv_open_red_package_tips,TextUtils.concat(mContext.getString(R.string.receive_red1),spannableString,mContext.getString(R.string.receive_red2)));
            }
        }
    }
}
