/*
 * Renders a union join request on the room's public screen as one line of text that carries the
 * sender's nickname.
 */
package app.lantaren.adapter;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * 盟会入会申请的公屏提示（view type 73，LantaRenUnionApplyAttachment）：发消息的人申请加入盟会。
 */
public class UnionTipsBannerItem extends BaseMessageProvider {
    public UnionTipsBannerItem() {
        super(0);
    }

    /**
     * The argument is ignored, and both constructors pass 0 to the base.
     */
    public UnionTipsBannerItem(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 73;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_base;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item, int position) {
        // String.valueOf turns a null nickname into the text null instead of failing.
        helper.setText(R.id.tv_content, mContext.getString(R.string.tips_union_apply, String.valueOf(item.getNickName())));
    }
}
