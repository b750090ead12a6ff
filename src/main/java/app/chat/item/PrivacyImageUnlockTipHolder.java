/*
 * Renders a private-image unlock tip. From a CommandAttachment that holds a
 * PrivacyImageAttachment, convert formats a cost sentence with the diamond cost, then colors the
 * part of that sentence that matches a separately formatted diamond phrase. It reuses the
 * red-package tip layout and text view.
 */
package app.chat.item;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.PrivacyImageAttachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.lannenia.base.adapter.DefaultViewHolder;

public class PrivacyImageUnlockTipHolder extends BaseMessageProvider {
    public PrivacyImageUnlockTipHolder() {
        super(0);
    }

    public PrivacyImageUnlockTipHolder(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 47;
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
            // s stays null until a matching attachment is found, and the text view is written only
            // inside that branch.
            CharSequence s=null;
            if (privacyImageAttachment instanceof PrivacyImageAttachment) {
                s= mContext.getString(R.string.unlock_photo_cost,((PrivacyImageAttachment) privacyImageAttachment).diamond_cost);
                CharSequence desc2 = mContext.getString(R.string.unlock_diamond,((PrivacyImageAttachment) privacyImageAttachment).diamond_cost);
                // Both strings are formatted with the same diamond_cost, so the diamond phrase is
                // looked up inside the cost sentence. For example, if desc2 is 10 characters long
                // and found at index 5, the span covers characters 5 up to 15.
                int i = s.toString().indexOf(desc2.toString());
                // When a translation does not contain the diamond phrase word for word, indexOf
                // returns -1 and the sentence is shown without color.
                if(i!=-1){
                    SpannableString spannableString = new SpannableString(s);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#868CAF")), i, i + desc2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    s=spannableString;
                }

                helper.setText(R.id.tv_open_red_package_tips,s);
            }
        }
    }
}
