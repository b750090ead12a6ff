/*
 * Generic page of results: paging counters, the item list, and optional fields for alliance
 * membership, invite rewards, call pricing and tips that different responses fill in. As a
 * Parcelable, its Parcel constructor and writeToParcel handle the same fields in the same order,
 * and HiddenGalleryBaseListBean appends its own fields after them. Fields absent from
 * writeToParcel, such as content, the call pricing fields, auto_verify and the rank URLs, come
 * back as null or zero after parceling.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import cn.lannenia.peanut.bean.union.UnionInviteConfBean;
import cn.lannenia.peanut.bean.union.UnionOwnerTransferBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BasePageBean<T> implements Parcelable {
    public int page_index;
    public int page_size;
    public int total_page;
    public int total;
    public int update_num;
    public Long timestamp;
    public boolean has_next;
    public ArrayList<T> content;
    public int switch_status;
    public List<String> modes;
    public int filling;
    public SpecialCareInfoBean special_care_info;
    public long joined_alliance_id;
    public int manager_cnt;
    public int max_manager_cnt;
    public int max_member_cnt;
    public int member_cnt;
    public String operator_member_type;
    public List<UnionInviteConfBean> rewards;
    @SerializedName("reward_tip")
    public String rewardTip;
    @SerializedName("invite_entrance")
    public int allianceInvite;
    @SerializedName("video_rule_content")
    public String videoRuleContent;
    @SerializedName("every_call_minutes")
    public Integer everyCallMinutes;
    @SerializedName("spend_diamond")
    public Integer spendDiamond;
    @SerializedName("auto_verify")
    public Integer autoVerify;
    public String tips;
    public String toast;

    /**
     * No-argument constructor for building a page without a parcel; FendeTixListV2Response relies
     * on it through its implicit super call.
     */
    public BasePageBean() {
    }

    private UnionOwnerTransferBean transfer_alliance_owner;

    public UnionOwnerTransferBean getTransfer_alliance_owner() {
        return transfer_alliance_owner;
    }

    public void setTransfer_alliance_owner(UnionOwnerTransferBean transfer_alliance_owner) {
        this.transfer_alliance_owner = transfer_alliance_owner;
    }

    public String create_alliance_tip;

    public String select_name;
    public String select_id;
    @Nullable
    public String create_entrance_tip;
    public String alliance_rank_url;
    public String cultivation_rank_url;

    /**
     * Reads in the exact order writeToParcel writes; moving or adding one read shifts every later
     * field, including those a subclass reads afterwards.
     */
    public BasePageBean(Parcel in) {
        page_index = in.readInt();
        page_size = in.readInt();
        total_page = in.readInt();
        total = in.readInt();
        has_next = in.readByte() != 0;
        switch_status = in.readInt();
        update_num = in.readInt();
        // A flag byte precedes the timestamp: 0 means null, 1 means a long follows.
        if (in.readByte() == 0) {
            timestamp = null;
        } else {
            timestamp = in.readLong();
        }
        modes = in.createStringArrayList();
        filling = in.readInt();
        // Nested parcelables are read with their own class loaders; a null written by
        // writeParcelable reads back as null.
        special_care_info = in.readParcelable(SpecialCareInfoBean.class.getClassLoader());
        joined_alliance_id = in.readLong();
        manager_cnt = in.readInt();
        max_manager_cnt = in.readInt();
        max_member_cnt = in.readInt();
        member_cnt = in.readInt();
        operator_member_type = in.readString();
        create_alliance_tip = in.readString();
        // Rebuilds the reward list with UnionInviteConfBean.CREATOR, pairing with writeTypedList
        // on the write side.
        rewards = in.createTypedArrayList(UnionInviteConfBean.CREATOR);
        rewardTip = in.readString();
        allianceInvite = in.readInt();
        transfer_alliance_owner = in.readParcelable(UnionOwnerTransferBean.class.getClassLoader());
        toast = in.readString();
        tips = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page_index);
        dest.writeInt(page_size);
        dest.writeInt(total_page);
        dest.writeInt(total);
        dest.writeByte((byte) (has_next ? 1 : 0));
        dest.writeInt(switch_status);
        dest.writeInt(update_num);
        if (timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(timestamp);
        }
        dest.writeStringList(modes);
        dest.writeInt(filling);
        dest.writeParcelable(special_care_info, flags);
        dest.writeLong(joined_alliance_id);
        dest.writeInt(manager_cnt);
        dest.writeInt(max_manager_cnt);
        dest.writeInt(max_member_cnt);
        dest.writeInt(member_cnt);
        dest.writeString(operator_member_type);
        dest.writeString(create_alliance_tip);
        dest.writeTypedList(rewards);
        dest.writeString(rewardTip);
        dest.writeInt(allianceInvite);
        dest.writeParcelable(transfer_alliance_owner, flags);
        dest.writeString(toast);
        dest.writeString(tips);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creates instances through the Parcel constructor; the item type argument plays no part.
     */
    public static final Creator<BasePageBean> CREATOR = new Creator<BasePageBean>() {
        @Override
        public BasePageBean createFromParcel(Parcel in) {
            return new BasePageBean(in);
        }

        @Override
        public BasePageBean[] newArray(int size) {
            return new BasePageBean[size];
        }
    };
}
