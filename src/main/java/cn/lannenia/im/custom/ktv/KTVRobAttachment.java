/*
 * Immutable bean for a KTV_SONG_ROB message, type code 113, holding a game id, a leaving user, a
 * live record id and a section. The constructor sets all four and the getters only return them.
 */
package cn.lannenia.im.custom.ktv;

import cn.lannenia.im.custom.IAttachmentBean;

import nullness.NonNull2;

public final class KTVRobAttachment implements IAttachmentBean, IKTVAttachment {
    private final long game_id;
    private final long leave_user;
    private final long live_record_id;
    private final int section;

    /**
     * Values are stored exactly as given, with no range check, so zero or negative ids pass
     * through unchanged.
     */
    public KTVRobAttachment(long game_id, long leave_user, long live_record_id, int section) {
        this.game_id = game_id;
        this.leave_user = leave_user;
        this.live_record_id = live_record_id;
        this.section = section;
    }

    @Override
    public int getType() {
        return 113;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "KTV_SONG_ROB";
    }

    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        return "";
    }

    public final long getGame_id() {
        return this.game_id;
    }

    public final long getLeave_user() {
        return this.leave_user;
    }

    public final long getLive_record_id() {
        return this.live_record_id;
    }

    public final int getSection() {
        return this.section;
    }
}
