package chatmvp;

import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.custom.group.union.UnionShareInviteAttachmentAbstract;
import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The cancel of the union join dialog opened from a union invite in a one-to-one chat: an invite
 * (scheme 2) is refused; cancelling any other dialog sends nothing.
 */
public final class UnionJoinErrorCallback implements Function0<Unit> {
    private final NewSingleChatExFragment fragment;
    private final int scheme;
    private final UnionShareInviteAttachmentAbstract attachment;
    private final IMMessageWrapper item;

    public UnionJoinErrorCallback(NewSingleChatExFragment fragment, int scheme,
            UnionShareInviteAttachmentAbstract attachment, IMMessageWrapper item) {
        this.fragment = fragment;
        this.scheme = scheme;
        this.attachment = attachment;
        this.item = item;
    }

    @Override
    public Unit invoke() {
        fragment.sendInviteReject(scheme, attachment, item);
        return Unit.INSTANCE;
    }
}
