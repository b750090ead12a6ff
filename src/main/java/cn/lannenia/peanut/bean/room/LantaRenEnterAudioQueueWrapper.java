/*
 * Mutable holder for an entry audio URL, a nickname and a noble name. Values are set through the
 * constructor and can be replaced later through the setters.
 */
package cn.lannenia.peanut.bean.room;

import annotations.Nullable2;

public final class LantaRenEnterAudioQueueWrapper {

    @Nullable2
    private String audioUrl;
    @Nullable2
    private String nickname;
    @Nullable2
    private String nobelName;

    /**
     * Any of the three values may be null; nothing is validated here.
     */
    public LantaRenEnterAudioQueueWrapper(@Nullable2 String audioUrl, @Nullable2 String nickname, @Nullable2 String nobelName) {
        this.audioUrl = audioUrl;
        this.nickname = nickname;
        this.nobelName = nobelName;
    }

    @Nullable2
    public final String getAudioUrl() {
        return this.audioUrl;
    }

    @Nullable2
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable2
    public final String getNobelName() {
        return this.nobelName;
    }

    /**
     * Setters replace fields in place, so every holder of this same instance sees the new value.
     */
    public final void setAudioUrl(@Nullable2 String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public final void setNickname(@Nullable2 String nickname) {
        this.nickname = nickname;
    }

    public final void setNobelName(@Nullable2 String nobelName) {
        this.nobelName = nobelName;
    }
}
