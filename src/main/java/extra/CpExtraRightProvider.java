/*
 * Supplies the outgoing guild recruit application card to the chat list, reusing the incoming
 * card's layout and filling it through CpExtraLeftProvider.bindApply, so field changes belong
 * there.
 */
package extra;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import app.chatroom.message.RightMessageProvider;

/**
 * Outgoing guild recruit application card, view type 141; bound like the incoming one.
 */
public class CpExtraRightProvider extends RightMessageProvider {

    public CpExtraRightProvider() {
        super(0);
    }

    /**
     * The argument is ignored; both constructors pass 0 to the parent.
     */
    public CpExtraRightProvider(int ignored) {
        super(0);
    }

    @Override
    public int viewType() {
        // Differs from the incoming card's 140.
        return 141;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_guild_recruit_apply;
    }

    @Override
    public void onCommand(BaseViewHolder helper, IAttachmentBean command, Long time) {
        // Commands other than an application leave the row unchanged.
        CpExtraLeftProvider.bindApply(mContext, helper, command);
    }
}
