/*
 * Immutable bean for a CONFESSION_CARD_GUIDE message: the constructor takes an icon, a scheme url
 * and a voice room id, and the getters return them. getType returns 0 and getDesc an empty text.
 */
package cn.lannenia.im.custom.room;

import cn.lannenia.im.custom.IAttachmentBean;

import nullness.NonNull2;
import nullness.Nullable2;

public final class NewUserOneYuanAttachment implements IAttachmentBean {
    @Nullable2
    private final String icon;
    @Nullable2
    private final String scheme_url;
    private final long voice_room_id;

    /**
     * icon and scheme_url may be null and are stored without checks; voice_room_id is a primitive,
     * so it cannot be null but may be 0.
     */
    public NewUserOneYuanAttachment(@Nullable2 String icon, @Nullable2 String scheme_url, long voice_room_id) {
        this.icon = icon;
        this.scheme_url = scheme_url;
        this.voice_room_id = voice_room_id;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "CONFESSION_CARD_GUIDE";
    }

    @Nullable2
    public final String getIcon() {
        return this.icon;
    }

    @Nullable2
    public final String getScheme_url() {
        return this.scheme_url;
    }

    public final long getVoice_room_id() {
        return this.voice_room_id;
    }

    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        return "";
    }
}
