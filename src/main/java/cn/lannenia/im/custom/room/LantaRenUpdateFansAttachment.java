/*
 * Carries a fans-club refresh notice as a room message: a nullable FansClub payload that is only
 * read through its getter, the fixed type code 107, its message type string and an empty
 * description.
 */
package cn.lannenia.im.custom.room;

import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.peanut.bean.room.fans.FansClub;

import nullness.NonNull2;
import nullness.Nullable2;

/**
 * 粉丝团刷新通知消息
 */
public final class LantaRenUpdateFansAttachment implements IAttachmentBean {
    @Nullable2
    private FansClub fans_club;

    @Nullable2
    public final FansClub getFans_club() {
        return this.fans_club;
    }

    @Override
    public int getType() {
        return 107;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "VOICE_ROOM_FANS_CLUB_REFRESH_MSG";
    }

    @NonNull2
    @Override
    public CharSequence getDesc(boolean z11) {
        // Returns an empty text for either flag value, so this notice never yields a summary line.
        return "";
    }
}
