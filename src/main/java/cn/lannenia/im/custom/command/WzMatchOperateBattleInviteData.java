/*
 * Holds a challenge invitation payload: the challenge id, the inviting team as a full nested
 * object, the target team as a bare id string, and a countdown in seconds.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import annotations.Nullable2;

/**
 * <pre>.
 * package: cn.lannenia.im.custom.command
 * describe: 微战系统消息-队伍对战邀请（给队长）
 * </pre>
 */
public final class WzMatchOperateBattleInviteData {
    @SerializedName("challenge_id")
    private @Nullable2 String challengeId;

    /**
     * Only the sending side gets a full team object; the receiving side is given only by
     * to_team_id.
     */
    @SerializedName("from_team")
    private @Nullable2 WzMatchOperateFromTeam fromTeam;

    @SerializedName("to_team_id")
    private @Nullable2 String toTeamId;

    /**
     * An int, so a missing countdown_seconds reads as 0.
     */
    @SerializedName("countdown_seconds")
    private int countdownSeconds;

    public final @Nullable2 String getChallengeId() {
        return challengeId;
    }

    public final void setChallengeId(@Nullable2 String challengeId) {
        this.challengeId = challengeId;
    }

    public final @Nullable2 WzMatchOperateFromTeam getFromTeam() {
        return fromTeam;
    }

    public final void setFromTeam(@Nullable2 WzMatchOperateFromTeam fromTeam) {
        this.fromTeam = fromTeam;
    }

    public final @Nullable2 String getToTeamId() {
        return toTeamId;
    }

    public final void setToTeamId(@Nullable2 String toTeamId) {
        this.toTeamId = toTeamId;
    }

    public final int getCountdownSeconds() {
        return countdownSeconds;
    }

    public final void setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }
}
