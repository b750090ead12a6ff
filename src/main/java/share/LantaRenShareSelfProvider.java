/*
 * Shows a union invitation the user sent as a right-side chat row: view type 76 selects it, and
 * UnionInviteCardBinder fills the same invite layout the received card uses.
 */
package share;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import app.chatroom.message.RightMessageProvider;
import app.lantaren.share.UnionInviteCardBinder;

/**
 * Outgoing union invitation card (a shared union, with or without review), view type 76.
 */
public class LantaRenShareSelfProvider extends RightMessageProvider {

    public LantaRenShareSelfProvider() {
        super(0);
    }

    /**
     * The int is not read; super always gets 0.
     */
    public LantaRenShareSelfProvider(int ignored) {
        super(0);
    }

    @Override
    public int viewType() {
        // The incoming card uses 75.
        return 76;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_union_invite_join;
    }

    @Override
    public void onCommand(BaseViewHolder helper, IAttachmentBean command, Long time) {
        // false here, true in the received card's binding.
        UnionInviteCardBinder.bindUnionInviteCard(mContext, helper, command, time, false);
    }
}
