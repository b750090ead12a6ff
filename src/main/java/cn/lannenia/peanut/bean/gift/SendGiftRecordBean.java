/*
 * Holds one gift-sending record as an immutable value. The constructor stores all seven fields,
 * and the getters return them unchanged. Every field is a nullable boxed or string type, so
 * callers must null-check each one before use. Both time values stay as text and are not parsed
 * here.
 */
package cn.lannenia.peanut.bean.gift;

import annotations.Nullable2;

public final class SendGiftRecordBean {

    @Nullable2
    private final Long uid;
    @Nullable2
    private final String nick_name;
    @Nullable2
    private final String avatar;
    @Nullable2
    private final String content;
    @Nullable2
    private final String time;
    @Nullable2
    private final String time_str;
    @Nullable2
    private final Integer mystery;

    /**
     * Arguments are stored as given, with no validation or defaults, so a null passed here comes
     * back as null from the matching getter.
     */
    public SendGiftRecordBean(@Nullable2 Long uid, @Nullable2 String nick_name, @Nullable2 String avatar, @Nullable2 String content, @Nullable2 String time, @Nullable2 String time_str, @Nullable2 Integer mystery) {
        this.uid = uid;
        this.nick_name = nick_name;
        this.avatar = avatar;
        this.content = content;
        this.time = time;
        this.time_str = time_str;
        this.mystery = mystery;
    }

    @Nullable2
    public final String getAvatar() {
        return this.avatar;
    }

    @Nullable2
    public final String getContent() {
        return this.content;
    }

    /**
     * Integer rather than int, so an absent value stays null instead of turning into zero.
     */
    @Nullable2
    public final Integer getMystery() {
        return this.mystery;
    }

    @Nullable2
    public final String getNick_name() {
        return this.nick_name;
    }

    @Nullable2
    public final String getTime() {
        return this.time;
    }

    @Nullable2
    public final String getTime_str() {
        return this.time_str;
    }

    @Nullable2
    public final Long getUid() {
        return this.uid;
    }
}
