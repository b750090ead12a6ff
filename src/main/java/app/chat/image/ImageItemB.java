/*
 * Binds an outgoing group-chat image row with its own outgoing layout. The base class binds first.
 * Then a long press on the image is routed to the adapter's child long-click listener, and
 * ImageMessageBinder draws the picture.
 */
package app.chat.image;

import androidx.annotation.NonNull;

import app.chat.group.GroupOutMessageBase;
import chat.image.ImageMessageBinder;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * Outgoing image message of a group chat (view type 6); ImageItemA is the incoming one.
 */
public class ImageItemB extends GroupOutMessageBase {

    public ImageItemB(int i) {
        super();
    }

    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_img_out;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);
        helper.addOnLongClickListener(R.id.image_view);
        // True here, false in ImageItemA; apart from this flag, the layout and the base class, the
        // two rows bind alike.
        ImageMessageBinder.bindImage(mContext, helper, data, true);
    }
}
