package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One team of a CP PK: its rank and score, its members by seat, and the relations it may bind
 * once the PK is over. CPPK writes the groups inline, so createFromParcel reads exactly what
 * writeToParcel writes, in the same order.
 */
public class CPPKGroup implements Parcelable {

    public static final Creator<CPPKGroup> CREATOR = new Creator<CPPKGroup>() {
        @Override
        public CPPKGroup createFromParcel(Parcel in) {
            return new CPPKGroup(in);
        }

        @Override
        public CPPKGroup[] newArray(int size) {
            return new CPPKGroup[size];
        }
    };
    private long group_id;// 组id
    private int rank;// 名次
    private int score;// 火力值
    private String score_reward_desc;// 火力值奖励描述
    private List<CPRewardItem> items;// 组内成员
    private List<PKRelationsSample> limit_relations;// 可绑定的关系
    private String nameplate_icon;// 铭牌
    private String photo;// 获胜合照
    @SerializedName("conf_icon")
    private String confessionIcon;// 表白标识
    private String win_reward_desc;// 获胜关系奖励描述

    public CPPKGroup() {
    }

    protected CPPKGroup(Parcel in) {
        group_id = in.readLong();
        rank = in.readInt();
        score = in.readInt();
        score_reward_desc = in.readString();
        items = in.createTypedArrayList(CPRewardItem.CREATOR);
        limit_relations = in.createTypedArrayList(PKRelationsSample.CREATOR);
        nameplate_icon = in.readString();
        photo = in.readString();
        confessionIcon = in.readString();
        win_reward_desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(group_id);
        dest.writeInt(rank);
        dest.writeInt(score);
        dest.writeString(score_reward_desc);
        dest.writeTypedList(items);
        dest.writeTypedList(limit_relations);
        dest.writeString(nameplate_icon);
        dest.writeString(photo);
        dest.writeString(confessionIcon);
        dest.writeString(win_reward_desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getGroup_id() {
        return group_id;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }

    public String getScore_reward_desc() {
        return score_reward_desc;
    }

    public List<CPRewardItem> getItems() {
        return items;
    }

    public List<PKRelationsSample> getLimit_relations() {
        return limit_relations;
    }

    public String getNameplate_icon() {
        return nameplate_icon;
    }

    public void setNameplate_icon(String nameplate_icon) {
        this.nameplate_icon = nameplate_icon;
    }

    /** The reward the winning team's relation brings, as the team relation dialog shows it. */
    public String getWin_reward_desc() {
        return win_reward_desc;
    }

    public String getPhoto() {
        return photo;
    }

    public String getConfessionIcon() {
        return confessionIcon;
    }

    /**
     * The third of the three teams is drawn as the last one, under a shadow.
     */
    public boolean showShadow() {
        return rank == 3;
    }
}
