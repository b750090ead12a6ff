/*
 * List row provider for text messages in group chat, registered as view type 1 with its own
 * content layout. Each bind runs the base binding first, then sets fixed padding on the content
 * text, then binds the bubble style with false.
 */
package app.chat.text;

import android.widget.TextView;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

import app.util.DensityUtils;

import app.chatroom.message.GroupUserProvider;

import app.chat.message.MessageBubbleBinder;

public class LantaRenTextItem extends GroupUserProvider {

    public LantaRenTextItem() {
        super(0);
    }

    /**
     * Padding is set on every bind because row views are reused, and values left by other rows
     * would otherwise stay.
     */
    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper message, int position) {
        super.convert(helper, message, position);
        // The padding is converted from dp for the screen density; at density 3, 6dp becomes 18px
        // and 10dp becomes 30px.
        int paddingY = DensityUtils.dp2px(mContext, 6.0F);
        int paddingX = DensityUtils.dp2px(mContext, 10.0F);
        TextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setPadding(paddingX, paddingY, paddingX, paddingY);
        MessageBubbleBinder.bindBubble(mContext, helper, message, false);
    }

    @Override
    public int viewType() {
        // Adapters that use several item providers match them by this number, so it must not
        // collide with another provider on the same list.
        return 1;
    }

    @Override
    public int contentLayout() {
        return R.layout.group_item_message_voice_room_text;
    }

    /**
     * Ignores its argument and builds the same object as the no-argument constructor.
     */
    public LantaRenTextItem(int i) {
        super(0);
    }
}
