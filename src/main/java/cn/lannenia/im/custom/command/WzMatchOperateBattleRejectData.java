/*
 * Holds a rejection payload with an invite id, the sending team's id, the receiving uid, the
 * nickname of whoever rejected, and a retry delay in seconds. All ids are nullable strings.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import annotations.Nullable2;

/**
 * <pre>.
 * package: cn.lannenia.im.custom.command
 * describe: 微战系统消息-队伍对战拒绝（给房主）
 * </pre>
 */
public final class WzMatchOperateBattleRejectData {
    /**
     * Uses the battle_invite_id key, not the challenge_id key that the invite and accept payloads
     * use, so code that links a rejection to its invite must match on this field.
     */
    @SerializedName("battle_invite_id")
    private @Nullable2 String battleInviteId;

    @SerializedName("from_team_id")
    private @Nullable2 String fromTeamId;

    /**
     * The uid is held as a String, as in the other team-battle payloads.
     */
    @SerializedName("to_uid")
    private @Nullable2 String toUid;

    @SerializedName("reject_nickname")
    private @Nullable2 String rejectNickname;

    /**
     * An int, so a missing retry_after_seconds reads as 0.
     */
    @SerializedName("retry_after_seconds")
    private int retryAfterSeconds;

    public final @Nullable2 String getBattleInviteId() {
        return battleInviteId;
    }

    public final void setBattleInviteId(@Nullable2 String battleInviteId) {
        this.battleInviteId = battleInviteId;
    }

    public final @Nullable2 String getFromTeamId() {
        return fromTeamId;
    }

    public final void setFromTeamId(@Nullable2 String fromTeamId) {
        this.fromTeamId = fromTeamId;
    }

    public final @Nullable2 String getToUid() {
        return toUid;
    }

    public final void setToUid(@Nullable2 String toUid) {
        this.toUid = toUid;
    }

    public final @Nullable2 String getRejectNickname() {
        return rejectNickname;
    }

    public final void setRejectNickname(@Nullable2 String rejectNickname) {
        this.rejectNickname = rejectNickname;
    }

    public final int getRetryAfterSeconds() {
        return retryAfterSeconds;
    }

    public final void setRetryAfterSeconds(int retryAfterSeconds) {
        this.retryAfterSeconds = retryAfterSeconds;
    }
}
