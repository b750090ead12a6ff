package relatedtrend;

import cn.lannenia.im.custom.command.RelatedTrendAttachment;

/**
 * The trend that the one-to-one chat was opened from: the chat page stores it here, and the chat
 * list sends it (or saves it locally) ahead of the next message and then clears it, so one related
 * trend goes with at most one message.
 */
public final class RelatedTrendState {
    public static RelatedTrendAttachment pendingAttachment;

    private RelatedTrendState() {
    }
}
