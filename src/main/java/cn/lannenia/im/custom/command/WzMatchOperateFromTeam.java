/*
 * Holds one team as nested inside the battle invite and accept payloads: the team id, the
 * captain's uid and nickname, and the member count.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import annotations.Nullable2;

/**
 * <pre>.
 * package: cn.lannenia.im.custom.command
 * describe: 微战
 * </pre>
 */
public final class WzMatchOperateFromTeam {
    @SerializedName("team_id")
    private @Nullable2 String teamId;

    /**
     * The captain uid is a nullable String, in line with the other uids in these team payloads.
     */
    @SerializedName("captain_uid")
    private @Nullable2 String captainUid;

    @SerializedName("captain_nickname")
    private @Nullable2 String captainNickname;

    /**
     * An int, so a missing member_count reads as 0, the same as an empty team.
     */
    @SerializedName("member_count")
    private int memberCount;

    public final @Nullable2 String getTeamId() {
        return teamId;
    }

    public final void setTeamId(@Nullable2 String teamId) {
        this.teamId = teamId;
    }

    public final @Nullable2 String getCaptainUid() {
        return captainUid;
    }

    public final void setCaptainUid(@Nullable2 String captainUid) {
        this.captainUid = captainUid;
    }

    public final @Nullable2 String getCaptainNickname() {
        return captainNickname;
    }

    public final void setCaptainNickname(@Nullable2 String captainNickname) {
        this.captainNickname = captainNickname;
    }

    public final int getMemberCount() {
        return memberCount;
    }

    public final void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }
}
