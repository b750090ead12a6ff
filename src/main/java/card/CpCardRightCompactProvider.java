/*
 * Binds the outgoing dress-up card row. It reports view type 49 and the outgoing layout, and hands
 * every command to the incoming provider's static binder, so both sides fill the icon and the name
 * the same way.
 */
package card;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import app.chatroom.message.RightMessageProvider;

/**
 * Outgoing dress-up card, view type 49; bound like the incoming one.
 */
public class CpCardRightCompactProvider extends RightMessageProvider {

    public CpCardRightCompactProvider() {
        super(0);
    }

    /**
     * The int argument is ignored.
     */
    public CpCardRightCompactProvider(int ignored) {
        super(0);
    }

    @Override
    public int viewType() {
        return 49;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_dress_up_out;
    }

    @Override
    public void onCommand(BaseViewHolder helper, IAttachmentBean command, Long time) {
        // A command that is not a dress-up attachment leaves the row untouched.
        CpCardLeftCompactProvider.bindDressUp(helper, command);
    }
}
