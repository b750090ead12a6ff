/*
 * Sent image message rows use list_item_message_img_out and view type 6. The parent convert binds
 * the row body, and ImageMessageBinder runs with isSelf true, so even a locked image opens the
 * media viewer on click.
 */
package chat.image;

import androidx.annotation.NonNull;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import app.chatroom.message.RightMessageProvider;

import com.lannenia.base.adapter.DefaultViewHolder;

public class SentImageItem extends RightMessageProvider {

    public SentImageItem() {
        super(0);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_img_out;
    }

    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper item, int position) {
        super.convert(helper, item, position);
        helper.addOnLongClickListener(R.id.image_view);
        ImageMessageBinder.bindImage(mContext, helper, item, true);
    }

    public SentImageItem(int i) {
        super(0);
    }

}
