/*
 * Received image message rows use list_item_message_img and view type 5. Each bind runs the
 * left-side body binding with false, adds a long-click on the image, and then hands the image to
 * ImageMessageBinder with isSelf false, so a locked image's click goes to the adapter.
 */
package chat.image;

import androidx.annotation.NonNull;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import app.chatroom.message.LeftMessageProvider;

import com.lannenia.base.adapter.DefaultViewHolder;

public class ReceivedImageItem extends LeftMessageProvider {
    public ReceivedImageItem() {
        super(0);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_img;
    }

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper item, int position) {
        convertBody(helper, item, position, false);
        helper.addOnLongClickListener(R.id.image_view);
        ImageMessageBinder.bindImage(mContext, helper, item, false);
    }

    public ReceivedImageItem(int i) {
        super(0);
    }
}
