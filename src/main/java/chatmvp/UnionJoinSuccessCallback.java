package chatmvp;

import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.custom.group.union.UnionShareInviteAttachmentAbstract;
import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The confirm of the union join dialog opened from a union invite in a one-to-one chat: sends the
 * invite's new status (1 apply, 2 accept, 3 cancel the application).
 */
public final class UnionJoinSuccessCallback implements Function0<Unit> {
    private final NewSingleChatExFragment fragment;
    private final int scheme;
    private final UnionShareInviteAttachmentAbstract attachment;
    private final IMMessageWrapper item;

    public UnionJoinSuccessCallback(NewSingleChatExFragment fragment, int scheme,
            UnionShareInviteAttachmentAbstract attachment, IMMessageWrapper item) {
        this.fragment = fragment;
        this.scheme = scheme;
        this.attachment = attachment;
        this.item = item;
    }

    @Override
    public Unit invoke() {
        fragment.sendInviteResponse(scheme, attachment, item);
        return Unit.INSTANCE;
    }
}
