/*
 * Holds a Gson-mapped snapshot of a match team's size as four plain int counts: anchors, users,
 * members and the maximum. It is a value holder only, and nothing in it keeps the counts
 * consistent with each other.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

public final class WzMatchOperateTeamSnapshot {
    /**
     * Every count is an int, so any key absent from the JSON leaves its field at 0.
     */
    @SerializedName("anchor_count")
    private int anchorCount;

    /**
     * No check ties memberCount to maxCount, so a snapshot may report more members than the
     * maximum if the JSON says so.
     */
    @SerializedName("max_count")
    private int maxCount;

    @SerializedName("member_count")
    private int memberCount;

    @SerializedName("user_count")
    private int userCount;

    public final int getAnchorCount() {
        return this.anchorCount;
    }

    public final int getMaxCount() {
        return this.maxCount;
    }

    public final int getMemberCount() {
        return this.memberCount;
    }

    public final int getUserCount() {
        return this.userCount;
    }

    public final void setAnchorCount(int anchorCount) {
        this.anchorCount = anchorCount;
    }

    public final void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public final void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public final void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
