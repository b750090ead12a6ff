/*
 * A paged response for team invite users. Gson fills these fields from the named JSON keys, and
 * the item list and paging come from BasePageBean. Keys missing from the JSON leave the numbers at
 * 0 and the description at null.
 */
package cn.lannenia.peanut.module.lantaren.module.wz.bean;

import androidx.annotation.Keep;

import cn.lannenia.peanut.bean.BasePageBean;

import com.google.gson.annotations.SerializedName;

import annotations.Nullable2;

@Keep
public final class BriviBexTeamInviteUsersBean extends BasePageBean<BriviBexTeamInviteUserItemBean> {
    /**
     * The JSON keys in the SerializedName annotations must match the server response. Renaming a
     * Java field is harmless, but changing an annotation value breaks the mapping.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("member_count")
    private int memberCount;

    /**
     * This is the only reference field, so it is the one that can be null when the key is absent
     * or null in the JSON.
     */
    @SerializedName("member_desc")
    @Nullable2
    private String memberDesc;

    @SerializedName("tab")
    private int tab;

    /**
     * Team size and member count are separate keys, and nothing here ties one to the other.
     */
    @SerializedName("team_size")
    private int teamSize;

    @SerializedName("top")
    private int top;

    public final long getId() {
        return id;
    }

    public final int getMemberCount() {
        return memberCount;
    }

    @Nullable2
    public final String getMemberDesc() {
        return memberDesc;
    }

    public final int getTab() {
        return tab;
    }

    public final int getTeamSize() {
        return teamSize;
    }

    public final int getTop() {
        return top;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public final void setMemberDesc(@Nullable2 String memberDesc) {
        this.memberDesc = memberDesc;
    }

    public final void setTab(int tab) {
        this.tab = tab;
    }

    public final void setTeamSize(int teamSize) {
        this.teamSize = teamSize;
    }

    public final void setTop(int top) {
        this.top = top;
    }
}
