/*
 * Holds a message payload about a challenge between two teams: the challenge id, sender and
 * receiver uids, the sender's nickname, two nested team objects, an expire time, a countdown in
 * seconds and an entry URL. Both team keys are parsed into the same WzMatchOperateFromTeam type,
 * each one on its own.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import annotations.Nullable2;

/**
 * <pre>.
 * package: cn.lannenia.im.custom.command
 * describe: 微战系统消息-队伍对战接受（给房主）
 * </pre>
 */

public final class WzMatchOperateBattleAcceptData {
    @SerializedName("challenge_id")
    private @Nullable2 String challengeId;
    @SerializedName("to_uid")
    private @Nullable2 String toUid;
    @SerializedName("from_uid")
    private @Nullable2 String fromUid;
    @SerializedName("from_nickname")
    private @Nullable2 String fromNickname;
    /**
     * from_team and target_team share the WzMatchOperateFromTeam type; each is null when its key
     * is missing.
     */
    @SerializedName("from_team")
    private @Nullable2 WzMatchOperateFromTeam fromTeam;
    @SerializedName("target_team")
    private @Nullable2 WzMatchOperateFromTeam targetTeam;
    /**
     * Missing expire_time and countdown_seconds both read as 0, and nothing here derives one from
     * the other.
     */
    @SerializedName("expire_time")
    private long expireTime;
    @SerializedName("countdown_seconds")
    private int countdownSeconds;
    /**
     * Stored as given, with no check on its format.
     */
    @SerializedName("enter_url")
    private @Nullable2 String enterUrl;

    public final @Nullable2 String getChallengeId() {
        return challengeId;
    }

    public final void setChallengeId(@Nullable2 String challengeId) {
        this.challengeId = challengeId;
    }

    public final @Nullable2 String getToUid() {
        return toUid;
    }

    public final void setToUid(@Nullable2 String toUid) {
        this.toUid = toUid;
    }

    public final @Nullable2 String getFromUid() {
        return fromUid;
    }

    public final void setFromUid(@Nullable2 String fromUid) {
        this.fromUid = fromUid;
    }

    public final @Nullable2 String getFromNickname() {
        return fromNickname;
    }

    public final void setFromNickname(@Nullable2 String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public final @Nullable2 WzMatchOperateFromTeam getFromTeam() {
        return fromTeam;
    }

    public final void setFromTeam(@Nullable2 WzMatchOperateFromTeam fromTeam) {
        this.fromTeam = fromTeam;
    }

    public final @Nullable2 WzMatchOperateFromTeam getTargetTeam() {
        return targetTeam;
    }

    public final void setTargetTeam(@Nullable2 WzMatchOperateFromTeam targetTeam) {
        this.targetTeam = targetTeam;
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public final int getCountdownSeconds() {
        return countdownSeconds;
    }

    public final void setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public final @Nullable2 String getEnterUrl() {
        return enterUrl;
    }

    public final void setEnterUrl(@Nullable2 String enterUrl) {
        this.enterUrl = enterUrl;
    }

}
