/*
 * Binds IM messages to the rows of a group-room chat list, using a view-type code to pick a
 * registered item provider. getViewType resolves custom messages through their command type, then
 * maps text to 1, image to 5 and anything else to -1. onCreateDefViewHolder adds a
 * GroupUserProvider's own layout inside the row built by the base class. onViewRecycled clears
 * images loaded into a holder before it is reused.
 */
package cn.lannenia.peanut.module.union.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.ui.adapter.BaseMessageListAdapter;
import cn.lannenia.peanut.R;

import com.lannenia.base.adapter.DefaultViewHolder;

import app.util.ClickCallback;

import im.chat.adapter.UndefMessageProvider;

import java.util.List;

import app.chatroom.message.GroupUserProvider;

import app.chat.text.LantaRenTextItem;

import yf.ImageProvider;

public class UnionGroupRoomMessageAdapter extends BaseMessageListAdapter {
    public UnionGroupRoomMessageAdapter(@Nullable List<IMessageWrapper> data, ClickCallback callback) {
        super(data, callback);
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper item) {
        super.convert(helper, item);
    }

    @Override
    public int getViewType(IMessageWrapper message) {
        int type = message.getMessageType();
        // A custom message keeps its real kind in its command attachment, so the command type
        // replaces it. For example, a custom message whose command type is MESSAGE_TYPE_TEXT
        // returns 1.
        if (type == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            type = CommandAttachmentUtil.getCommandType(message);
        }
        if (type == ChatConstant.MESSAGE_TYPE_TEXT) {
            return 1;
        } else if (type == ChatConstant.MESSAGE_TYPE_IMAGE) {
            return 5;
        }
        return -1;
    }

    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // Falls back to the base holder when no provider is registered for this view type or the
        // provider is not a GroupUserProvider.
        if (mItemProviders == null || mItemProviders.get(viewType) == null || !(mItemProviders.get(viewType) instanceof GroupUserProvider)) {
            return holder;
        }
        GroupUserProvider provider = (GroupUserProvider) mItemProviders.get(viewType);
        // The provider's getViewType value is used as a layout resource id; 0 means the provider
        // adds no layout.
        int layout = provider.getViewType();
        if (layout == 0) {
            return holder;
        }
        // Inflating with a root attaches the layout to fl_msg_container in the row built by the
        // base class.
        View.inflate(parent.getContext(), layout, holder.itemView.findViewById(R.id.fl_msg_container));
        return holder;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new UndefMessageProvider(0));
        mProviderDelegate.registerProvider(new LantaRenTextItem(0));
        mProviderDelegate.registerProvider(new ImageProvider(0));
    }

    @Override
    public void onViewRecycled(@NonNull DefaultViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            // Each child of load_target_parent has its image load cleared, then all children are
            // removed, so a reused row shows no image from its previous message.
            ViewGroup parent = holder.itemView.findViewById(R.id.load_target_parent);
            if (parent == null || parent.getChildCount() == 0) {
                return;
            }
            for (int i = 0, length = parent.getChildCount(); i < length; i++) {
                View target = parent.getChildAt(i);
                ImageLoader.getInstance().clearImage(mContext, target);
            }
            parent.removeAllViews();
        } catch (Exception ignored) {

        }
    }

    public UnionGroupRoomMessageAdapter(List list, ClickCallback callback, int i) {
        super(list, callback);
    }
}
