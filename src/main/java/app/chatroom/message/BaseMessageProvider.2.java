package app.chatroom.message;

import android.content.Context;
import android.view.ViewGroup;

import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

public abstract class BaseMessageProvider extends BaseItemProvider<IMessageWrapper> {
    protected Context mContext;

    protected BaseMessageProvider() {
    }

    protected BaseMessageProvider(int ignored) {
        this();
    }

    @Override
    protected void onViewHolderCreated(DefaultViewHolder viewHolder, ViewGroup viewGroup) {
        super.onViewHolderCreated(viewHolder, viewGroup);
        bindViewClickListener(viewHolder, viewHolder.getItemViewType());
        mContext = viewGroup.getContext();
    }

    @Override

    public abstract void convert(DefaultViewHolder helper, IMessageWrapper data, int position);

    @Override
    public abstract int layout();

    @Override
    public abstract int getViewType();
}
