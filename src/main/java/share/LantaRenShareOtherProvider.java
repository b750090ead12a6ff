/*
 * Shows a received union invitation as a left-side chat row: view type 75 selects it, and
 * UnionInviteCardBinder fills the invite layout it shares with the sent card.
 */
package share;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import app.chatroom.message.LeftMessageProvider;
import app.lantaren.share.UnionInviteCardBinder;

/**
 * Incoming union invitation card, view type 75: join and refuse while it waits, its state after.
 */
public class LantaRenShareOtherProvider extends LeftMessageProvider {

    public LantaRenShareOtherProvider() {
        super(0);
    }

    /**
     * The int is not read.
     */
    public LantaRenShareOtherProvider(int ignored) {
        super(0);
    }

    @Override
    public int viewType() {
        return 75;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_union_invite_join;
    }

    @Override
    public void onCommand(BaseViewHolder helper, IAttachmentBean command, Long time) {
        // true here, false in the sent card's binding.
        UnionInviteCardBinder.bindUnionInviteCard(mContext, helper, command, time, true);
    }
}
