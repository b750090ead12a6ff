/*
 * Base for chat message row providers in a multi-type list adapter. Subclasses supply the row
 * layout and fill the row in convert, while this class keeps the row context and routes item
 * clicks. A listener set through setOnClickItemListener is used only when it is an
 * ActivityStatusCallback, which then receives the clicked message through collectGarbage.
 */
package app.chatroom.message;

import android.view.ViewGroup;

import cn.lannenia.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.util.ActivityStatusCallback;
import app.util.ClickCallback;

public abstract class BaseMessageProvider  extends BaseItemProvider<IMessageWrapper, DefaultViewHolder> {

    public ClickCallback clickListener;

    protected BaseMessageProvider() {
    }

    /**
     * The int argument is not used; it delegates to the no-argument constructor.
     */
    protected BaseMessageProvider(int ignored) {
        this();
    }

    /**
     * Called for each new row holder: keeps the row's context for the bind that follows.
     */
    protected void onViewHolderCreated(DefaultViewHolder viewHolder, ViewGroup viewGroup) {
        mContext = viewGroup.getContext();
    }

    @Override

    public abstract void convert(DefaultViewHolder helper, IMessageWrapper data, int position);

    @Override
    public abstract int layout();

    /**
     * The layout inflated into the row's message container (fl_msg_container); 0 for none.
     */
    public int getViewType() {
        return 0;
    }

    @Override
    public void onClick(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.onClick(helper, data, position);
        // Runs after the adapter's own click handling, and only for an ActivityStatusCallback
        // listener; any other listener type is ignored here.
        if (clickListener instanceof ActivityStatusCallback) {
            ((ActivityStatusCallback) clickListener).collectGarbage(data);
        }
    }

    public void setOnClickItemListener(ClickCallback listener) {
        clickListener = listener;
    }
}
