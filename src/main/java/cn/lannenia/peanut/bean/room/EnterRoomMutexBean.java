/*
 * Immutable value carrying a title, content text and token, all nullable and stored without
 * checks.
 */
package cn.lannenia.peanut.bean.room;

import annotations.Nullable2;

public final class EnterRoomMutexBean {

    @Nullable2
    private final String title;
    @Nullable2
    private final String content;
    @Nullable2
    private final String token;

    /**
     * Parameter order is title, content, token. All three are Strings, so swapping them at a call
     * site still compiles without warning.
     */
    public EnterRoomMutexBean(@Nullable2 String title, @Nullable2 String content, @Nullable2 String token) {
        this.title = title;
        this.content = content;
        this.token = token;
    }

    @Nullable2
    public final String getContent() {
        return this.content;
    }

    @Nullable2
    public final String getTitle() {
        return this.title;
    }

    @Nullable2
    public final String getToken() {
        return this.token;
    }
}
