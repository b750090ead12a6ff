/*
 * Shows a poke tip line. When the message's command attachment is a PokeAttachment, convert asks
 * it for a description worded by message direction and places a poke icon at the start of the
 * text. Messages with any other attachment leave the row unchanged.
 */
package app.chat.item;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.chatroom.message.BaseMessageProvider;
import app.util.DensityUtils;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.PokeAttachment;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.lannenia.base.adapter.DefaultViewHolder;

public class PokeTipHolder extends BaseMessageProvider {
    public PokeTipHolder() {
        super(0);
    }

    public PokeTipHolder(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 44;
    }

    @Override
    public int layout() {
        return R.layout.layout_item_poke_tip;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper mMessageBean, int position) {
        IAttachmentBean attachment = CommandAttachmentUtil.getCommand(mMessageBean);
        if (attachment instanceof PokeAttachment) {
            // getDirect() is compared with MsgDirectionEnum.Out's value, so the flag passed to
            // getContentDesc is true for messages sent from this side and false for received ones.
            helper.setText(R.id.tv_tips, ((PokeAttachment) attachment).getContentDesc(mMessageBean.getDirect() == MsgDirectionEnum.Out.getValue()));
            TextView tvTips=helper.getView(R.id.tv_tips);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_poke);
            if (drawable != null) {
                // setCompoundDrawables draws the icon at exactly the bounds given, unlike the
                // WithIntrinsicBounds variant, so the icon is sized here to a 13dp square
                // converted to pixels for the screen density.
                int dp13 = DensityUtils.dpToPx(mContext, 13.0F);
                drawable.setBounds(0, 0, dp13, dp13);
                tvTips.setCompoundDrawables(drawable, null, null, null);
            }
            tvTips.setText(((PokeAttachment) attachment).getContentDesc(mMessageBean.getDirect() == MsgDirectionEnum.Out.getValue()));
        }
    }
}
