/*
 * Binds an incoming group-chat image row. The base class binds first. Then a long press on the
 * image is routed to the adapter's child long-click listener, and ImageMessageBinder draws the
 * picture.
 */
package app.chat.image;

import androidx.annotation.NonNull;

import app.chat.group.GroupInMessageBase;
import chat.image.ImageMessageBinder;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * Incoming image message of a group chat (view type 5); ImageItemB is the outgoing one.
 */
public class ImageItemA extends GroupInMessageBase {

    public ImageItemA(int i) {
        super();
    }

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_img;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);
        helper.addOnLongClickListener(R.id.image_view);
        // Passes false where ImageItemB passes true; otherwise the two bindings run the same
        // steps.
        ImageMessageBinder.bindImage(mContext, helper, data, false);
    }
}
